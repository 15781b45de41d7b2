/*
 * Carries a user feedback message together with app id, mobile id, type, device info, country,
 * email and FCM token. Each setter returns this, so a caller can fill the object in one chained
 * expression. No field has an initialiser, so any field left unset stays null.
 */
package com.tormevel.best.ringtones2017.model;

public class Feedback {
    private String appId;
    private String mobileId;
    private String type;
    private String content;
    private String deviceInfo;
    private String country;
    private String email;
    /**
     * The accessors drop the u prefix, so search for getFCMToken and setFCMToken to find every use
     * of this field.
     */
    private String uFCMToken;


    public String getAppId() {
        return appId;
    }

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getEmail() {
        return email;
    }

    public String getFCMToken() {
        return uFCMToken;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getType() {
        return type;
    }

    public Feedback setAppId(String str) {
        this.appId = str;
        return this;
    }

    public Feedback setContent(String str) {
        this.content = str;
        return this;
    }

    public Feedback setCountry(String str) {
        this.country = str;
        return this;
    }

    public Feedback setDeviceInfo(String str) {
        this.deviceInfo = str;
        return this;
    }

    public Feedback setEmail(String str) {
        this.email = str;
        return this;
    }

    public Feedback setFCMToken(String str) {
        this.uFCMToken = str;
        return this;
    }

    public Feedback setMobileId(String str) {
        this.mobileId = str;
        return this;
    }

    public Feedback setType(String str) {
        this.type = str;
        return this;
    }
}
