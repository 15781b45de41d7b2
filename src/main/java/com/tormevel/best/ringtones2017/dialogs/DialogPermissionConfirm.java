/*
 * Asks for the ringtone-setting or storage permission, depending on the Android version, and
 * reports the reply as a "CloseDetailActivity" intent whose SendFrom holds the runtime class name.
 * Unlike DialogContactPermissionConfirm, it fills only the first title and message.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tormevel.best.ringtones2017.R;

public class DialogPermissionConfirm extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        Intent intent = new Intent("CloseDetailActivity");
        // getClass() names the runtime class, so a subclass reports its own name.
        intent.putExtra("SendFrom", getClass().getSimpleName());
        intent.putExtra("isApproved", isApproved);
        return intent;
    }

    @Override
    protected int getMessageRes() {
        return R.string.permission_require;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the saved state so super.onCreate restores nothing from an earlier instance.
        if (savedInstanceState != null)
            savedInstanceState.clear();
        super.onCreate(savedInstanceState);

        int titleRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                R.string.permission_set_ring_title :
                R.string.permission_storage_title;

        int messageRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                R.string.permission_set_ringtone :
                R.string.permission_storage;

        setFirstTitle(titleRes);
        setFirstMessage(messageRes);
        setPositiveButtonText(R.string.allow);
        setNegativeButtonText(R.string.deny);
    }

}
