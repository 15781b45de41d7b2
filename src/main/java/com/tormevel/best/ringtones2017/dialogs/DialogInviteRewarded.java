package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;

import com.tormevel.best.ringtones2017.R;

public class DialogInviteRewarded extends BaseConfirmDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_invite_rewarded;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_invite_reward;
    }

    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        Intent resultIntent = new Intent("confirmWatchAds");
        resultIntent.putExtra("isApproved", isApproved);
        // This uses the same action as DialogConfirmWatchAds. inviteRewarded=true marks this
        // dialog as the sender.
        resultIntent.putExtra("inviteRewarded", true);
        return resultIntent;
    }

    @Override
    protected int getMessageRes() {
        return R.string.desc_invite_reward;
    }


}
