/*
 * Supplies the values an EventTracker is built from: a device id, the app id from the session, and
 * a fixed content type and group. It then wraps the tracker in AnalyticsHelper.
 * provideEventTrackingManager has to run before provideEventTracker, which takes its result.
 */
package com.tormevel.best.ringtones2017.di.module

import android.content.Context
import android.os.Build
import android.provider.Settings
import analytics.EventTracker
import app.core.AppSession
import app.tracking.EventTrackingConfig
import consent.AnalyticsHelper
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType

/**
 * =====================================================================
 * TrackingModule — Provides the event tracking dependencies.
 * =====================================================================
 */
object TrackingModule {

    // Device id built from ANDROID_ID and the SDK level
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // For example, an id of "a1b2" on SDK 34 gives "a1b2_sdk34".
        return androidId + "_sdk" + Build.VERSION.SDK_INT
    }

    /**
     * Read from the AppSession singleton on every call, so the result reflects the session at the
     * time of the call.
     */
    fun getAppId(): String = AppSession.getInstance().secretKey

    // Constant tracker definitions
    fun provideContentType(): ContentType = ContentType.DATA_SITE

    fun provideContentGroupType(): ContentGroupType = ContentGroupType.COLLECTION

    fun provideEventTrackingManager(
        context: Context,
        contentType: ContentType,
        contentGroup: ContentGroupType,
        firebaseAnalyticHelper: EventTrackingConfig,
        appId: String,
        mobileId: String
    ): EventTracker {
        // Arguments are positional: appId comes before mobileId.
        return EventTracker(
            context,
            contentType,
            contentGroup,
            appId,
            mobileId
        )
    }

    fun provideFirebaseAnalyticHelper(context: Context): EventTrackingConfig {
        return EventTrackingConfig(context)
    }

    /**
     * Wraps the tracker produced by provideEventTrackingManager.
     */
    fun provideEventTracker(context: Context, eventTrackingManager: EventTracker): AnalyticsHelper {
        return AnalyticsHelper(context, eventTrackingManager)
    }
}
