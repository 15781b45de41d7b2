/*
 * Asks the user to open or install the cut app in a near-full-width confirm dialog. Its invite
 * view sends an approved result and its close view a declined one. The reply is a
 * "confirmInviteCut" intent carrying isApproved.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tormevel.best.ringtones2017.R;
import com.tormevel.best.ringtones2017.utils.AppUtils;

public class DialogConfirmInviteAppCut extends BaseConfirmDialog {

    private void onInviteClicked(View v) {
        finishWithResult(true);
    }

    private void onCloseClicked(View v) {
        finishWithResult(false);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_invite_app_cut_ringtone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        // Takes 95% of the screen width, rounded down: 1080 px gives 1026 px.
        int width = (int) Math.floor(screenWidth * .95f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        // The positive label follows install state: "open" when the cut app is present, "install"
        // otherwise.
        setPositiveButtonText(AppUtils.isCutAppInstalled(this) ? R.string.invite_cut_btn_open : R.string.invite_cut_install);

        // Both views come from the layout given by getLayoutRes, so that layout must contain
        // img_close and layout_btn_invite_cut.
        View closeView = findViewById(R.id.img_close);
        View inviteView = findViewById(R.id.layout_btn_invite_cut);
        inviteView.setOnClickListener(v -> onInviteClicked(v));
        closeView.setOnClickListener(v -> onCloseClicked(v));
    }


    @Override
    protected Intent buildResultIntent(boolean isApproved) {
        Intent resultIntent = new Intent("confirmInviteCut");
        resultIntent.putExtra("isApproved", isApproved);
        return resultIntent;
    }
}
