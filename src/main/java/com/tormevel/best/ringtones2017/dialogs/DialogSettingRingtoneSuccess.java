/*
 * Confirms that a ringtone, alarm or notification sound was set, leaving only the positive button.
 * The "confirm_setting_success" extra picks the wording. The reply is a "CloseDetailActivity"
 * intent whose SendFrom tells it apart from the permission dialogs that use the same action.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Bundle;

import com.tormevel.best.ringtones2017.R;

public class DialogSettingRingtoneSuccess extends BaseConfirmDialog {
    @Override
    protected void onDialogCreated(Bundle savedInstanceState) {
        super.onDialogCreated(savedInstanceState);
        hideCloseButton();
        hideNegativeButton();
    }

    @Override
    protected int getTitleRes() {
        String confirmSettingSuccess = getIntent().getStringExtra("confirm_setting_success");
        // "alarm" and "notify" pick their own wording; any other value, or a missing extra, falls
        // back to the ringtone text. Calling equals on the literal keeps a null extra from
        // throwing.
        if ("alarm".equals(confirmSettingSuccess)) {
            return R.string.title_popup_set_alarm_succes;
        } else if ("notify".equals(confirmSettingSuccess)) {
            return R.string.title_popup_set_notifi_succes;
        }
        return R.string.title_popup_set_ringtone_succes;
    }

    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        Intent intent = new Intent("CloseDetailActivity");
        intent.putExtra("SendFrom", getClass().getSimpleName());
        intent.putExtra("isApproved", isApproved);
        return intent;
    }

    @Override
    protected int getMessageRes() {
        // Makes the same choice as getTitleRes, so the title and the message always describe the
        // same setting.
        String confirmSettingSuccess = getIntent().getStringExtra("confirm_setting_success");
        if ("alarm".equals(confirmSettingSuccess)) {
            return R.string.msg_popup_set_alarm_succes;
        } else if ("notify".equals(confirmSettingSuccess)) {
            return R.string.msg_popup_set_notifi_succes;
        }
        return R.string.msg_popup_set_ringtone_succes;
    }
}
