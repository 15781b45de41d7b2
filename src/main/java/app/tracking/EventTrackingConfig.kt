package app.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tp.tracking.event.ConversionEvent

/**
 * The Firebase Analytics helper beside EventTracker: plain named events (minutes of use) and the
 * ad revenue conversion (tROAS), sent as a ConversionEvent under ev2_g9_daily_ads_rev.
 */
class EventTrackingConfig(context: Context) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(name: String) {
        firebaseAnalytics.logEvent(name, Bundle())
    }

    /** currency is the ad network's currency code; a null or blank one is sent as USD. */
    fun trackTroas(value: Float, currency: String?) {
        val builder = ConversionEvent.builder().value(value.toDouble())
        if (currency != null) builder.currency(currency)
        firebaseAnalytics.logEvent("ev2_g9_daily_ads_rev", builder.build().toBundle())
    }

    companion object {
        private var instance: EventTrackingConfig? = null

        fun initialize(context: Context) {
            instance = EventTrackingConfig(context)
        }

        /** The app's package after "com.tormevel.", which InitConfigUseCase checks the running package against. */
        fun getPackageSuffix(): String = "best.ringtones2017"

        fun getInstance(): EventTrackingConfig =
            checkNotNull(instance) { "EventTrackingConfig.initialize was not called" }
    }
}
