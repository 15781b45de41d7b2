/*
 * Shows a splash screen for about one second, then replaces itself with MainActivity. onCreate
 * turns any deep-link data into searchKey and marks the application for reload. onResume starts a
 * one-shot timer, and the timer's onFinish calls the overridden finish, which launches
 * MainActivity with that key before closing. Because finish itself does the launch, every call to
 * finish opens the main screen.
 */
package com.tormevel.best.ringtones2017;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Window;

import com.tormevel.best.ringtones2017.utils.AppUtils;

import java.util.Arrays;
import java.util.List;

public class StartActivity extends Activity {
    /**
     * Empty means no deep-link search; finish passes the key on only when it is non-empty.
     */
    private String searchKey = "";
    private SplashTimer countDownTimer;

    /**
     * The null check keeps one timer per activity instance, so repeated onResume calls neither
     * restart nor stack the countdown; synchronized guards that check-then-create.
     */
    public synchronized void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new SplashTimer(1000L, 200L);
            countDownTimer.start();
        }
    }

    @Override
    public void finish() {
        // The launch goes through the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept the intent.
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle animation = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                R.anim.show_main_activity,
                R.anim.hide_start_activity
        ).toBundle();
        if (!TextUtils.isEmpty(searchKey)) {
            mainIntent.putExtra("onSearchKey", searchKey);
        }
        getApplicationContext().startActivity(mainIntent, animation);
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sflash);

        // Map a deep-link path to the search key handed over to MainActivity
        Intent appLinkIntent = getIntent();
        if (appLinkIntent != null && appLinkIntent.getData() != null) {
            final String fullSearchWord = String.valueOf(appLinkIntent.getData());
            List<String> strings = Arrays.asList("/tim-kiem/", "/bai-hat/", "/danh-muc/", "/top-news", "/top-downloads");
            // Keys are tried in list order and the first match wins; a key found only at index 0
            // is not taken, because idx must be above 0.
            for (String key : strings) {
                final int idx = fullSearchWord.indexOf(key);
                if (idx > 0) {
                    if (key.equals("/top-news"))
                        searchKey = "topnew";
                    else if (key.equals("/top-downloads"))
                        searchKey = "topdown";
                    else {
                        // Example: data ending in "/bai-hat/foo_bar-baz.html" yields
                        // "foo_bar-baz.html" here, then "foo bar baz" after the replacements.
                        searchKey = fullSearchWord.substring(idx + key.length());
                        searchKey = searchKey
                                .replace(".html", "")
                                .replace("_", " ")
                                .replace("-", " ")
                                .replace("%20", " ")
                                .replace("+", " ");
                        // Dots are replaced only after ".html" is removed, otherwise the extension
                        // would survive as an extra word.
                        searchKey = searchKey.replace(".", " ");
                        // One pass can leave double spaces, for example "a   b" becomes "a  b", so
                        // it repeats until none remain.
                        while (searchKey.contains("  ")) {
                            searchKey = searchKey.replace("  ", " ");
                        }
                    }
                    ((MainApplication) getApplication()).setReloadPending(true);
                    AppUtils.initSplash(this);
                    // Returning here keeps the reload flag and splash setup below from running a
                    // second time.
                    return;
                }
            }
        }

        ((MainApplication) getApplication()).setReloadPending(true);
        AppUtils.initSplash(this);
    }

    @Override
    protected void onResume() {
        startCountdown();
        super.onResume();
    }

    /**
     * onTick does nothing; only the end of the 1000 ms countdown matters, and the 200 ms tick
     * interval has no effect.
     */
    private class SplashTimer extends CountDownTimer {
        public SplashTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // A splash already finished (back pressed) has launched the main screen once.
            if (!isFinishing()) finish();
        }
    }

}
