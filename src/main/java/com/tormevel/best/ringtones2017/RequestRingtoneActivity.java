/*
 * Shows a form where the user asks for a ringtone to be added or updated, then posts the request
 * to the configured request URL. The updating flag holds a two-way choice of request type, and
 * updateTypeIndicators redraws the pair of check icons after every click. clickSubmit checks the
 * connection and the fields, stores the email for the next visit, builds a RequestRing and sends
 * it. The screen closes when the result callback runs, while the form is cleared as soon as the
 * call has been issued.
 */
package com.tormevel.best.ringtones2017;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevel.best.ringtones2017.util.AppUtils;
import com.tormevel.best.ringtones2017.util.NetworkUtils;
import com.tormevel.best.ringtones2017.model.RequestRing;
import com.tormevel.best.ringtones2017.data.AppConfig;

import e.a.d.e_2;
import e.b.a.l_2;

public class RequestRingtoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When true the request is sent with type "update", otherwise with "new"; it starts as "new",
     * and only onClick changes it.
     */
    private boolean updating = false;
    private EditText nameInput;
    private EditText singerInput;
    private EditText emailInput;

    /**
     * Marks the selected option with icon_checked and white text, and the other option with
     * icon_check and the hint color. Any exception, such as a view missing from the layout, is
     * logged and leaves the icons as they were.
     */
    private void updateTypeIndicators() {
        try {
            if (updating) {
                ((ImageView) findViewById(R.id.img_request_new)).setImageResource(R.drawable.icon_check);
                ((TextView) findViewById(R.id.txt_request_new)).setTextColor(getColorCompat(R.color.colorHintInput));

                ((ImageView) findViewById(R.id.img_request_update)).setImageResource(R.drawable.icon_checked);
                ((TextView) findViewById(R.id.txt_request_update)).setTextColor(getColorCompat(R.color.white));
            } else {
                ((ImageView) findViewById(R.id.img_request_new)).setImageResource(R.drawable.icon_checked);
                ((TextView) findViewById(R.id.txt_request_new)).setTextColor(getColorCompat(R.color.white));

                ((ImageView) findViewById(R.id.img_request_update)).setImageResource(R.drawable.icon_check);
                ((TextView) findViewById(R.id.txt_request_update)).setTextColor(getColorCompat(R.color.colorHintInput));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private int getColorCompat(int colorId) {
        // Context.getColor exists only from API 23 (M), so older versions fall back to the
        // Resources call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getColor(colorId);
        } else {
            return getColor(colorId);
        }
    }

    private void initViews() {
        nameInput = findViewById(R.id.edt_name);
        singerInput = findViewById(R.id.edt_singer);
        emailInput = findViewById(R.id.edt_mail);

        findViewById(R.id.img_request_new).setOnClickListener(this);
        findViewById(R.id.txt_request_new).setOnClickListener(this);

        findViewById(R.id.img_request_update).setOnClickListener(this);
        findViewById(R.id.txt_request_update).setOnClickListener(this);

        // The text fields share this listener, but their ids match neither option in onClick, so
        // tapping them only redraws the indicators and keeps the current type.
        nameInput.setOnClickListener(this);
        singerInput.setOnClickListener(this);
        emailInput.setOnClickListener(this);

        // Draws the initial "new" selection before the user has clicked anything.
        updateTypeIndicators();

        // Auto fill user email
        String email = AppPrefs.getInstance().getEmail();
        // Prefills the address that a previous submit saved, so a returning user does not type it
        // again.
        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
        }

        nameInput.requestFocus();

        showSoftKeyboard();
    }

    private String requestType() {
        return updating ? "update" : "new";
    }

    @Override
    public String getBannerAdUnitId() {
        return getString(R.string.admod_ad_rq_banner_unit_id);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set first, because the base views, the banner and initViews all look
        // up views in it.
        setContentView(R.layout.activity_request_new_ring);
        initBaseViews();
        loadBannerAd();
        initViews();

    }


    public void clickBack(View view) {
        super.onBackPressed();
    }

    /**
     * Clears the name and singer but keeps the email, which stays valid for the next request.
     */
    private void clearForm() {
        nameInput.setText("");
        singerInput.setText("");
        nameInput.requestFocus();
    }

    /**
     * Checks run in the order connection, name, email, and only the first failing field gets a
     * toast and the focus. The singer field may be left empty.
     */
    public void clickSubmit(View view) {
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getString(R.string.internet_disconnected), Toast.LENGTH_LONG).show();
            return;
        }

        EditText missingInput = null;
        boolean isValid = true;
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            isValid = false;
            missingInput = nameInput;
            Toast.makeText(getApplicationContext(), getString(R.string.msg_name_empty), Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isValidEmail(emailInput.getText().toString())) {
            isValid = false;
            missingInput = emailInput;
            Toast.makeText(getApplicationContext(), getString(R.string.msg_email_invalid), Toast.LENGTH_SHORT).show();
        }

        if (missingInput != null)
            missingInput.requestFocus();

        if (!isValid) return;

        // Saved before sending, so initViews can prefill it next time even if the post never
        // completes.
        AppPrefs.getInstance().setEmail(emailInput.getText().toString());

        String fcm = AppPrefs.getInstance().getString("FcmToken");
        // Null-safe reads of the same text that the validation above has already checked.
        String ringtoneName = nameInput.getText() == null ? "" : nameInput.getText().toString();
        String singer = singerInput.getText() == null ? "" : singerInput.getText().toString();
        String requestEmail = emailInput.getText() == null ? "" : emailInput.getText().toString();

        RequestRing request = new RequestRing();

        request.setAppId(AppUtils.appId)
                .setLang(AppConfig.getInstance().getLanguage()).setMobileId(MainApplication.deviceId)
                .setFCMToken(fcm)
                .setTitle(ringtoneName).setSinger(singer)
                .setEmail(requestEmail)
                .setType(requestType());

         // The anonymous callback logs the returned text, shows msg_after_request and finishes the
         // activity. clearForm below runs right after the call is issued and does not wait for
         // this callback.
         e.b.b.a.j(AppConfig.getInstance().getApiConfig().getRequestUrl(), new e_2().q(request), new l_2() {
            @Override
            public void b(String result) {
                AppUtils.logDebug("Result post status:\n" + result);
                Toast.makeText(RequestRingtoneActivity.this, RequestRingtoneActivity.this.getString(R.string.msg_after_request), Toast.LENGTH_LONG).show();
                // Close form screen
                RequestRingtoneActivity.this.finish();
            }
        });

        // Clear input forms
        clearForm();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Either the icon or the label of an option selects it; any other view leaves the flag as
        // it is.
        if (viewId == R.id.img_request_new || viewId == R.id.txt_request_new)
            updating = false;
        else if (viewId == R.id.img_request_update || viewId == R.id.txt_request_update)
            updating = true;

        updateTypeIndicators();
    }

    private void showSoftKeyboard() {
        // Asks the window to show the keyboard with the form, so the name field that initViews
        // focused can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
