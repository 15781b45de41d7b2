/*
 * Asks for the ringtone-setting permission together with contact access, naming both in two title
 * and message pairs. The wording switches at Android 10 (API level Q). The reply goes out as a
 * "CloseDetailActivity" intent tagged with this class's name in SendFrom.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tormevel.best.ringtones2017.R;

public class DialogContactPermissionConfirm extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        Intent intent = new Intent("CloseDetailActivity");
        // Uses the literal class rather than getClass(), so a subclass would still report this
        // name.
        intent.putExtra("SendFrom", DialogContactPermissionConfirm.class.getSimpleName());
        intent.putExtra("isApproved", isApproved);
        return intent;
    }

    @Override
    public int getMessageRes() {
        return R.string.permission_require;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved state before super.onCreate means nothing from an earlier instance is
        // restored into the dialog.
        if (savedInstanceState != null)
            savedInstanceState.clear();
        super.onCreate(savedInstanceState);

        // From API level Q the first section asks to set the ringtone; below it, it asks for
        // storage.
        int titleRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                R.string.permission_set_ring_title :
                R.string.permission_storage_title;

        int messageRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                R.string.permission_set_ringtone :
                R.string.permission_storage;

        setFirstTitle(titleRes);
        setFirstMessage(messageRes);
        setSecondTitle(R.string.permission_contact_title);
        setSecondMessage(R.string.permission_contact);

        setPositiveButtonText(R.string.allow);
        setNegativeButtonText(R.string.deny);
    }

}
