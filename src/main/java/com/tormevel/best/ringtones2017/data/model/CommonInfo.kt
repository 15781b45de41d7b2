/*
 * Holds the app's remote configuration as one JSON- and Java-serializable object: server and
 * storage addresses, ad and purchase tuning numbers, and A/B or feature flags. An instance is
 * either filled from JSON through the Moshi-generated adapter or built by newCommonInfo, which
 * copies the stored address values from AppPreferencesHelper through chained setters. Addresses
 * are resolved through the checkGet* methods, which substitute AppConfig defaults when a value is
 * null or empty. Properties the factory does not copy keep their declared initial values.
 */
package com.tormevel.best.ringtones2017.data.model

import app.config.AppConfig
import app.prefs.AppPreferencesHelper
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi's code generator builds a JsonAdapter for this class at compile time, and that adapter
 * fills these properties from JSON.
 */
@JsonClass(generateAdapter = true)
class CommonInfo : Serializable {

    /**
     * These DEFAULT_* values are instance properties, not companion constants, so every instance
     * carries its own copy.
     */
    val DEFAULT_WAITING_FIRST_OPEN: Long = 120
    val DEFAULT_WAITING_SHOW_INTER: Long = 60
    val DEFAULT_COUNT_DOWN_INVITE: Int = 3
    val nativeAdCount: Int = 10
    val nativeAdCountNew: Int = 9
    val waitingShowInter: Long = 60
    val waitingShowRequest: Long = 90
    /**
     * Unlike the neighbouring flags, this one has a public setter, so any caller can change it
     * after construction.
     */
    var isAbTestDialogInviteReward: Boolean = false
    var isAbTestingIapSaleOff: Boolean = false
        /**
         * A private setter means outside code can read this flag but cannot assign it.
         */
        private set
    var isAbTestingCloseIap  :Boolean = false
        private set
    var isAbTestingIapLifetime  :Boolean = false
        private set
    var isActiveChristmasNotify  =  false
        private set
    /**
     * server, storage, reqServer and reqStorage are nullable, and the checkGet* methods treat null
     * the same as an empty string.
     */
    var server: String? = ""
    var servermin: String? = ""
    var storage: String? = ""
    val urlStorageFailed: String = ""
    var serverFailed: String = ""
    var originStoragePattern: String = ""
    val interUnitId: String = ""
    var endpointMnt: String = ""
    val delayConfig: String = ""
    val latestVersion: String = ""
    val updatePackageName: String = ""
    val packageName: String = ""
    var haServers: String = ""
    var haOrgStorage: String = ""
    var reqServer: String? = ""
    /**
     * shareServer is non-null, so checkGetServerShare only needs an isEmpty test.
     */
    var shareServer: String = ""
    var countryCodeURL: String = ""
    var reqStorage: String? = ""
    var activeServer: Boolean = false
        private set
    val purchaseOption: String = ""
    var invitePurchaseCount = 0
        private set
    val supportIab: Boolean = true
    val waitingFirstOpen: Long = 120
    val supportInviteCut: Boolean = true
    val countInviteCut: Int = 3
    val isSaleOff: Boolean = true
    var lastUpdateTimeWidget: Long = 0
        private set
    val countryContentRating: String = ""
    val countDownSession: Int = 30
    val countDownDay: Int = 50
    val countLimitRequestRingtone: Int = 10
    val enableInAppUpdate: Boolean = true
    var rewardCount: Int = 0
        private set
    val subscribeTopic: String = "None"
    val notifySaleOffCountries: String = "US"
    var urlWidgetStorage: String = ""
    var urlWidgetStorageFailed: String = ""
    val countLimitRequestInDay: Int = 3
    val supportRewardedCountry: String = ""
    val supportCollectionLocalCountry: String = ""
    val inviteSetContactCountry: String = ""
    val countrySupportLoadAd: String = ""
    var delayButtonXCloseIapVisible: Int = 2
    val abTestNativeAgeDes: Boolean = true
    val enableTrackingContentAI: Boolean = true
    var isSupportCollapsibleDetail: Boolean = false
        private set
    var runContentRatingT: Boolean = false
        private set

    var onNativeAge = false
        private set

    var classifyUsers: ClassifyUsers? = null
        private set

    /**
     * Each setter writes one field and returns this, which lets newCommonInfo chain them in a
     * single expression.
     */
    fun setHaServers_2(haServers: String): CommonInfo {
        this.haServers = haServers
        return this
    }
    fun setReqServer_2(reqServer: String?): CommonInfo {
        this.reqServer = reqServer
        return this
    }
    fun setReqStorage_2(reqStorage: String?): CommonInfo {
        this.reqStorage = reqStorage
        return this
    }
    fun setServer_2(server: String?): CommonInfo {
        this.server = server
        return this
    }
    fun setShareServer_2(shareServer: String): CommonInfo {
        this.shareServer = shareServer
        return this
    }
    fun setStorage_2(storage: String?): CommonInfo {
        this.storage = storage
        return this
    }
    fun setUrlWidgetStorage_2(urlWidgetStorage: String): CommonInfo {
        this.urlWidgetStorage = urlWidgetStorage
        return this
    }
    fun setUrlWidgetStorageFailed_2(urlWidgetStorageFailed: String): CommonInfo {
        this.urlWidgetStorageFailed = urlWidgetStorageFailed
        return this
    }
    /**
     * This setter follows the same write-and-return-this pattern as the *_2 setters despite its
     * different name.
     */
    fun setHaOrgStorages(haOrgStorage: String): CommonInfo {
        this.haOrgStorage = haOrgStorage
        return this
    }

    // The checkGet* methods fall back to the default addresses when no value is configured.
    fun checkGetReqServer(): String {
        // The fallback here has two levels. If reqServer and server are both empty, checkGetServer
        // falls back to AppConfig.defaultServer(). If only reqServer is empty, the configured
        // server is returned.
        return if (reqServer.isNullOrEmpty()) checkGetServer() else reqServer!!
    }

    fun checkGetReqStorage(): String {
        // reqStorage falls straight back to the default storage, not to the configured storage
        // field, unlike the reqServer chain.
        return if (reqStorage.isNullOrEmpty()) AppConfig.defaultStorage() else reqStorage!!
    }

    fun checkGetServer(): String {
        return if (server.isNullOrEmpty()) AppConfig.defaultServer() else server!!
    }

    fun checkGetServerShare(): String {
        return if (shareServer.isEmpty()) AppConfig.defaultShareServer() else shareServer
    }

    fun checkGetStorage(): String {
        return if (storage.isNullOrEmpty()) AppConfig.defaultStorage() else storage!!
    }


    companion object {
        /**
         * Only nine address fields are copied from preferences; every other property keeps its
         * initializer value. Each setter touches a distinct field, so the order of the chained
         * calls does not change the result.
         */
        fun newCommonInfo(preferences: AppPreferencesHelper): CommonInfo {
            return CommonInfo()
                .setServer_2(preferences.getServerUrl())
                .setHaServers_2(preferences.haServer)
                .setHaOrgStorages(preferences.haOrgStorages)
                .setReqServer_2(preferences.reqServer)
                .setStorage_2 (preferences.settingStorage)
                .setReqStorage_2(preferences.reqStorage)
                .setShareServer_2(preferences.shareServer)
                .setUrlWidgetStorage_2(preferences.urlWidgetStorage)
                .setUrlWidgetStorageFailed_2(preferences.urlWidgetStorageFailed)
        }


    }
}
