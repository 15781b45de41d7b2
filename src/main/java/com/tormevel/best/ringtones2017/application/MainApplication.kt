/*
 * Sets up process-wide services at startup, exposes the running instance through the companion
 * accessors, and runs an optional usage timer. onCreate stores the instance and device id first.
 * It then sets up logging, tracking, metrics, notification channels and billing, and queues a
 * background unzip job when a cache marker file is missing. runJobTimeUse starts a one-minute
 * ticking flow that TimeUseCollector collects; it bumps timeUseApp and calls cancelJobTime to
 * stop. isRunJobTime keeps a second timer from starting until then.
 */
package com.tormevel.best.ringtones2017.application

import android.os.Build
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import analytics.EventTracker
import app.billing.BillingManager
import app.common.CommonUtils
import app.config.AppConfigProvider
import app.config.UserType
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.tracking.EventTrackingConfig
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.notification.util.UnZipNotifyDataTask
import com.google.firebase.SecurityToken
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Main application class.
 *
 * This class configures the Hilt dependency injection container and serves as the entry point
 * for the application.
 */
@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), app.config.AppConfigProvider {

    var isShowDialogExitApp = false

    private var jobForTimeUseApp: Job? = null
    /**
     * Minutes of use counted by TimeUseCollector; nothing here resets it, so the count carries on
     * across timer restarts.
     */
    var timeUseApp = 0
    var isShowAppOpenAds = true

    /** Global reference to event tracker */
    lateinit var eventTrackingManager: EventTracker

    /** Whether the event tracker has been injected yet. */
    fun hasEventTracker(): Boolean = ::eventTrackingManager.isInitialized

    /** Global User Agent header value */
    lateinit var HEADER_USER_AGENT: String

    /**
     * True while no timer runs; runJobTimeUse clears it and cancelJobTime sets it back, so
     * repeated calls start at most one timer at a time.
     */
    private var isRunJobTime = true

    override fun onCreate() {
        super.onCreate()

        // Set before the rest of the setup, so the companion accessors already work during it.
        _instance = this
        // Example: an id of abc on SDK 33 gives abc_sdk33, which replaces the companion's default
        // value.
        ANDROID_ID = CommonUtils.getAndroidId(this) + "_sdk" + Build.VERSION.SDK_INT

        TaggedLogger.flush()

        EventTrackingConfig.initialize(this)
        MetricsLoggerHelper.createInstance()

        com.google.firebase.SecurityToken.g(this)
        app.homepage.InitConfigUseCase.configureUrls(null)

        initDefaultData()
        CommonUtils.createNotificationChannels(this)

        BillingManager.initialize(this, AppSession.getInstance().secretKey, getString(R.string.app_name))

    }

    override fun onTerminate() {
        // The !! throws NullPointerException if getInstance has no instance to return.
        MetricsLoggerHelper.getInstance()!!.release()
        super.onTerminate()
    }

    private fun initDefaultData() {
        val dir = CommonUtils.ensureDirectories(cacheDir, "files")
        val file = File(dir, "topnew.d")

        // The file's presence is taken to mean the unzip work is not needed; since it lives under
        // cacheDir, clearing the cache makes the next start enqueue the work again.
        if (!file.exists()) {
            val unZipNotification = OneTimeWorkRequest.Builder(UnZipNotifyDataTask::class.java)
                .addTag("Unzip")
                .build()
            WorkManager.getInstance(this).beginWith(unZipNotification).enqueue()
        }
    }

    fun runJobTimeUse() {
        if (!isRunJobTime) return
        isRunJobTime = false

        // Uses a new MainScope on the IO dispatcher that is not tied to any component; the Job is
        // kept so cancelJobTime can stop it.
        jobForTimeUseApp = MainScope().launch(Dispatchers.IO) {
            createDataFlow()
                .distinctUntilChanged() // Lọc bỏ các giá trị trùng lặp liên tiếp
                .collect(TimeUseCollector(this@MainApplication))
        }
    }

    private fun createDataFlow(): Flow<Int> = flow {
        // Emits 0 through 14, one per minute, so at most 15 values over 15 minutes; the values
        // only rise, so distinctUntilChanged drops none.
        for (i in 0..14) {
            delay(60000L) // 1 phút
            emit(i)
        }
    }

    fun cancelJobTime() {
        // Re-arms runJobTimeUse; the cancel is skipped when no job was ever started.
        isRunJobTime = true
        jobForTimeUseApp?.cancel()
    }

    override fun getCurrentToken(): String = com.google.firebase.SecurityToken.d()

    override fun getUserType(): UserType = CommonUtils.getUserClassification(this)

    override val iAPServer: String
        get() = AppPreferencesHelper.getInstance().getIapServerUrl()


    companion object {
        const val TAG_NAME = "MainApplication"
        const val PKG_NAME = "com.tormevel"
        const val VERSION = "_1.0.0"

        const val NOTIFICATION_CHANNEL_FCM_ID = "tpnotification_channel_fcm_id"
        const val NOTIFICATION_CHANNEL_ID = "tpnotification_channel_id"

        private lateinit var _instance: MainApplication
        // Default used only until onCreate overwrites it.
        private var ANDROID_ID: String = "08A3885D9463AE365B56C859AF40041A"

        // All three accessors return the same instance and throw
        // UninitializedPropertyAccessException if read before onCreate.
        fun getInstance(): MainApplication = _instance
        @get:JvmName("instance")
        val instance: MainApplication get() = _instance
        fun get(): MainApplication = _instance
        fun getAndroidId(): String = ANDROID_ID
    }
}
