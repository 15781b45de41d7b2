/*
 * Asks whether to watch an ad, shown as a full-width panel at the bottom of the screen.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.tormevel.best.ringtones2017.R;

public class DialogConfirmWatchAds extends BaseConfirmDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_invite_watch_ads;
    }


    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        Intent resultIntent = new Intent("confirmWatchAds");
        resultIntent.putExtra("isApproved", isApproved);
        // inviteRewarded false separates this reply from DialogInviteRewarded, which sends the
        // same "confirmWatchAds" action with true.
        resultIntent.putExtra("inviteRewarded", false);
        return resultIntent;
    }

    @Override
    protected int getMessageRes() {
        return R.string.watch_ads_confirm_ring;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        // Anchors the window to the bottom edge and stretches it to the full screen width; the
        // height follows the content.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
