/*
 * Tells the user that a network connection is needed and offers a single button, which opens the
 * system settings screen.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.tormevel.best.ringtones2017.R;

public class DialogRequireInternet extends BaseConfirmDialog {


    @Override
    protected void onDialogCreated(Bundle savedInstanceState) {
        super.onDialogCreated(savedInstanceState);
        hideNegativeButton();
    }

    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        // No result intent is built for this dialog.
        return null;
    }

    @Override
    protected int getMessageRes() {
        return R.string.msg_toast_connect_network;
    }

    @Override
    protected void finishWithResult(boolean isApproved) {
        if (isApproved) {
            // Settings is launched, with request code 1111, before the dialog finishes; a decline
            // only finishes.
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1111);
        }
        super.finishWithResult(isApproved);
    }


}
