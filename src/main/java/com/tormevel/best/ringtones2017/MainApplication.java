/*
 * Bootstraps the app process: on creation it sets up shared singletons, builds a device id, and
 * starts a background task. That task resolves the user's country, fetches a remote configuration
 * and a default ringtone list, and stores both in AppPrefs. Config text is tried from several
 * sources in turn and parsed by parseCommonInfo into a CommonInfo, whose fields are copied into
 * prefs and AppConfig. It is then handed to updateData, which may download data and cache
 * ringtones. The reloadPending flag decides whether a fetch refreshes existing caches and whether
 * the list-update broadcast is sent.
 */
package com.tormevel.best.ringtones2017;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.tormevel.best.ringtones2017.analytics.Analytics;
import com.tormevel.best.ringtones2017.analytics.ServiceInitializer;
import com.tormevel.best.ringtones2017.api.AppConfig;
import com.tormevel.best.ringtones2017.api.CollectionRepository;
import com.tormevel.best.ringtones2017.api.HttpClient;
import com.tormevel.best.ringtones2017.fragment.HomeFragment;
import com.tormevel.best.ringtones2017.model.Collection;
import com.tormevel.best.ringtones2017.model.CommonInfo;
import com.tormevel.best.ringtones2017.model.JsonSetting;
import com.tormevel.best.ringtones2017.model.Ring;
import com.tormevel.best.ringtones2017.model.Ringtone;
import com.tormevel.best.ringtones2017.model.Settings;
import com.tormevel.best.ringtones2017.player.MediaPlayerManager;
import com.tormevel.best.ringtones2017.service.BackgroundService;
import com.tormevel.best.ringtones2017.utils.AppUtils;
import com.tormevel.best.ringtones2017.utils.KeywordProvider;
import com.google.firebase.SecurityToken;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import d.o.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MainApplication extends b {

    /**
     * Replaced in onCreate by a value built from the Android id, the SDK level and a fixed suffix,
     * so the initial value is only seen before onCreate runs.
     */
    public static String deviceId = "08A3885D9463AE365B56C859AF40041A";

    public static String appVersion = "_2.4.0";

    /**
     * Set at the start of onCreate, so getInstance returns null before the application has been
     * created.
     */
    private static MainApplication instance;
    private static final List<String> supportedLocales;

    static {
        // Each entry is a language code and a country code joined by an underscore;
        // getDefaultCountry matches the device language against the start of each entry.
        supportedLocales = Arrays.asList(("ar_SA,az_AZ,bg_BG,cs_CZ,da_DK,de_DE,el_GR,es_ES,fa_IR,fi_FI,fr_FR,hr_HR,hu_HU," +
                "in_ID,it_IT,iw_IL,ja_JP,ko_KR,lt_LT,lv_LV,mr_IN,ms_MY,nl_NL,pl_PL,pt_BR,ro_RO,ru_RU,sk_SK,sr_RS,sv_SE,th_TH,tr_TR,uk_UA,vi_VN," +
                "zh_TW,cn_TW,hk_TW").split(","));
    }

    /**
     * When true, updateData fetches even if ringtone data is already cached, the load task
     * rebuilds the collection cache, and notifyListViewUpdate sends its broadcast.
     */
    private boolean reloadPending;
    /**
     * serverReady, adsReady and startupReady are only read and written through the accessors
     * below; startupReady starts true and the other two start false.
     */
    private boolean serverReady = false;
    private boolean adsReady = false;
    private boolean startupReady = true;

    /**
     * Takes the first list entry whose text starts with the device language, returns the part
     * after the underscore and saves it as the country in prefs. For example, language "pt"
     * matches "pt_BR" and yields "BR". With no match it returns "OT" without saving anything. An
     * empty language code matches the first entry, and removing just "_" then gives "arSA".
     */
    public static String getDefaultCountry() {
        String countryCode = Locale.getDefault().getLanguage().toLowerCase();
        for (String l : supportedLocales) {
            if (l.startsWith(countryCode)) {
                String country = l.replace(countryCode + "_", "");
                AppPrefs.getInstance().setCountry(country);
                return country;
            }
        }
        return "OT"; // Other
    }

    /**
     * Only the presence of the text "commonInfo" is checked, not whether the value is valid JSON.
     */
    private static boolean isCommonInfoJson(String content) {
        return !content.isEmpty() && content.contains("commonInfo");
    }

    /**
     * Same lookup as getCountry, but it falls back to the locale-derived country when the service
     * gives no usable answer.
     */
    private static String getCountryCode(String countryURL, String country) {
        return getCountry(countryURL, country, true);
    }

    /**
     * Only a country of "OT" with a non-empty lookup URL triggers a request; any other country is
     * returned unchanged. The response is trimmed and upper-cased and kept only if it is exactly
     * two characters, so " de\n" becomes "DE" and is stored under "setting_country". A missing or
     * longer answer returns getDefaultCountry() when useDefault is set, otherwise "OT". An
     * exception also returns the input.
     */
    private static String getCountry(String countryURL, String country, boolean useDefault) {
        if ("OT".equalsIgnoreCase(country) && !countryURL.isEmpty()) {
            try {
                final String url = countryURL.concat("?lang=").concat(Locale.getDefault().getLanguage());
                String data = HttpClient.get(url);
                if (data != null) {
                    String code = data.trim().toUpperCase();
                    if (code.length() == 2) {
                        AppPrefs.getInstance().put("setting_country", code);
                        return code;
                    }
                }
                if (useDefault) {
                    return getDefaultCountry();
                }
            } catch (Exception e) {
                AppUtils.logError(e, "getCountryCode()");
            }
        }
        return country;
    }

    /**
     * Returns "" instead of null for a missing, blank or failed response, so callers can test the
     * result with isEmpty alone.
     */
    private static String getInfoConfiguration(String url) {
        try {
            String data = HttpClient.get(url);
            if (data != null && !data.trim().isEmpty()) {
                return data;
            }
        } catch (Exception e) {
            AppUtils.logError(e, "getInfoConfiguration");
        }

        return "";
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Rewrites a config URL to a regional copy based on the country. Codes in the European list
     * swap the path segment for its eu variant and us-west-2 for eu-west-2. Codes in the Asian
     * list use the asia variant and ap-southeast-1. Other codes return the URL untouched.
     * Membership is a substring test of the lower-cased code against the comma-joined list.
     */
    private static String checkZone(String country, String url) {
        String zone;
        if ((",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu," +
                "mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,").contains(country.toLowerCase())) {
            zone = "eu-west-2";
            url = url.replace("/configstorage/", "/configstorageeu/");
        } else if (",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,".contains(country.toLowerCase())) {
            zone = "ap-southeast-1";
            url = url.replace("/configstorage/", "/configstorageasia/");
        } else {
            return url;
        }

        url = url.replace("us-west-2", zone);
        return url;
    }

    /**
     * A token already saved under "FcmToken" ends the method. Otherwise a forced token request
     * runs asynchronously and its result is saved only on success, so after a failure the key
     * stays empty and the next launch tries again.
     */
    private void initFcmToken() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        String token = AppPrefs.getInstance().getString("FcmToken");
        if (!TextUtils.isEmpty(token)) {
            AppUtils.logDebug("Token ready" + token);
            return;
        }

        com.google.firebase.installations.FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String token1 = task.getResult().getToken();
                        AppUtils.logDebug("FCMToken:  " + token1);
                        AppPrefs.getInstance().put("FcmToken", token1);
                    } else {
                        AppUtils.logWarning("Get FCM Token Fail", task.getException());
                    }
                });
    }
    /**
     * Request server with Async Task
     */
    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the calls below can already use getInstance.
        instance = this;
        // The default id is replaced here, and the same value is passed to the load task below.
        deviceId = android.provider.Settings.Secure.getString(this.getContentResolver(), "android_id")
                + "_sdk" + Build.VERSION.SDK_INT + "_tg29";
        Context context = getApplicationContext();
        HttpClient.userAgent = "TPcom/3.0 " + context.getPackageName().replace(".", "_");

        // Prefs must be initialised before anything below calls AppPrefs.getInstance, including
        // initFcmToken and the load task.
        AppPrefs.init(context);
        Analytics.init(context);

        AppUtils.setCrashHandler(null);

        MediaPlayerManager.getInstance();
        ServiceInitializer.init();

        SecurityToken.g(context);
        initFcmToken();

        try {
            // Network work runs on the shared thread pool so onCreate returns without waiting;
            // results arrive through LoadDataTask.
            new LoadDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, deviceId);
        } catch (Exception e) {
            AppUtils.logError(e, getClass().getName());
        }

        // Scheduled only on API 26 and later, and only while no first-open time is stored; the
        // default of 0 counts as missing.
        if (Build.VERSION.SDK_INT >= 26 && AppPrefs.getInstance().getLong("FirstOpenTime", 0L) <= 0) {
            AppUtils.scheduleFirstOpenJob(context);
        }

        KeywordProvider.load(context);
    }

    @Override
    public void onTerminate() {
        MediaPlayerManager.getInstance().release();
        super.onTerminate();
    }

    /**
     * Runs on the load task's background thread. The CommonInfo passed on is never null, because
     * the last fallback of loadCommonInfo builds one from prefs.
     */
    private static boolean loadAllData(MainApplication app) {
        final CommonInfo commonInfo = loadCommonInfo(app, null);
        return updateData(app, commonInfo);
    }

    /**
     * Config sources are tried in order: the remote config value for the "configs" cache file if it holds
     * "commonInfo" and no "&quot;", then the default config URL, then the region URL from
     * checkZone, then the cache value again. If all fail, a CommonInfo is built from prefs. A
     * non-null stream only has its first line discarded before being closed; the only call here
     * passes null.
     */
    private static CommonInfo loadCommonInfo(MainApplication app, InputStream is) {
        if (is != null) {
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
            try {
                // the line read here is not used
                bufReader.readLine();
            } catch (IOException ex) {
                AppUtils.logError(ex, "Exception");
            } finally {
                try {
                    is.close();
                } catch (IOException ex) {
                    AppUtils.logError(ex, "Exception");
                }
            }
        }

        final AppPrefs prefs = AppPrefs.getInstance();
        try {
            // This is a lookup only, without the locale fallback, so an unresolved country stays
            // "OT"; the result picks the regional URL below.
            String country = getCountry(AppConfig.countryLookupUrl, prefs.getCountry(), false);
            String data = FirebaseRemoteConfig.getInstance().getString(AppUtils.getCacheFile(app.getApplicationContext(), "configs"));

            if (isCommonInfoJson(data) && !data.contains("&quot;")) {
                return parseCommonInfo(data);
            }

            data = getInfoConfiguration(AppConfig.defaultConfigUrl);
            // A default-URL response that mentions "firebase" is not accepted, and the region URL
            // is tried next.
            if (!data.isEmpty() && !data.contains("firebase")) {
                return parseCommonInfo(data);
            }

            Analytics.getInstance().logEvent("RequestFirebaseConfigFailed", 1);
            data = checkZone(country, AppConfig.regionConfigUrl);
            data = getInfoConfiguration(data);
            if (!data.isEmpty()) {
                return parseCommonInfo(data);
            }
            data = FirebaseRemoteConfig.getInstance().getString(AppUtils.getCacheFile(app.getApplicationContext(), "configs"));
            // Escaped quotes are unescaped and parsed only while full data is off; with full data
            // on, such a value is skipped and prefs supply the result.
            if (data.contains("&quot;")) {
                if (!prefs.isFullData()) {
                    data = data.replace("&quot;", "\"");
                    return parseCommonInfo(data);
                }
            } else {
                if (!data.isEmpty()) {
                    return parseCommonInfo(data);
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e, "MainApplication");
        }

        Analytics.getInstance().logEvent("RequestAllConfigFailed", 1);

        return CommonInfo.newCommonInfo(prefs);
    }

    /**
     * Decides the country and applies the CommonInfo settings. When there is no cached ringtone
     * data or a reload is pending, it downloads the default data and caches its ringtones. Returns
     * true only when a new ringtone set was stored.
     */
    public static boolean updateData(MainApplication app, CommonInfo commonInfo) {
        final AppPrefs prefs = AppPrefs.getInstance();
        String country = getCountry(AppConfig.countryLookupUrl, prefs.getCountry(), false);
        // When the lookup still gives "OT", the country URL from the config is tried, falling back
        // to the device language.
        if ("OT".equalsIgnoreCase(country)) {
            country = getCountryCode(commonInfo.getCountryCodeURL(), "OT");
        }
        String pageId = "0";
        boolean updated = false;
        long lastUpdate;
        boolean offLineMode = false;

        String delayCounties = commonInfo.getDelayCountries();
        // The country code is matched as a substring of the delay list. Once set, delayActive
        // stays true for the life of the process, because nothing here clears it.
        if (!delayCounties.isEmpty() && delayCounties.toLowerCase().contains(country.toLowerCase())) {
            LoadDataTask.delayActive = true;
        }

        // Full data is switched on here only outside delay countries and only when the config
        // marks the server active; otherwise the timer in onPostExecute switches it on later.
        if (!LoadDataTask.delayActive) {
            if (!prefs.isFullData() && commonInfo.isActiveServer()) {
                prefs.put("getfulldata", true);
            }
        }

        String ifbList = commonInfo.getIfbCountries();
        if (ifbList.toLowerCase().contains(country.toLowerCase())) {
            prefs.put("STYLE_ADS_KEY", "only_admob");
        }

        // Pending puts are applied first, and CommonInfo's server is then replaced by the one
        // prefs report.
        prefs.apply();
        commonInfo.setServer(prefs.getServer());
        AppConfig.applySettings(commonInfo, Locale.getDefault().getLanguage(), country);

        //Start update data
        lastUpdate = prefs.getLong("setting_last_update", 1457836462781L);

        pageId = prefs.getString("defaultPageId", pageId);

        long firstOpen = prefs.getLong("FirstOpenTime", System.currentTimeMillis());
        // Any time within one hour of the stored first-open time counts as first launch. With no
        // stored time the default is now, so the difference is 0 and the result is true.
        boolean isFirstLaunch = System.currentTimeMillis() - firstOpen <= TimeUnit.HOURS.toMillis(1);

        Set<String> cacheData = AppPrefs.getInstance(app.getApplicationContext()).getStringSet("DEFAULT_ONLINE_CACHE_DATA");
        // With cached data and no reload pending, the thread waits one second and the method then
        // returns false without fetching.
        offLineMode = cacheData == null || cacheData.isEmpty(); // have no offline data
        if (!offLineMode && !app.reloadPending) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (offLineMode || app.reloadPending) {
            // A config whose update stamp is not newer than the stored one skips the fetch; a
            // stored 500 and a config 500 return false. A config stamp of 0 always proceeds.
            if (commonInfo.getLastUpdate() <= lastUpdate && commonInfo.getLastUpdate() != 0)
                return false;

            try {
                String data = "";
                if (!AppUtils.isEmptyOrInvalid(commonInfo.getUrlDefaultInfo())) {
                    String params = "";
                    String networkParam = AppUtils.getNetworkParam();
                    // Network and user-agent parameters are added together, and only when a
                    // network parameter exists.
                    if (!TextUtils.isEmpty(networkParam)) {
                        params = networkParam.concat(AppUtils.getUserAgentParam(app));
                    }
                    // For example, country "DE" and page "0" give
                    // ?country=DE&page=0&config=true&firstopen=true, followed by any extra params
                    // and the app id.
                    String url = commonInfo.getUrlDefaultInfo()
                            .concat("?country=").concat(country)
                            .concat("&page=").concat(pageId)
                            .concat("&config=true")
                            .concat("&firstopen=").concat(isFirstLaunch ? "true" : "false")
                            .concat(params)
                            .concat("&appid=").concat(AppUtils.appId);
                    data = HttpClient.post(url);
                }

                if (AppUtils.isEmptyOrInvalid(data)) {
                    // When data is already cached (the reload case), an empty answer keeps the
                    // cache and returns false; only the offline case tries the fallbacks.
                    if (!offLineMode)
                        return false;

                    // The fallback is the fixed default data URL. When the last remote fetch
                    // succeeded, the remote value for "default_data" is tried first and then that
                    // URL. If neither branch applies, data stays empty and the method returns
                    // false.
                    if (commonInfo.isSupportS3Default()) {
                        data = HttpClient.post(AppConfig.defaultDataUrl);
                    } else if (FirebaseRemoteConfig.getInstance().getInfo().getLastFetchStatus() == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
                        data = FirebaseRemoteConfig.getInstance().getString(AppUtils.getCacheFile(app.getApplicationContext(), "default_data"));
                        if (AppUtils.isEmptyOrInvalid(data)) {
                            data = HttpClient.post(AppConfig.defaultDataUrl);
                        }
                    }
                }

                if (!AppUtils.isEmptyOrInvalid(data)) {
                    boolean parseData = false;
                    Settings serverInfo = new Settings(country);
                    Settings setting = new Settings(country);
                    JsonSetting jsonSetting = new Gson().fromJson(data, JsonSetting.getType());
                    List<Settings> entries = jsonSetting.getServerInfo();

                    // An entry whose country matches exactly is preferred, and the "ot" entry
                    // serves as fallback. pageId is taken from the matching country entry when
                    // there is one, otherwise from the "ot" entry.
                    for (Settings entry : entries) {
                        if (entry.getCountry().equalsIgnoreCase(country)) {
                            parseData = true;
                            serverInfo = entry;
                            pageId = serverInfo.getPageId();
                        }
                        if (entry.getCountry().equalsIgnoreCase("ot")) {
                            setting = entry;
                            if (!parseData) {
                                pageId = setting.getPageId();
                            }
                        }
                    }

                    // When no exact match exists or its list is empty, the ringtones of the "ot"
                    // entry are used.
                    List<Ring> list = (parseData) ? serverInfo.getRingtones() : setting.getRingtones();

                    if (list.isEmpty()) {
                        list = setting.getRingtones();
                    }

                    Set<String> localRingData = new HashSet<>();
                    // Each ring gets an index starting at 1000 and rising by one, so the third
                    // ring gets 1002.
                    Integer i = 1000;

                    for (Ring ring : list) {
                        final Ringtone ringtone = Ringtone
                                .newRingtone(ring.getId(), ring.getName(), ring.getPath())
                                .setIndex(i++);
                        localRingData.add(ringtone.toString());
                    }

                    // The set, page id and update stamp are saved together, and updated becomes
                    // true only after all three puts. An exception before that point is logged and
                    // the method returns false.
                    AppPrefs.getInstance(app.getApplicationContext()).putStringSet("DEFAULT_ONLINE_CACHE_DATA", localRingData);
                    prefs.put("defaultPageId", pageId);
                    prefs.put("setting_last_update", commonInfo.getLastUpdate());
                    updated = true;

                } else {
                    return false;
                }
            } catch (Exception ex) {
                AppUtils.logError(ex, "MainApplication", "Get info error ");
            }
        }
        return updated;
    }

    /**
     * Public entry point used for config text from every source in this class.
     */
    public static CommonInfo parseCommonInfo(String data) {
        return parseCommonInfo(data, null);
    }

    /**
     * Copies the parsed settings into prefs and applies them, then updates AppConfig and the media
     * player only for values that are present. Any failure, such as text that is not the expected
     * JSON, is logged, and a CommonInfo built from prefs is returned instead.
     */
    private static CommonInfo parseCommonInfo(String data, InputStream is) {
        if (is != null) {
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
            try {
                // the line read here is not used
                bufReader.readLine();
            } catch (IOException ex) {
                AppUtils.logError(ex, "Exception");
            } finally {
                try {
                    is.close();
                } catch (IOException ex) {
                    AppUtils.logError(ex, "Exception");
                }
            }
        }

        try {
            final Gson gson = new Gson();
            final JsonSetting jsonSetting = gson.fromJson(data, JsonSetting.getType());

            final CommonInfo commonInfo = jsonSetting.getCommonInfo();

            AppPrefs prefs = AppPrefs.getInstance();
            prefs.put("ha_servers_key", commonInfo.getHaServers());
            prefs.put("setting_domain", commonInfo.getServer());
            prefs.put("setting_domain_clt", commonInfo.getServerClt());
            prefs.put("setting_storage", commonInfo.getStorage());
            prefs.put("setting_domain_ntf", commonInfo.getServerNtf());
            prefs.put("await_send", commonInfo.getAwaitSend());
            prefs.put("max_listen", commonInfo.getMaxListen());
            prefs.put("ad_count", commonInfo.getAdCount());
            prefs.put("reward_count", commonInfo.getRewardCount());
            prefs.put("native_ad_count", commonInfo.getNativeAdCount());
            prefs.put("STYLE_ADS_KEY", commonInfo.getTypeAds());
            prefs.put("supportNative", commonInfo.isSupportNative());
            prefs.put("supportInter", commonInfo.isSupportInter());
            prefs.put("supportIronsrc", commonInfo.isSupportIronsrc());
            prefs.put("support_adaptive_banner", commonInfo.isSupportAdaptiveBanner());
            prefs.put("fixed_keyword_number", commonInfo.getFixedKeywordNum());
            prefs.put("waitingShowNextInter", commonInfo.getWaitingShowInter());
            prefs.put("log_play", commonInfo.isLogPlay());
            prefs.put("play_handler", commonInfo.isPlayHandler());
            prefs.put("keep_screen_on", commonInfo.isKeepScreenOn());
            prefs.put("supportOpenWeb", commonInfo.getSupportOpenWeb());
            prefs.put("coordinator", commonInfo.isCoordinator());
            prefs.put("delay_config_key", commonInfo.getDelayConfig());
            prefs.put("scenario_notify", commonInfo.getScenarioNotify());
            prefs.put("latest_version_app", commonInfo.getLatestVersion());
            prefs.put("update_pkg_name_key", commonInfo.getPackageName());
            prefs.put("supportAppOpenAds", commonInfo.isSupportAppOpenAds());
            prefs.put("supportInviteCut", commonInfo.isSupportInviteCut());
            prefs.apply();

            // Empty values keep the current AppConfig values instead of clearing them.
            if (!TextUtils.isEmpty(commonInfo.getOriginStoragePattern())) {
                AppConfig.originStoragePattern = commonInfo.getOriginStoragePattern();
            }

            if (!TextUtils.isEmpty(commonInfo.getUrlStorageFailed())) {
                AppConfig.urlStorageFailed = commonInfo.getUrlStorageFailed();
            }

            if (!TextUtils.isEmpty(commonInfo.getDelayConfig())) {
                AppUtils.clearDelayConfig();
            }

            if (!TextUtils.isEmpty(commonInfo.getEndpointMnt())) {
                AppPrefs.getInstance().put("endpoint_key", commonInfo.getEndpointMnt());
                MediaPlayerManager.getInstance().setEndpoint(commonInfo.getEndpointMnt());
            }

            // Support is only ever turned on here, never off, so a later config cannot disable it
            // within the same process.
            if (commonInfo.isSupportMnt()) {
                System.setProperty("isSupportMnt", "true");
                MediaPlayerManager.getInstance().enableMnt();
            }

            // A non-empty remote config value replaces the "latest_version_app" taken from the config.
            String latestVersion = FirebaseRemoteConfig.getInstance().getString("latest_version_app");
            if (!TextUtils.isEmpty(latestVersion)) {
                AppPrefs.getInstance().put("latest_version_app", latestVersion); //override local config
            }

            return commonInfo;
        } catch (Exception ex) {
            AppUtils.logError(ex, "MainApplication");
        }

        return CommonInfo.newCommonInfo(AppPrefs.getInstance());
    }

    /**
     * Stores the string form of the collection list; an empty list or an error leaves the previous
     * cache in place.
     */
    public static void cacheCollections() {
        try {
            List<Collection> list = CollectionRepository.getAll();
            if (!list.isEmpty()) {
                AppPrefs.getInstance().put("collection_cache_data", list.toString());
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    public void sendCloseDetailBroadcast() {
        // Receivers of "CloseDetailActivity" can tell from the SendFrom extra that the application
        // sent it.
        final Intent broadcast = new Intent("CloseDetailActivity");
        broadcast.putExtra("SendFrom", "MainApplication");
        getApplicationContext().sendBroadcast(broadcast);
    }

    public boolean isStartupReady() {
        return startupReady;
    }

    public void setReloadPending(boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

    public void setStartupReady(boolean startupReady) {
        this.startupReady = startupReady;
    }

    public boolean isAdsReady() {
        return adsReady;
    }

    public void setAdsReady(boolean adsReady) {
        this.adsReady = adsReady;
    }

    public boolean isServerReady() {
        return serverReady;
    }

    public void setServerReady(boolean serverReady) {
        this.serverReady = serverReady;
    }

    /**
     * Runs loadAllData off the main thread. Back on the main thread, it either waits before
     * enabling full data or refreshes the list.
     */
    private static class LoadDataTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Set by updateData for delay countries and read there to hold back enabling full data.
         */
        public static boolean delayActive = false;

        /**
         * Holds the application weakly; each step returns early if the reference has been cleared.
         */
        private WeakReference<MainApplication> appRef;

        public LoadDataTask(MainApplication app) {
            this.appRef = new WeakReference<>(app);
        }

        @Override
        protected Boolean doInBackground(String... deviceId) {
            final MainApplication app = appRef.get();
            if (app == null)
                return false;

            // Collection caches are rebuilt only on reload, in the order clear, sync, preload,
            // then save to prefs.
            boolean success = loadAllData(app);

            if (app.reloadPending) {
                CollectionRepository.clearCache();
                CollectionRepository.syncCache();
                CollectionRepository.preload();
                MainApplication.cacheCollections();
            }
            // The background service starts whether or not the load succeeded.
            BackgroundService.getInstance().start();

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            MainApplication app = appRef.get();
            if (app == null)
                return;

            final AppPrefs prefs = AppPrefs.getInstance();
            // Without full data, a ten-minute timer (600000 ms, ticking every 300000 ms with no
            // work per tick) enables and commits full data, pushes the server to the remote
            // config, then notifies. With full data, notification happens only after a successful
            // load.
            if (!prefs.isFullData()) {
                new CountDownTimer(600000L, 300000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        prefs.putAndCommit("getfulldata", true);
                        AppConfig.getRemote().setServer(prefs.getServer());
                        app.notifyListViewUpdate();
                    }
                }.start();
            } else {
                if (success) {
                    app.notifyListViewUpdate();
                }
            }
        }
    }

    /**
     * Send Pending broadcast when fetch data completed.
     */
    private void notifyListViewUpdate() {
        // The pending message is cleared on every call, but the broadcast goes out only on reload.
        // It lists HomeFragment's simple name under "keyNotGetBroadCast" so receivers can skip it.
        AppUtils.pendingMessage = null;
        if (reloadPending) {
            final Intent broadcast = new Intent("UpdateListView");
            final ArrayList<String> excludeClasses = new ArrayList<>();
            excludeClasses.add(HomeFragment.class.getSimpleName());
            broadcast.putStringArrayListExtra("keyNotGetBroadCast", excludeClasses);
            getApplicationContext().sendBroadcast(broadcast);
        }
    }
}
