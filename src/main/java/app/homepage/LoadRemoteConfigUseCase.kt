/*
 * Loads the app's configuration JSON, parses it into CommonInfo and applies it to preferences,
 * AppConfig, billing, in-app purchase prefs, metrics and topic subscriptions. run picks one of two
 * paths: a single Firebase Remote Config fetch gated by the session's update flag, or a chain that
 * first resolves the country and then falls from Firebase Remote Config to a hosting endpoint, an
 * S3 URL, the already activated remote value, a bundled asset and the string last saved in
 * preferences. In the chain each fetched string goes through cacheFbRemoteConfig, which records a
 * metric and decides acceptance, and each accepted string ends in saveConfiguration. The shared
 * fetchTimeMillis is reset at the start of each attempt, so every metric carries that attempt's
 * start time.
 */
package app.homepage

import android.text.TextUtils
import app.api.ApiClient
import app.api.ApiError
import app.api.ApiException
import app.api.ApiResult
import app.billing.BillingManager
import app.common.CommonUtils
import app.common.AppUtils
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import prefs.AppPrefs
import utils.TrackingManager
import app.util.TaggedLogger
import analytics.EventTracker
import app.config.AppConfig
import app.iap.ApiClient as IapApiClient
import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.data.model.CommonInfo
import com.tormevel.best.ringtones2017.data.model.JsonSetting
import com.google.firebase.SecurityToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LoadRemoteConfigUseCase (
    private val apiClient: ApiClient,
    private val subscribeTopicUseCase: SubscribeTopicsUseCase
) : UseCase<LoadRemoteConfigUseCase.Params, LoadRemoteConfigUseCase.Result>() {

    /**
     * Written by run with the mode of the latest call.
     */
    private var loadFromFbRemote = false
    private val logTag = "LoadRemoteConfigUseCase"
    /**
     * Must be assigned before run is called with isModeLoadFromFBRemote false, because
     * getRemoteConfig calls it and an unassigned lateinit property throws.
     */
    lateinit var eventTrackingManager: EventTracker
    /**
     * Set at the start of each fetch attempt and read with !! when the metric is recorded, so it
     * must be assigned before cacheFbRemoteConfig runs.
     */
    private var fetchTimeMillis : Long? = null

    data class Params(val isModeLoadFromFBRemote: Boolean)

    /**
     * A null CommonInfo from either path becomes a Failure with ExceptionError; any non-null value
     * is wrapped in Success.
     */
    override suspend fun run(params: Params): app.usecase.Result<app.usecase.AppError, Result> {
        loadFromFbRemote = params.isModeLoadFromFBRemote
        val commonInfo: CommonInfo = if (!params.isModeLoadFromFBRemote) {
            getRemoteConfig()
        } else {
            loadFirebaseRemoteConfig()
        } ?: return app.usecase.Result.Failure(app.usecase.AppError.ExceptionError())
        return app.usecase.Result.Success(Result(commonInfo))
    }

    /**
     * Returns null without fetching when the update flag is already set and a fetch has completed
     * before, that is, the last status is neither "no fetch yet" (first run after install) nor
     * failure.
     */
    private suspend fun loadFirebaseRemoteConfig(): CommonInfo? {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        TaggedLogger.instance.logDebug(logTag,">>> LoadFirebaseRemoteConfig: ${AppSession.getInstance().isUpdateAvailable} --- FetchStatus: ${remoteConfig.info.lastFetchStatus}")
        if (AppSession.getInstance().isUpdateAvailable && remoteConfig.info.lastFetchStatus != FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET  // Lần đầu sau khi cài app
            && remoteConfig.info.lastFetchStatus != FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE
        ) // Lỗi khác
            return null

        TaggedLogger.instance.logDebug(logTag,">>> Load Firebase RemoteConfig------------------")
        // The defaults are set without waiting for the returned task before the fetch starts.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

        // Bridges the task callback into the coroutine; a failed fetch resumes with an empty
        // string instead of throwing.
        val configs = suspendCancellableCoroutine<String> { cont ->
            val task = remoteConfig.fetchAndActivate()
            task.addOnCompleteListener {
                if (it.isSuccessful) {
                    val configsKey = CommonUtils.baseRemoteKey("configs")
                    val configs = remoteConfig.getString(configsKey)
                    // The update flag is set only for a non-empty value without the "&quot;"
                    // entity. HTML-escaped configs are handled only by loadConfig.
                    if (!TextUtils.isEmpty(configs) && !configs.contains("&quot;"))
                        AppSession.getInstance().isUpdateAvailable = true
                    cont.resume(configs)
                } else {
                    cont.resume("")
                }
            }
        }
        TaggedLogger.instance.logDebug(logTag,">>> Load Firebase RemoteConfig $configs")

        // Parsing needs all three conditions: the update flag (set by this fetch or earlier), a
        // value mentioning "commonInfo" and a stored server URL containing "min"; otherwise the
        // result is null.
        if (AppSession.getInstance().isUpdateAvailable
            && configs.contains("commonInfo")
            && AppPreferencesHelper.getInstance().getServerUrl().contains("min")
        ) {
            return saveConfiguration(configs, null)
        }

        return null
    }

    /**
     * Reads the bundled asset; an empty asset, the "SG" country or a read error falls back to the
     * string saved in preferences. Callers pass mode as location and "string" as mode, so
     * loadConfig("retry") logs "_file_string_retry" on success.
     */
    private suspend fun loadConfigFromString(application: MainApplication, location: String, mode: String): CommonInfo? {
        val country = AppPreferencesHelper.getInstance().country
        try {
            val configXML = AppUtils.readStream(application.assets.open("config_default"))
            if (configXML.isEmpty() || country == "SG") {
                logFailEvent("_file_fail_${mode}_${location}")
                return loadConfigFromPreferences()
            } else {
                logSuccessEvent("_file_${mode}_${location}")
                return saveConfiguration(configXML, null)
            }
        } catch (r: RuntimeException) {
            TaggedLogger.instance.logException(logTag, r, "getConfigXML error: ")
            logFailEvent("_file_runtime_${mode}_${location}")
            return loadConfigFromPreferences()
        } catch (e: IOException) {
            TaggedLogger.instance.logException(logTag, e, "getConfigXML error: ")
            logFailEvent("_file_io_${mode}_${location}")
            return loadConfigFromPreferences()
        }
    }

    /**
     * Reparses the last raw config stored by saveConfigInPreferences.
     */
    private suspend fun loadConfigFromPreferences(): CommonInfo? {
        return saveConfiguration(AppPreferencesHelper.getInstance().configInPreferences, null)
    }

    /**
     * Last network-free stage of the chain: reads the currently activated remote value without
     * fetching, after configFromS3 fails ("retry") or rejects its string ("normal").
     */
    private suspend fun loadConfig(mode: String): CommonInfo? {
        var strConfig: String = ""
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default)
        val configsKey = CommonUtils.baseRemoteKey("configs")
        strConfig = firebaseRemoteConfig.getString(configsKey)
        val preferencesHelper = AppPreferencesHelper.getInstance()
        val country = preferencesHelper.country
        var logEvent = ""
        fetchTimeMillis = System.currentTimeMillis()
        // Branch order matters. "{}" is caught before validation. The cacheFbRemoteConfig
        // condition records a metric for every other value. The "&quot;" and empty branches are
        // reached only because validation rejects those strings.
        when {
            strConfig == "{}" -> {
                logEvent = "_string_$mode"
                // With firstTimeRequest > 0 the bundled asset is used; otherwise the failure is
                // logged and, because "{}" skips the check below, the saved preferences string is
                // parsed.
                if (preferencesHelper.firstTimeRequest > 0) {
                    return loadConfigFromString(MainApplication.getInstance(), mode, "string")
                } else {
                    logFailEvent(logEvent)
                }
            }

            // Accepts only a non-empty string that contains "commonInfo" and no "&quot;".
            cacheFbRemoteConfig(strConfig, "fbremote", fetchTimeMillis!!) -> return saveConfiguration(strConfig, null)

            strConfig.contains("&quot;") -> {
                // For the "SG" country in the unlock-collection set the escaped value is not
                // parsed; control falls through and returns null below.
                if (
                    preferencesHelper.isInUnlockCollectionCountry()
                    && country == "SG"
                ) {
                    logEvent = "_xml_fail_$mode"
                    logFailEvent(logEvent)
                } else {
                    logEvent = "_xml_$mode"
                    logSuccessEvent(logEvent)
                    // Unescapes HTML-encoded JSON so Gson can parse it, e.g.
                    // {&quot;commonInfo&quot;:{}} becomes {"commonInfo":{}}.
                    strConfig = strConfig.replace("&quot;", "\"")
                    return saveConfiguration(strConfig, null)
                }
            }

            strConfig.isEmpty() -> {
                return loadConfigFromString(MainApplication.getInstance(), mode, "string")
            }

            else -> {
                logEvent = "_unknown_$mode"
                logFailEvent(logEvent)
            }
        }

        // Any non-empty value that was not parsed (the unknown branch or the rejected escaped
        // value) ends with a "fail_final" metric and null; an empty string never reaches here.
        if (strConfig.isNotEmpty() && strConfig != "{}") {
            MetricsLoggerHelper.getInstance()?.recordGetConfigFailed("fail_final")
            return null
        }
        return loadConfigFromPreferences()
    }

    /**
     * Acceptance test shared by every remote source: the value must be non-empty, contain
     * "commonInfo" and have no "&quot;". The result is recorded as 1 or 0 with the source name and
     * the attempt's start time.
     */
    private fun cacheFbRemoteConfig(config: String, source: String, time: Long): Boolean {
        if (config.isEmpty() || !config.contains("commonInfo")
            || config.contains("&quot;")
        ) {
            MetricsLoggerHelper.getInstance()!!.recordGetConfig(source, 0, time)
            return false
        }
        MetricsLoggerHelper.getInstance()!!.recordGetConfig(source, 1, time)
        return true
    }

    /**
     * First stage of the chain: fetches and activates Firebase Remote Config, then parses the
     * configs value if it is accepted, else falls through to the hosting endpoint.
     */
    private suspend fun configFromFirebaseRemote(): CommonInfo? {
        val strConfig = suspendCancellableCoroutine<String> { cont ->
            fetchTimeMillis = System.currentTimeMillis()
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val task = remoteConfig.fetchAndActivate()
            task.addOnCompleteListener {
                if (it.isSuccessful) {
                    val configsKey = CommonUtils.baseRemoteKey("configs")
                    val configs = FirebaseRemoteConfig.getInstance().getString(configsKey)
                    cont.resume(configs)
                } else {
                    cont.resume("")
                }
            }
        }
        if (cacheFbRemoteConfig(strConfig, "fbremote", fetchTimeMillis!!)) {
            return saveConfiguration(strConfig, null)
        } else {
            return configFromFirebaseHosting()
        }
    }

    /**
     * An ApiError, ApiException or rejected body moves on to S3; any other result type ends the
     * chain with null.
     */
    private suspend fun configFromFirebaseHosting(): CommonInfo? {
        fetchTimeMillis = System.currentTimeMillis()
        val result = apiClient.fetchFirebaseHosting()
        when (result) {
            is ApiError,
            is ApiException -> {
                return configFromS3()
            }

            is ApiResult.Success -> {
                val strConfig = result.value
                if (cacheFbRemoteConfig(strConfig, "fbhosting", fetchTimeMillis!!)) {
                    return saveConfiguration(strConfig, null)
                } else {
                    return configFromS3()
                }
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Failure and success events go to different metric calls; both require
     * MetricsLoggerHelper.getInstance() to be non-null.
     */
    private fun logFailEvent(event: String) {
        MetricsLoggerHelper.getInstance()!!.recordGetConfigFailed(event)
    }

    private fun logSuccessEvent(event: String) {
        MetricsLoggerHelper.getInstance()!!.recordGetConfigFrom(event)
    }

    /**
     * Runs on the IO dispatcher; the URL is derived from the stored country and AppConfig.s3Url. A
     * request error continues with loadConfig("retry"), a rejected body with loadConfig("normal"),
     * any other result type returns null.
     */
    private suspend fun configFromS3(): CommonInfo? {
        return withContext(Dispatchers.IO) {
            fetchTimeMillis = System.currentTimeMillis()
            val preferencesHelper = AppPreferencesHelper.getInstance()
            val country = preferencesHelper.country
            val url = CommonUtils.mapConfigUrl(country, AppConfig.s3Url)
            when (val result = apiClient.fetchS3Config(url)) {
                is ApiError,
                is ApiException -> return@withContext loadConfig("retry")

                is ApiResult.Success -> {
                    val strConfig = result.value
                    if (cacheFbRemoteConfig(strConfig, "s3amazon", fetchTimeMillis!!)) {
                        return@withContext saveConfiguration(strConfig, null)
                    } else {
                        return@withContext loadConfig("normal")
                    }
                }

                else -> return@withContext null
            }
        }
    }

    /**
     * Only a parse or apply failure is caught, and it returns the CommonInfo built from
     * preferences by CommonInfo.newCommonInfo; cancellation is rethrown so the coroutine still
     * cancels.
     */
    private suspend fun saveConfiguration(strConfig: String?, inputStream: InputStream?): CommonInfo? {
        // If a stream is given, one line is read and dropped and the stream is closed; the parse
        // below uses strConfig only.
        if (inputStream != null) {
            val reader = BufferedReader(InputStreamReader(inputStream))
            try {
                reader.readLine()
            } catch (e: IOException) {
                TaggedLogger.instance.logException(logTag, e, "Error LoadRemoteConfigTask")
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    TaggedLogger.instance.logException(logTag, e, "Error LoadRemoteConfigTask")
                }
            }
        }
        try {
            var strRemoteConfig: String? = strConfig
            val gson = Gson()
            val jSetting = gson.fromJson<JsonSetting>(strRemoteConfig, JsonSetting.type)
            // A missing commonInfo or server field throws here and takes the exception path.
            var commonInfo = jSetting.commonInfo!!
            // When the server is empty, server, storage and related URLs are copied from a second
            // settings object parsed from SecurityToken.a.a(); "APPID" in the origin storage
            // pattern is replaced with the session's secret key.
            if (commonInfo.server!!.isEmpty()) {
                val jSetting2 = Gson().fromJson<JsonSetting>(SecurityToken.a.a(), JsonSetting.type)
                val commonInfo2 = jSetting2.commonInfo
                commonInfo.server = commonInfo2?.server
                commonInfo.storage = commonInfo2?.storage
                commonInfo.haServers = commonInfo2?.haServers!!
                commonInfo.countryCodeURL = commonInfo2.countryCodeURL
                commonInfo.originStoragePattern = commonInfo2.originStoragePattern
                    .replace("APPID", AppSession.getInstance().secretKey)
                commonInfo.haOrgStorage = commonInfo2.haOrgStorage
                commonInfo.endpointMnt = commonInfo2.endpointMnt
                commonInfo.urlWidgetStorage = commonInfo2.urlWidgetStorage
                commonInfo.urlWidgetStorageFailed = commonInfo2.urlWidgetStorageFailed
            }
            val preferencesHelper = AppPreferencesHelper.getInstance()
            // The parsed info is stored before the server is reset and the IAP client is
            // recreated, so code reading preferences afterwards sees the new values.
            preferencesHelper.commonInfo = commonInfo

            saveConfigInPreferences(commonInfo, strRemoteConfig)

            val appConfig = AppConfig
            appConfig.resetServer()
            IapApiClient.createInstance(MainApplication.getInstance())
            TrackingManager.getInstance()?.setCountry(preferencesHelper.country)
            applyIapSettings(commonInfo)
            // Optional fields are applied only when non-empty, so an empty value in the config
            // keeps the current AppConfig or preference value.
            if (!TextUtils.isEmpty(commonInfo.originStoragePattern)) {
                appConfig.setOriginStoragePattern(commonInfo.originStoragePattern)
            }
            if (!TextUtils.isEmpty(commonInfo.urlStorageFailed)) {
                appConfig.setUrlStorageFailed(commonInfo.urlStorageFailed)
            }
            if (!TextUtils.isEmpty(commonInfo.endpointMnt)) {
                preferencesHelper.endpointMnt = commonInfo.endpointMnt
                MetricsLoggerHelper.getInstance()!!.updateMonitoring(commonInfo.endpointMnt)
            }
            // Latest version and update package name are filled from Remote Config only once; a
            // non-empty stored value is never overwritten here.
            if (preferencesHelper.latestVersionApp.isEmpty()) {
                val latestVersionApp = FirebaseRemoteConfig.getInstance()
                    .getString("latest_version_app")
                if (latestVersionApp.isNotEmpty()) {
                    preferencesHelper.latestVersionApp = latestVersionApp
                }
            }
            if (preferencesHelper.updatePackageName.isEmpty()) {
                val updatePackageName = FirebaseRemoteConfig.getInstance()
                    .getString("update_pkg_name_key")
                if (updatePackageName.isNotEmpty()) {
                    AppPreferencesHelper.getInstance().updatePackageName = updatePackageName
                }
            }

            // Topic subscription is launched only when the use case has a scope.
            scope?.let {
                val params = SubscribeTopicsUseCase.Params(commonInfo)
                subscribeTopicUseCase.invoke(params, it)
            }

            processAfterSaveConfig(commonInfo)

            return commonInfo
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedLogger.instance.logException(logTag, e, "Error LoadRemoteConfigTask")
            return CommonInfo.newCommonInfo(AppPreferencesHelper.getInstance())!!
        }
    }

    /**
     * Stores the raw string only for an active server and only when it differs from what is
     * stored, so loadConfigFromPreferences later reparses the last active config.
     */
    private fun saveConfigInPreferences(
        commonInfo: CommonInfo,
        strRemoteConfig: String?
    ) {
        if (strRemoteConfig == null) return
        val preferencesHelper = AppPreferencesHelper.getInstance()
        val configInPreferences = preferencesHelper.configInPreferences
        if (commonInfo.activeServer && configInPreferences != strRemoteConfig) {
            preferencesHelper.configInPreferences = strRemoteConfig
            TaggedLogger.instance.logDebug(logTag, "saveConfigInPreferences_$strRemoteConfig")
        }
    }

    /**
     * The first two IAP flags are always forced to false and true; the rest mirror the parsed
     * info.
     */
    private fun applyIapSettings(commonInfo: CommonInfo) {
        AppPrefs.getInstance(MainApplication.getInstance()).setIapFirst(false)
        AppPrefs.getInstance(MainApplication.getInstance()).setIapSecond(true)
        AppPrefs.getInstance(MainApplication.getInstance()).setSaleOff(commonInfo.isSaleOff)
        AppPrefs.getInstance(MainApplication.getInstance())
            .setDelayButtonXCloseIapVisible(commonInfo.delayButtonXCloseIapVisible)
        AppPrefs.getInstance(MainApplication.getInstance())
            .setAbTestingIapSaleOff(commonInfo.isAbTestingIapSaleOff)
        AppPrefs.getInstance(MainApplication.getInstance())
            .setAbTestingIapLifetime(commonInfo.isAbTestingIapLifetime)
        AppPrefs.getInstance(MainApplication.getInstance())
            .setAbTestingCloseIap(commonInfo.isAbTestingCloseIap)
    }

    /**
     * The "OT" country is resolved in order: language code, then the country URL, then the retry
     * URL. The retry result replaces the local value.
     */
    private suspend fun getRemoteConfig(): CommonInfo? {
        // The "OT" value is replaced step by step; each later step runs only while the value still
        // equals "OT" ignoring case.
        var strSrcCountry = AppPreferencesHelper.getInstance().country
        if (strSrcCountry == "OT") {
            strSrcCountry = CommonUtils.getLanguageCode()
        }
        if ("OT".equals(strSrcCountry, ignoreCase = true)) {
            val url1 = AppConfig.getCountryUrl()
            val url = url1
            strSrcCountry = getCountryCode(url, strSrcCountry)
        }
        if ("OT".equals(strSrcCountry, ignoreCase = true)) {
            val urlRetry = AppConfig.getCountryUrlRetry()
            strSrcCountry = getCountryCode(urlRetry, strSrcCountry)
        }
        // The tracker gets the stored preference country, which getCountryCode may have just
        // updated, while billing gets the resolved value, which may be a language code.
        eventTrackingManager.setCountry(
            AppPreferencesHelper.getInstance().country.uppercase()
        )
        BillingManager.getInstance().countryCode = strSrcCountry
        return configFromFirebaseRemote()
    }

    /**
     * Queries the URL only while the code is "OT" or empty and the URL is non-empty; otherwise the
     * input is returned unchanged.
     */
    private suspend fun getCountryCode(
        url: String,
        strSrcCountry: String
    ): String {
        if (strSrcCountry.isNotEmpty() && (!"OT".equals(strSrcCountry, ignoreCase = true) || url.isEmpty())) {
            return strSrcCountry
        }
        try {
            var countryCode = strSrcCountry
            // The device language is appended as a query parameter.
            val urlFull = url + "?lang=" + Locale.getDefault().language
            when (val result = apiClient.fetchCountryCode(urlFull)) {
                is ApiResult.Success -> {
                    var response = result.value
                    // A response such as " us\n" becomes "US" and is saved; any result whose
                    // length is not 2, such as "USA", keeps the caller's code.
                    response = response.trim { it <= ' ' }.uppercase(Locale.getDefault())
                    if (response.length == 2) {
                        saveCountryCode(response)
                        countryCode = response
                    }
                }
                is ApiException -> {
                    // On an API exception the language code is used. Other non-success results
                    // keep the caller's code.
                    countryCode = CommonUtils.getLanguageCode()
                }
                else -> {}
            }
            return countryCode
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other failure keeps the caller's code.
            return strSrcCountry
        }
    }

    /**
     * Requires at least two characters after trimming; preferences receive the uppercased input
     * and the server config the trimmed uppercased code.
     */
    private fun saveCountryCode(countryCode: String) {
        val code = countryCode.trim().uppercase(Locale.getDefault())

        if (code.length >= 2) {
            val preferencesHelper = AppPreferencesHelper.getInstance()
            preferencesHelper.country = countryCode.uppercase()

            val appConfig = AppConfig
            appConfig.getServerConfig().countryCode = code
        }
    }

    /**
     * Reads a comma-separated country list on the IO dispatcher; the commonInfo argument is not
     * read.
     */
    private suspend fun processAfterSaveConfig(commonInfo: CommonInfo?) {
        withContext(Dispatchers.IO) {
            val preferencesHelper = AppPreferencesHelper.getInstance()
            val show_notification = preferencesHelper.getCountryContentRating
            if (TextUtils.isEmpty(show_notification)) return@withContext
            val datas = show_notification.split(",").toTypedArray()
            for (s in datas) {
                // Entries shorter than two characters are skipped; for "us,gb" with stored country
                // "GB", the "gb" entry matches ignoring case.
                if (s.length < 2) continue
                val c = s
                if (c.equals(preferencesHelper.country, ignoreCase = true)
                    && (preferencesHelper.firstTimeRequest <= 0 || preferencesHelper.isRewardedCountryAllowed)
                ) {
                    AdManager.adContentRating = "T"
                }
            }
        }
    }

    data class Result(val commonInfo: CommonInfo)
}
