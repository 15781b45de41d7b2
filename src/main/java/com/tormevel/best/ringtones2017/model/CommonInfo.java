/*
 * Holds app-wide configuration. The field initialisers are the defaults for any field nothing sets
 * later, including any key left out of JSON when Gson builds it through the no-argument
 * constructor. Most getters return the stored value as is. The server, client server, notification
 * server and storage getters fall back to AppConfig defaults when their string is null or empty.
 * newCommonInfo fills the server and storage fields from saved preferences by chaining the
 * setters, each of which returns this.
 */
package com.tormevel.best.ringtones2017.model;

import com.tormevel.best.ringtones2017.AppPrefs;
import com.tormevel.best.ringtones2017.config.AppConfig;

public class CommonInfo {
    /**
     * Equals the initial value of waitingShowInter; changing one without the other makes them
     * disagree.
     */
    public static final long DEFAULT_WAITING_SHOW_INTER = 60;
    private int awaitSend = 60;
    private int maxListen = 5;
    private int adCount = 7;
    /**
     * Read from AppPrefs.defaultRewardCount when the object is constructed, not when the getter is
     * called.
     */
    private int rewardCount = AppPrefs.defaultRewardCount;
    private int nativeAdCount = 10;
    private long waitingShowInter = 60;
    private int fixedKeywordNum = 11;
    /**
     * Boxed Long, so a caller that unboxes getLastUpdate into a long throws NullPointerException
     * if this field holds null.
     */
    private Long lastUpdate = 1457836462781L;
    private String serverNtf = "";
    private String serverNtfV2 = "";
    private String typeAds = "random";
    private String server = "";
    private String serverClt = "";
    private String storage = "";
    private boolean supportInter = false;
    private boolean supportIronsrc = false;
    private boolean supportAdaptiveBanner = false;
    private boolean supportNative = false;
    private boolean activeServer = false;
    /**
     * Starts true, and newCommonInfo also passes true as the default for the coordinator
     * preference, so both paths agree when nothing is stored.
     */
    private boolean isCoordinator = true;
    private boolean supportS3Default = false;
    private boolean supportMnt = false;
    private boolean isLogPlay = false;
    private boolean isPlayHandler = true;
    private boolean keepScreenOn = true;
    private String ifbCountries = "";
    private String supportOpenWeb = "";
    private String urlDefaultInfo = "";
    private String countryCodeURL = "";
    private String urlStorageFailed = "";
    private String delayCountries = "";
    private String endpointMnt = "";
    private String originStoragePattern = "";
    private String scenarioNotify = "";
    private String latestVersion = "";
    private String delayConfig = "";
    private String packageName = "";
    private String haServers  = "";
    private boolean supportAppOpenAds  = true;
    private boolean supportInviteCut  = true;

    public int getAdCount() {
        return this.adCount;
    }

    public int getAwaitSend() {
        return this.awaitSend;
    }

    public String getCountryCodeURL() {
        return this.countryCodeURL;
    }

    public String getDelayConfig() {
        return delayConfig;
    }

    public String getDelayCountries() {
        return delayCountries;
    }

    public String getEndpointMnt() {
        return endpointMnt;
    }

    public int getFixedKeywordNum() {
        return fixedKeywordNum;
    }

    public String getHaServers() {
        return haServers;
    }

    public String getIfbCountries() {
        return this.ifbCountries;
    }

    public Long getLastUpdate() {
        return this.lastUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getMaxListen() {
        return this.maxListen;
    }

    public int getNativeAdCount() {
        return this.nativeAdCount;
    }

    public String getOriginStoragePattern() {
        return this.originStoragePattern;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    public String getScenarioNotify() {
        return this.scenarioNotify;
    }

    /**
     * Null and "" both count as unset; for example, server "" returns AppConfig.defaultServer.
     */
    public String getServer() {
        String str = this.server;
        return (str == null || str.isEmpty()) ? AppConfig.defaultServer : this.server;
    }

    /**
     * Falls back through getServer rather than straight to a constant, so a blank serverClt and a
     * blank server both end at AppConfig.defaultServer.
     */
    public String getServerClt() {
        String str = this.serverClt;
        return (str == null || str.isEmpty()) ? getServer() : this.serverClt;
    }

    public String getServerNtf() {
        String str = this.serverNtf;
        return (str == null || str.isEmpty()) ? AppConfig.defaultServerNtf : this.serverNtf;
    }

    /**
     * Unlike getServerNtf, this returns the stored value with no fallback.
     */
    public String getServerNtfV2() {
        return serverNtfV2;
    }

    public String getStorage() {
        String str = this.storage;
        return (str == null || str.isEmpty()) ? AppConfig.defaultStorage : this.storage;
    }

    public String getSupportOpenWeb() {
        return supportOpenWeb;
    }

    public String getTypeAds() {
        return this.typeAds;
    }

    public String getUrlDefaultInfo() {
        return this.urlDefaultInfo;
    }

    public String getUrlStorageFailed() {
        return this.urlStorageFailed;
    }

    public long getWaitingShowInter() {
        return waitingShowInter;
    }

    public boolean isActiveServer() {
        return this.activeServer;
    }

    public boolean isCoordinator() {
        return isCoordinator;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isLogPlay() {
        return isLogPlay;
    }

    public boolean isPlayHandler() {
        return isPlayHandler;
    }

    public boolean isSupportAdaptiveBanner() {
        return supportAdaptiveBanner;
    }

    public boolean isSupportAppOpenAds() {
        return supportAppOpenAds;
    }

    public boolean isSupportInter() {
        return this.supportInter;
    }

    public boolean isSupportInviteCut() {
        return supportInviteCut;
    }

    public boolean isSupportIronsrc() {
        return supportIronsrc;
    }

    public boolean isSupportMnt() {
        return supportMnt;
    }

    public boolean isSupportNative() {
        return supportNative;
    }

    public boolean isSupportS3Default() {
        return supportS3Default;
    }

    public CommonInfo setCoordinator(boolean coordinator) {
        isCoordinator = coordinator;
        return this;
    }

    public CommonInfo setHaServers(String haServers) {
        this.haServers = haServers;
        return this;
    }

    public CommonInfo setServer(String server) {
        this.server = server;
        return this;
    }

    public CommonInfo setServerClt(String serverClt) {
        this.serverClt = serverClt;
        return this;
    }

    public CommonInfo setServerNtf(String serverNtf) {
        this.serverNtf = serverNtf;
        return this;
    }

    public CommonInfo setServerNtfV2(String serverNtfV2) {
        this.serverNtfV2 = serverNtfV2;
        return this;
    }

    public CommonInfo setStorage(String storage) {
        this.storage = storage;
        return this;
    }

    /**
     * Only server, haServers, storage, both notification servers, serverClt and isCoordinator come
     * from preferences; every other field keeps its initialiser. Storage and the first
     * notification server pass AppConfig defaults, the same values their getters fall back to.
     * ha_servers_key passes a null default, which setHaServers stores as is in place of the ""
     * initialiser.
     */
    public  static  CommonInfo newCommonInfo(AppPrefs appPrefs){
        return new CommonInfo().setServer(appPrefs.getServer())
                .setHaServers( appPrefs.getString("ha_servers_key",null))
                .setStorage(appPrefs.getString("setting_storage",AppConfig.defaultStorage))
                .setServerNtf(appPrefs.getString("setting_domain_ntf",AppConfig.defaultServerNtf))
                .setServerNtfV2(appPrefs.getString("setting_domain_ntf_v2"))
                .setServerClt(appPrefs.getString("setting_domain_clt"))
                .setCoordinator(appPrefs.getBoolean("coordinator",true));
    }
}
