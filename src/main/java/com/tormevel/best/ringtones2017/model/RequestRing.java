/*
 * Carries a user's request for a ringtone by title and singer, with app id, mobile id, language,
 * email and FCM token. type starts as "new" and setType can replace it; every other field starts
 * null. Setters return this so the request can be built in one chain.
 */
package com.tormevel.best.ringtones2017.model;

public class RequestRing {
    private String appId;
    private String mobileId;
    private String type = "new";
    private String title;
    private String singer;
    private String email;
    private String lang;
    /**
     * The accessors drop the u prefix: getFCMToken and setFCMToken.
     */
    private String uFCMToken;

    public String getAppId() {
        return this.appId;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFCMToken() {
        return uFCMToken;
    }

    public String getLang() {
        return this.lang;
    }

    public String getMobileId() {
        return this.mobileId;
    }

    public String getSinger() {
        return this.singer;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public RequestRing setAppId(String str) {
        this.appId = str;
        return this;
    }

    public RequestRing setEmail(String str) {
        this.email = str;
        return this;
    }

    public RequestRing setFCMToken(String str) {
        this.uFCMToken = str;
        return this;
    }

    public RequestRing setLang(String str) {
        this.lang = str;
        return this;
    }

    public RequestRing setMobileId(String str) {
        this.mobileId = str;
        return this;
    }

    public RequestRing setSinger(String str) {
        this.singer = str;
        return this;
    }

    public RequestRing setTitle(String str) {
        this.title = str;
        return this;
    }

    public RequestRing setType(String str) {
        this.type = str;
        return this;
    }
}
