/*
 * Reports a finished ringtone download and asks a yes or no question, with a "don't show again"
 * checkbox. It is a standalone activity rather than a BaseConfirmDialog. Each exit it handles goes
 * through sendResult, which broadcasts "RINGTONE_INTENT" with SendFrom, isApproved and
 * dontShowAgain, then finishes.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevel.best.ringtones2017.R;

public class DialogDownloadSuccess extends AppCompatActivity {
    /**
     * Protected so subclasses can read it; it is set only from the checkbox state.
     */
    protected boolean dontShowAgain = false;
    private CheckBox checkBox;

    /**
     * Override point for subclasses; despite the name, the value fills the first_message view.
     */
    protected int getTitleRes() {
        return R.string.title_down_ringtone_success;
    }

    protected int getMessageRes() {
        return R.string.msg_down_ringtone_success;
    }

    protected void sendResult(Boolean isSet) {
        Intent intent = new Intent("RINGTONE_INTENT");
        // getClass() puts the runtime class name here, so a subclass reports its own name.
        intent.putExtra("SendFrom", getClass().getSimpleName());
        intent.putExtra("isApproved", isSet);
        intent.putExtra("dontShowAgain", dontShowAgain);
        getApplicationContext().sendBroadcast(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Broadcasts a decline and finishes first; super.onBackPressed then runs its normal
        // handling.
        sendResult(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved state means a recreated dialog starts without restored view state.
        if (savedInstanceState != null)
            savedInstanceState.clear();
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        setContentView(R.layout.dialog_download_successfull);

        // Outside touches must not finish the dialog silently; with the two flags below they reach
        // onTouchEvent as ACTION_OUTSIDE, while the touches themselves pass to the windows behind.
        setFinishOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        findViewById(R.id.btn_no).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.btn_yes).setOnClickListener(new ButtonClickListener());

        checkBox = findViewById(R.id.icon_check_popup);
        checkBox.setOnClickListener(new ButtonClickListener());
        findViewById(R.id.txt_dont_show_popup).setOnClickListener(new ButtonClickListener());

        ((TextView) findViewById(R.id.first_message)).setText(getTitleRes());
        ((TextView) findViewById(R.id.second_message)).setText(getMessageRes());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the window counts as a decline.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            sendResult(false);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clicks on the checkbox and on its label only copy the checkbox's current state, and
            // tapping the label does not toggle it; any other view approves only if it is btn_yes,
            // so btn_no declines.
            if(view.getId() == R.id.icon_check_popup || view.getId() == R.id.txt_dont_show_popup){
                dontShowAgain = checkBox.isChecked();
            }
            else
            sendResult(view.getId() == R.id.btn_yes);
        }
    }
}
