/*
 * Main screen of the ringtone app. On creation it records first-open, last-open and day markers in
 * AppPrefs, saves the device's default ringtone, notification and alarm URIs on first launch, and
 * sets up the toolbar, drawer, footer tabs, ads and two broadcast receivers. Footer navigation
 * goes through navigateToFooter, which keeps currentFooterId and refreshHomePending in step with
 * the title, search box and menu icon. Resetting default ringtones restores the saved URIs. The
 * resetPending flag carries that request through the confirm broadcast, the write-settings
 * permission flow, onResume and onRequestPermissionsResult. Timers started at launch check a
 * remote version value and start notification scheduling.
 */
package com.tormevel.best.ringtones2017;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tormevel.best.ringtones2017.ads.AdsManager;
import com.tormevel.best.ringtones2017.analytics.Analytics;
import com.tormevel.best.ringtones2017.data.AppConfig;
import com.tormevel.best.ringtones2017.data.HttpClient;
import com.tormevel.best.ringtones2017.dialogs.DialogConfirmResetRingtone;
import com.tormevel.best.ringtones2017.dialogs.DialogPermissionConfirm;
import com.tormevel.best.ringtones2017.fragments.HomeFragment;
import com.tormevel.best.ringtones2017.fragments.ListFragment;
import com.tormevel.best.ringtones2017.fragments.MoreAppFragment;
import com.tormevel.best.ringtones2017.media.MediaPlayerManager;
import com.tormevel.best.ringtones2017.notify.NotificationScheduler;
import com.tormevel.best.ringtones2017.service.AlarmNotification;
import com.tormevel.best.ringtones2017.service.BackgroundService;
import com.tormevel.best.ringtones2017.service.NotificationService;
import com.tormevel.best.ringtones2017.utils.AppUtils;
import com.tormevel.best.ringtones2017.utils.NetworkUtils;
import com.tormevel.best.ringtones2017.utils.player.PlayerManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreateActivity and again in onResume, so getInstance returns the most recently
     * created or resumed main screen.
     */
    private static MainActivity instance;
    private RelativeLayout searchLayout;
    private TextView titleText;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Starts true. The first back press on the home tab shows the rater and clears it. finish sets
     * it back to true, and a CLOSE_WAIT intent sets it from its "showRater" extra.
     */
    private boolean showRater = true;
    /**
     * Within this class it is only ever cleared. While true, back on the home tab does not show
     * the rater, and the delayed home navigation rebuilds the home fragment.
     */
    public boolean refreshHomePending = false;
    /**
     * Set at the start of each reset attempt and cleared once writing settings is allowed. While
     * it stays true, onResume, the permission result and PermissionReceiver retry or continue the
     * reset.
     */
    private boolean resetPending = false;
    /**
     * -1 until onCreateActivity selects the home footer. After that it holds the last id passed to
     * navigateToFooter, even one that matched no tab.
     */
    private int currentFooterId = -1;
    /**
     * Makes sure the version dialog is shown at most once for this activity instance.
     */
    public boolean updateShown;
    /**
     * Network availability seen at creation. onResume checks again only while this is false.
     */
    private boolean ringtoneAccessGranted;

    /**
     * Waits five seconds, then reads "latest_version_app" from remote config. A non-empty value is
     * cached in AppPrefs, and an empty one falls back to the cached value. The text is a number,
     * optionally followed by "_" and a word. For example, "2020_required" gives 2020 and required,
     * and "2016" gives 2016 and not required. Either one opens the dialog, because only numbers
     * above 2015 do.
     */
    private void checkLatestVersion() {
        new CountDownTimer(5000, 5000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    boolean isRequired = false;
                    String versionCodeStr = FirebaseRemoteConfig.getInstance().getString("latest_version_app");
                    // Has Cloud
                    if (!TextUtils.isEmpty(versionCodeStr)) {
                        AppPrefs.getInstance().put("latest_version_app", versionCodeStr);
                    }
                    // No Cloud
                    else {
                        versionCodeStr = AppPrefs.getInstance().getString("latest_version_app");
                    }

                    // Check new version
                    if (!TextUtils.isEmpty(versionCodeStr)) {
                        try {
                            String[] parts = versionCodeStr.split("_");
                            int versionCode = 0;
                            if (parts.length > 0) {
                                // A non-numeric first part throws here. The inner catch logs it
                                // and no dialog is shown.
                                versionCode = Integer.parseInt(parts[0]);
                                // Required only when a second part exists and contains "required",
                                // so "2020_" or "2020" alone give an optional update.
                                isRequired = parts.length > 1 && parts[1].contains("required");
                            }
                            if (!updateShown && versionCode > 2015) {
                                updateShown = true;
                                showUpdateDialog(isRequired);
                            }

                        } catch (Exception e) {
                            AppUtils.logError(e);
                        }


                    }
                } catch (Exception e) {
                    AppUtils.logError(e);
                }

            }
        }.start();
    }

    // SINGLETON
    public static MainActivity getInstance() {
        // Null until the first onCreateActivity runs.
        return instance;
    }

    // =================== OVERRIDE ===============//
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView adds content, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        instance = this;
        // Must run before persistOpenDate. It only captures the URIs while FirstOpenTime is unset,
        // and persistOpenDate sets that value.
        saveDefaultRingtoneUris();
        persistOpenDate();
        setContentView(R.layout.activity_main);
        ringtoneAccessGranted = NetworkUtils.isNetworkAvailable(this, true);

        // A single ten-second delay. Below Marshmallow it starts NotificationService unless it is
        // already running. On newer versions it enables NotificationScheduler and schedules it
        // instead.
        new CountDownTimer(10 * 1000, 10 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Start notification service
                    if (!AppUtils.isServiceRunning(MainActivity.this, NotificationService.class)) {
                        startService(new Intent(MainActivity.this, NotificationService.class));
                    }
                } else {
                    NotificationScheduler.setEnabled(true);
                    NotificationScheduler.schedule(getApplicationContext());
                }
            }
        }.start();

        // Set toolbar and navigation
        Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The app name is used as both the open and the close accessibility description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolBar, R.string.app_name, R.string.app_name);
        drawerLayout.a(drawerToggle);

        drawerToggle.i(false);
        drawerToggle.k();
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.setItemIconTintList(null);
        }

        // Default selected footer & search button
        updateFooterSelection(R.id.footer_home);
        currentFooterId = R.id.footer_home;
        showFragment(new HomeFragment(), "");

        searchLayout = findViewById(R.id.layout_search);
        searchLayout.setOnClickListener(this);
        findViewById(R.id.button_search_top).setOnClickListener(this);

        titleText = findViewById(R.id.txt_title_topbar);
        findViewById(R.id.icon_back).setOnClickListener(this);
        // Assigns the inherited progressBar field used by the base class.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);

        // Check notify
        String idLastSent = getIntent().getStringExtra("idLastSent");
        // Only a non-null, non-empty notification id is acted on.
        if (idLastSent != null && !idLastSent.isEmpty()) {
            AlarmNotification.onNotificationOpened(idLastSent);
            i.a.a.c_2.d(getApplicationContext());
        }
        String appPackage = getIntent().getStringExtra("openApp");
        // Only a non-empty package extra is forwarded.
        if (appPackage != null && appPackage.length() > 0) {
            l.a.a.a.i(getApplicationContext(), appPackage);
        }

        String keySearch = getIntent().getStringExtra("onSearchKey");
        // A search key from a notification is logged as an open from a notification and starts
        // SearchActivity with that keyword.
        if (keySearch != null && !keySearch.isEmpty()) {
            Analytics.getInstance().logEvent("OpenFromNotify", 1);
            openSearch(keySearch);
        }

        PlayerManager.getInstance();

        // Mobile Ads is initialised with a default request configuration and an empty completion
        // listener. AdsManager is then set up in the order init, preload, register and loadNext.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().build());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdsManager.init(this);
        AdsManager.preload();
        AdsManager.register(this);

        AdsManager.loadNext();
        // Not show app open ads
        AppPrefs.getInstance().setBoolean("showAppOpenAds", Boolean.FALSE);

        //// Register receiver perm reset ringtones
        registerAppReceiver(new PermissionReceiver(), new IntentFilter("CloseDetailActivity"));
        registerAppReceiver(new ResetRingtoneReceiver(), new IntentFilter("confirmResetRingtone"));
    }

    /**
     * Showing the back icon also hides the title. Hiding it leaves the title's visibility as it
     * was.
     */
    public void setBackIconVisible(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.icon_back).setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            findViewById(R.id.icon_back).setVisibility(View.GONE);
        }
    }

    /**
     * Gets the update package from remote config, caching and falling back to AppPrefs the same
     * way checkLatestVersion does. A required update makes the dialog non-cancelable, hides skip,
     * and leaves the dialog open after update is pressed. An optional one is cancelable and shows
     * the app-name HTML message. Any failure while building the dialog is logged and nothing is
     * shown.
     */
    public void showUpdateDialog(final boolean requires) {
        try {
            String pkgUpdate = FirebaseRemoteConfig.getInstance().getString("update_pkg_name_key");
            // Has Cloud
            if (!TextUtils.isEmpty(pkgUpdate)) {
                AppPrefs.getInstance().put("update_pkg_name_key", pkgUpdate);
            }
            // No Cloud
            else {
                pkgUpdate = AppPrefs.getInstance().getString("update_pkg_name_key");
            }
            final String updatePackage = pkgUpdate;

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.warning_dialog_layout);
            TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessageDialog);

            if (requires) {
                dialog.setCancelable(false);
                txtMessage.setText(R.string.title_dialog_app_die);

                // Force update
                dialog.findViewById(R.id.btn_skip).setVisibility(View.GONE);
            } else {
                dialog.setCancelable(true);
                String name = getResources().getString(R.string.app_name);
                txtMessage.setText(Html.fromHtml(getResources().getString(R.string.title_dialog_update_app, name)));
            }
            if (dialog.findViewById(R.id.btn_update) != null) {
                dialog.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open market to download new version
                        if (TextUtils.isEmpty(updatePackage)) {
                            // With no configured update package, this app's own package name is
                            // used.
                            l.a.a.a.i(dialog.getContext(), getPackageName());
                        }
                        else {
                            l.a.a.a.i(dialog.getContext(), updatePackage);
                        }
                        // In a required update the dialog stays open after update is pressed, so
                        // the user cannot continue without updating.
                        if (!requires)
                            dialog.dismiss();
                    }
                });
            }
            if (dialog.findViewById(R.id.btn_skip) != null) {
                dialog.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Skip version
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    public void clickOpenMenu(View v) {
        // Guards calls made before onCreateActivity assigns the drawer.
        if (drawerLayout != null)
            drawerLayout.K(GravityCompat.END);
    }

    /**
     * Marks the app as no longer first-open, then cleans up, cancels HTTP calls and releases the
     * player. It passes on a "supportOpenWeb" value only when, trimmed, it starts with "http" or
     * "com.", and then shuts down ads and the background service. super.finish sits in finally, so
     * the activity closes even if any step throws. onDestroy repeats the ads, HTTP and
     * background-service shutdown.
     */
    @Override
    public void finish() {
        try {
            showRater = true;
            // Finished - not first install or open
            AppPrefs.getInstance().setBoolean("FirstOpen", Boolean.FALSE);
            AppUtils.cleanUp();
            HttpClient.cancelAll();
            PlayerManager.getInstance().release();

            String openUrl = AppPrefs.getInstance().getString("supportOpenWeb");
            if (openUrl != null && (openUrl.trim().startsWith("http") || openUrl.trim().startsWith("com."))) {
                l.a.a.a.i(getApplicationContext(), openUrl);
            }

            AdsManager.destroyAds();
            BackgroundService.getInstance().shutdown();


        } catch (Exception e) {
            AppUtils.logError(e);
        } finally {
            super.finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.privacyPolicy) {
            // App state is disabled before leaving for the policy page, the same step
            // resetDefaultRingtones takes first.
            getAppState().setEnabled(false);/*open privacy policy*/
            l.a.a.a.i(this, "https://policy.example/privacy/");

        } else if (id == R.id.requestRingtone) {/*click request button*/
            Analytics.getInstance().logEvent("RequestNewRingtone", 1);
            requestNewRingtone();

        } else if (id == R.id.resetRingtone) {/*click reset button*/
            // Confirm reset ringtone
            Intent p = new Intent(this, DialogConfirmResetRingtone.class);
            startActivity(p);

        } else if (id == R.id.shareApp) {/*click share app*/
            Analytics.getInstance().logEvent("ShareApplication", 1);
            AppUtils.shareApp(this);
        } else if (id == R.id.contact_email) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain");
            // The recipient is the menu item's title, trimmed, with the "Email:" text removed.
            String[] to = {item.getTitle().toString().trim().replace("Email:", "")};
            email.putExtra(Intent.EXTRA_EMAIL, to);
            email.putExtra(Intent.EXTRA_SUBJECT, "Send request email");
            email.putExtra(Intent.EXTRA_TEXT, "Hello, ");
            try {
                startActivity(Intent.createChooser(email, "Send mail..."));
            } catch (Exception android) {
                Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
        // Every branch closes the drawer. Returning false tells NavigationView not to mark the
        // item as selected.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.d(GravityCompat.END);
        return false;
    }

    /**
     * Handles back in order. An open drawer is closed first. On the home tab with no pending
     * refresh, the rater is shown only once, and later presses do nothing until showRater is set
     * again. Any other tab, or home with a pending refresh, goes back to home.
     */
    @Override
    public void onBackPressed() {
        /*back to fragment home*/
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Check open menu
        if (drawerLayout != null && drawerLayout.C(GravityCompat.END)) {
            drawerLayout.d(GravityCompat.END);
        }
        // Check Footer
        else if (currentFooterId == R.id.footer_home && !refreshHomePending) {
            // Check exit application
            if (showRater) {
                showRater = false;
                showRaterDialog();
            }
        } else {
            navigateToFooter(R.id.footer_home);
        }
    }

    @Override
    public void onClick(View v) {
        // The search layout and the top search button open an empty search. The back icon is
        // treated as the home footer, and every other id, such as the footer layouts registered in
        // updateFooterSelection, is passed to navigateToFooter as it is.
        int id = v.getId();
        // Click action search button
        if (id == R.id.layout_search || id == R.id.button_search_top) {
            openSearch("");

        }
        // Click action navigate on footer
        else {
            int idFooter = id == R.id.icon_back ? R.id.footer_home : id;
            navigateToFooter(idFooter);
        }
    }

    @Override
    public void onDestroy() {

        // App state is marked inactive and invisible before ads, HTTP, media and the background
        // service are released.
        getAppState().setActive(false);
        getAppState().setVisible(false);
        AdsManager.destroyAds();
        HttpClient.cancelAll();
        MediaPlayerManager.getInstance().releasePlayer();
        BackgroundService.getInstance().shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle consume the toolbar home button before normal menu handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // For this request code, success needs an empty or granted first result and also
        // write-settings access. A pending reset then resumes. Otherwise "PermissionIntent" is
        // broadcast, and any failure shows the denied message.
        if (requestCode == 111) {
            if ((grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && Settings.System.canWrite(this)
            ) {
                if (resetPending) {
                    resetDefaultRingtones("defaultRingtoneURI", "defaultNotificationURI", "defaultAlarmURI");
                    return;
                }
                Intent m_loading = new Intent("PermissionIntent");
                getApplicationContext().sendBroadcast(m_loading);
                return;
            }
            showMessage(R.string.permission_denied, 1);
        } else if (requestCode == 102) {

            // A denied first result or a false hasRequiredPermissions(false) shows the reject
            // message. An empty result array is decided by hasRequiredPermissions alone.
            if ((grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    || !hasRequiredPermissions(false)) {
                showMessage(R.string.permission_reject, 1);
            } else {
                Intent m_loading = new Intent("PermissionIntent");
                getApplicationContext().sendBroadcast(m_loading);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
        // While offline, networkState decides the outcome. For example, with networkState 0 the
        // first offline resume sets it to 1 and broadcasts "UpdateListView". The next offline
        // resume sees 1 and switches to the download tab if anything has been downloaded. Coming
        // back online also sets 1 and broadcasts.
        if (!ringtoneAccessGranted) {
            ringtoneAccessGranted = NetworkUtils.isNetworkAvailable(getApplicationContext(), false);
            if (!ringtoneAccessGranted && NetworkUtils.networkState >= 1) {
                // No network: open the download screen
                if (AppUtils.getDownloadedList().size() > 0) {
                    navigateToFooter(R.id.footer_download);
                }
            } else {
                NetworkUtils.networkState = 1;
                Intent m_loading = new Intent("UpdateListView");
                getApplicationContext().sendBroadcast(m_loading);
            }
        }

        // Retries a reset left waiting for write-settings access. On Marshmallow and later it runs
        // only once checkPermission and canWrite both pass, so returning from settings without
        // granting leaves it pending.
        if (resetPending) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkPermission(getApplicationContext()))
                    if (Settings.System.canWrite(this))
                        resetDefaultRingtones("defaultRingtoneURI", "defaultNotificationURI", "defaultAlarmURI");
            } else {
                resetDefaultRingtones("defaultRingtoneURI", "defaultNotificationURI", "defaultAlarmURI");
            }
        }
    }

    /**
     * Captures each default URI only while FirstOpenTime is unset, which means on the first
     * launch. A null URI leaves its key unset. resetDefaultRingtones later reads the keys stored
     * here.
     */
    private void saveDefaultRingtoneUris() {
        try {
            Uri defaultUri;
            AppPrefs appPrefs = AppPrefs.getInstance();
            long firstOpenTime = appPrefs.getLong("FirstOpenTime", 0);
            if (firstOpenTime <= 0) {
                defaultUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
                if (defaultUri != null)
                    appPrefs.put("defaultRingtoneURI", defaultUri.toString());
                defaultUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
                if (defaultUri != null)
                    appPrefs.put("defaultNotificationURI", defaultUri.toString());
                defaultUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM);
                if (defaultUri != null)
                    appPrefs.put("defaultAlarmURI", defaultUri.toString());
            }

        } catch (Exception e) {
            AppUtils.logError(e);
        }

    }

    /**
     * A user who is not flagged new and has no FirstOpenTime is flagged new. FirstOpenTime is
     * written once and LastOpenTime on every launch. A change in the formatted date stored under
     * "TODAY" triggers AppUtils.onNewDay. The version check starts at the end, inside the try, so
     * an earlier failure skips it.
     */
    private void persistOpenDate() {
        try {
            AppPrefs appPrefs = AppPrefs.getInstance();
            boolean isNew = appPrefs.isNewUser();
            long firstOpenTime = appPrefs.getLong("FirstOpenTime", 0);
            if (!isNew && firstOpenTime <= 0) {
                appPrefs.put("IsNewUser", Boolean.TRUE);
                appPrefs.setNewUser(true);
            }
            firstOpenTime = appPrefs.getLong("FirstOpenTime", 0);
            if (firstOpenTime <= 0) {
                appPrefs.put("FirstOpenTime", System.currentTimeMillis());
            }
            appPrefs.put("LastOpenTime", System.currentTimeMillis());
            // Save today date
            Calendar calendar = Calendar.getInstance();
            String today = AppUtils.dateFormat.format(calendar.getTime());
            String todayTarget = appPrefs.getString("TODAY");
            if (!today.equals(todayTarget)) {
                appPrefs.put("TODAY", today);
                AppUtils.onNewDay();
            }
            // Check new version
            checkLatestVersion();
        } catch (Exception e) {
            AppUtils.logError(e, "persistOpenDate error");
        }
    }

    private void showRaterDialog() {
        AppPrefs appPrefs = AppPrefs.getInstance();
        // The dialog is configured from AppConfig's title, message and options and from the launch
        // count. prepareExitDialog runs before the final call that shows it.
        l.a.a.g.b builder = l.a.a.g.b.g();
        builder.c(this);
        builder.f(AppConfig.getInstance().getRateTitle().build());
        builder.i(AppConfig.getInstance().getRateMessage("%s").build());
        builder.j(appPrefs.getLaunchCount());
        builder.l(AppConfig.getInstance().getRateOptions());
        prepareExitDialog();
        l.a.a.a.h(builder).o();
    }

    // Reset all default settings, and ask if user is not support yet.
    private void resetDefaultRingtones(String... types) {
        // resetPending is set before the permission check. If requestWriteSettingsIfNeeded returns
        // true, the method returns with the flag still set so onResume, the permission result or
        // PermissionReceiver can finish the reset.
        getAppState().setEnabled(false);
        resetPending = true;
        if (requestWriteSettingsIfNeeded())
            return;
        resetPending = false;
        int msgId = R.string.reset_ringtone_success;
        int msgType = 1;
        for (String type : types) {
            try {
                // Each key picks a ringtone type and a system default URI, and any unknown key
                // falls back to the ringtone type. For example, "defaultAlarmURI" with nothing
                // saved sets the alarm to Settings.System.DEFAULT_ALARM_ALERT_URI. A saved value
                // replaces the fallback.
                int type_ring = RingtoneManager.TYPE_RINGTONE;
                Uri uri = Settings.System.DEFAULT_RINGTONE_URI;
                if (type.equals("defaultNotificationURI")) {
                    type_ring = RingtoneManager.TYPE_NOTIFICATION;
                    uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                } else if (type.equals("defaultAlarmURI")) {
                    type_ring = RingtoneManager.TYPE_ALARM;
                    uri = Settings.System.DEFAULT_ALARM_ALERT_URI;
                }
                String uriValue = AppPrefs.getInstance().getStringOrDefault(type, "");
                if (!TextUtils.isEmpty(uriValue))
                    uri = Uri.parse(uriValue);
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), type_ring, uri);

                Analytics.getInstance().logEvent("ResetRingtone", 1);
            } catch (Exception e) {
                AppUtils.logError(e);
                // A SecurityException stops the loop and switches the message to permission
                // denied. Other errors are only logged, and the loop continues with the success
                // message.
                if (e instanceof SecurityException) {
                    msgId = R.string.permission_denied;
                    msgType = 1;
                    break;
                }
            }
        }
        showMessage(msgId, msgType);
    }

    /**
     * For home it posts a 250 ms check and switches visuals only when coming from another tab.
     * Other tabs switch only when not already selected. Every call stops the player, reports the
     * screen, and then stores keyId in currentFooterId.
     */
    protected void navigateToFooter(final int keyId) {
        // Check if screen update
        if (keyId == R.id.footer_home) {
            // Open home if user not click during refresh
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs after currentFooterId has been set below. If the user picks
                    // another tab within 250 ms, the check fails and the refresh is skipped.
                    if (currentFooterId == keyId) {
                        if (refreshHomePending) {
                            // Open home screen
                            showFragment(new HomeFragment(), "");

                            // Resume
                            refreshHomePending = false;
                            // Show menu icon
                            setBackIconVisible(false);
                            // Update playlist
                            Intent m_loading = new Intent("refresh_home");
                            // Goes through this class's sendBroadcast override, which passes this
                            // action on to the system.
                            sendBroadcast(m_loading);
                        }
                    }
                }
            }, 250);

            // Update title & footer
            if (currentFooterId != R.id.footer_home) {
                showFragment(new HomeFragment(), "");
                titleText.setVisibility(View.GONE);
                updateFooterSelection(R.id.footer_home);
                setMenuIcon(true);
                setSearchExpanded(true);
            }
        } else if (keyId == R.id.footer_favorite && currentFooterId != R.id.footer_favorite) {
            // Favorite and download both use ListFragment. The tag passed with it tells them
            // apart.
            showFragment(new ListFragment(), "key_favorite");
            showTitle(R.string.title_favorite);
            updateFooterSelection(R.id.footer_favorite);

        } else if (keyId == R.id.footer_download && currentFooterId != R.id.footer_download) {
            showFragment(new ListFragment(), "key_download");
            showTitle(R.string.title_download);
            updateFooterSelection(R.id.footer_download);

        } else if (keyId == R.id.footer_moreapp && currentFooterId != R.id.footer_moreapp) {
            showFragment(new MoreAppFragment(), "");
            showTitle(R.string.title_moreapp);
            updateFooterSelection(R.id.footer_moreapp);
        }

        // Stop media
        PlayerManager.getInstance().stop();

        // Report screen
        reportScreen(keyId);

        currentFooterId = keyId;
    }

    /**
     * Only the four footer ids are logged, and any other id reports nothing.
     */
    private void reportScreen(final int keyId) {
        if (keyId == R.id.footer_home) {
            Analytics.getInstance().logScreen(this, "HomeScreen");
        } else if (keyId == R.id.footer_favorite) {
            Analytics.getInstance().logScreen(this, "FavoriteScreen");
        } else if (keyId == R.id.footer_download) {
            Analytics.getInstance().logScreen(this, "DownloadScreen");
        } else if (keyId == R.id.footer_moreapp) {
            Analytics.getInstance().logScreen(this, "MoreAppScreen");
        }
    }

    /**
     * Any titled tab clears refreshHomePending, hides the back icon, shrinks the search box and
     * uses the non-home menu icon.
     */
    private void showTitle(int resId) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(resId);

        refreshHomePending = false;
        findViewById(R.id.icon_back).setVisibility(View.GONE);
        setSearchExpanded(false);
        setMenuIcon(false);
    }

    protected void updateFooterSelection(int keyId) {
        // These two arrays are matched by index, so each footer layout has its label at the same
        // position. Adding a tab means adding to both in the same order.
        int[] layoutFooter = new int[]{R.id.footer_home, R.id.footer_favorite, R.id.footer_download, R.id.footer_moreapp};
        int[] txtFooter = new int[]{R.id.text_home_action, R.id.text_favorite_action, R.id.text_download_action, R.id.text_moreappp_action};
        for (int i = 0; i < layoutFooter.length; i++) {
            int idLayout = layoutFooter[i];
            int idText = txtFooter[i];
            RelativeLayout layout = (RelativeLayout) findViewById(idLayout);
            TextView text = (TextView) findViewById(idText);
            // padding for text
            final int padding = (int) getResources().getDimensionPixelOffset(R.dimen.common_sixteen_dp);
            // Missing layouts are skipped. A found layout's label is assumed to exist. The
            // selected tab gets the active background, sixteen-dp side padding, weight 3 and a
            // zoom animation. The others get weight 1, no padding and a transparent background, so
            // the selected tab takes three shares of the footer width.
            if (layout != null) {
                layout.setOnClickListener(this);
                if (keyId == idLayout) {
                    text.setVisibility(View.VISIBLE);
                    layout.setBackgroundResource(R.drawable.bg_footer_action_active);
                    layout.setPadding(padding, 0, padding, 0);
                    setLayoutWeight(layout, 3);
                    // Animate option
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomout_button_footer);
                    layout.startAnimation(animation);

                } else {
                    text.setVisibility(View.GONE);
                    layout.setBackgroundResource(R.color.transparent);
                    layout.setPadding(0, 0, 0, 0);
                    setLayoutWeight(layout, 1);
                }
            }
        }
    }

    private void setLayoutWeight(RelativeLayout layout, float weight) {
        // The cast requires the layout's parent to be a LinearLayout. Any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.weight = weight;
        layout.setLayoutParams(params);
    }

    public void openSearch(String keyword) {
        // Stops playback before leaving. An empty keyword opens a plain search.
        PlayerManager.getInstance().stop();
        Intent searchActivity = new Intent(getApplicationContext(), SearchActivity.class);
        searchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        searchActivity.putExtra("keySearch", keyword);
        startActivity(searchActivity);

    }

    /**
     * Collapsed, the box is the top-icon size with its label hidden. Expanded, it fills the
     * parent's width, shows the label and animates. The cast requires a RelativeLayout parent.
     */
    private void setSearchExpanded(boolean isExpand) {
        findViewById(R.id.txt_btnSearch).setVisibility(View.GONE);
        int widthDefault = (int) getResources().getDimensionPixelOffset(R.dimen.size_icon_title_top);
        if (isExpand) {

            widthDefault = ViewGroup.LayoutParams.MATCH_PARENT;
            findViewById(R.id.txt_btnSearch).setVisibility(View.VISIBLE);
            // Animate option
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomout_button_search);
            searchLayout.startAnimation(animation);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        params.width = widthDefault;
        searchLayout.setLayoutParams(params);
    }

    /**
     * true gives the home-styled menu icon and background used while the search box is expanded,
     * and false gives the plain icon.
     */
    private void setMenuIcon(boolean isSearchExpand) {
        ImageView iconView = findViewById(R.id.icon_menu);
        if (isSearchExpand) {
            iconView.setImageResource(R.drawable.icon_menu_home);
            iconView.setBackgroundResource(R.drawable.bg_icon_menu_home);
        } else {
            iconView.setImageResource(R.drawable.icon_menu);
            iconView.setBackgroundResource(R.drawable.bg_icon_menu);
        }
    }

    private class PermissionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sendFrom = intent.getStringExtra("SendFrom");
            // Acts only while a reset is pending and the sender matches DialogPermissionConfirm's
            // simple class name, ignoring case. Approval opens the write-settings screen, and
            // refusal shows the denied message.
            if (resetPending && DialogPermissionConfirm.class.getSimpleName().equalsIgnoreCase(sendFrom)) {
                if (Boolean.valueOf(intent.getBooleanExtra("isApproved", false))) {
                    openWriteSettings();
                } else {
                    showMessage(R.string.permission_denied, 1);
                }
            }
        }
    }

    private class ResetRingtoneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any approved broadcast restarts a full reset of all three ringtone types. An
            // unapproved one does nothing.
            boolean isApproved = Boolean.valueOf(intent.getBooleanExtra("isApproved", false));
            if (isApproved) {
                resetDefaultRingtones("defaultRingtoneURI", "defaultNotificationURI", "defaultAlarmURI");
            }
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // A CLOSE_WAIT intent is handled inside the activity and never reaches the system. It
        // hides the waiting indicator and sets showRater from the extra, which defaults to false.
        // Other intents are broadcast normally.
        if (intent.getAction() == "CLOSE_WAIT") {
            hideWaiting();
            showRater = intent.getBooleanExtra("showRater", false);
        } else {
            super.sendBroadcast(intent);
        }
    }

}
