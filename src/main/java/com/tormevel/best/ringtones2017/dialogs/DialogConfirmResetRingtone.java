/*
 * Confirm dialog for resetting the ringtone; the answer goes out as a "confirmResetRingtone"
 * intent with isApproved.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.view.View;

import com.tormevel.best.ringtones2017.R;

public class DialogConfirmResetRingtone extends BaseConfirmDialog {

    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        Intent intent = new Intent("confirmResetRingtone");
        intent.putExtra("isApproved", isApproved);
        return intent;
    }

    @Override
    protected int getMessageRes() {
        // Unhides second_message as a side effect, so the layout must already be set when this is
        // called.
        findViewById(R.id.second_message).setVisibility(View.VISIBLE);
        return R.string.msg_confirm_reset_ringtone;
    }
}
