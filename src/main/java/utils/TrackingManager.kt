package utils

import android.content.Context
import app.billing.BillingManager
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingIAP
import logging.AppLogger

/**
 * The IAP screens' event tracking. Events go to BillingManager.callback, which the app's BaseActivity sends on
 * to its EventTracker (trackIap, or trackCancelIap when cancelStatus is set).
 */
class TrackingManager private constructor() {

    fun initTracking() {
        AppLogger.d("IAP tracking ready")
    }

    /** The user's country (from the app's config), for the IAP events. */
    var country: String = ""
        private set

    fun setCountry(country: String) {
        this.country = country
    }

    /** Sends one IAP event (a purchase attempt and its result). */
    fun sendIapEvent(iap: TrackingIAP?) {
        iap ?: return
        BillingManager.instance?.callback?.invoke(iap)
    }

    /** Leaving a paywall: sends the attempt unless its result was sent already. */
    fun trackExit(iap: TrackingIAP?, recorded: Boolean) {
        if (recorded || iap == null) return
        if (iap.registerStatus == null) iap.registerStatus = StatusType.NOK
        sendIapEvent(iap)
    }

    /** The IAP server refused a purchase: the code goes with the current attempt's event. */
    fun trackPurchaseError(code: Int) {
        BillingManager.instance?.trackingIap?.errorCode = code
    }

    fun trackError(code: Int) = trackPurchaseError(code)

    /** A subscription cancel attempt ended with [status] (OK, NOK, CANCEL). */
    fun logStatus(context: Context, status: StatusType) {
        sendIapEvent(TrackingIAP().apply {
            cancelStatus = status
            cancelType = context.javaClass.simpleName
        })
    }

    fun trackStatus(context: Context, status: StatusType) = logStatus(context, status)

    companion object {
        private val instance = TrackingManager()

        @JvmStatic
        fun getInstance(): TrackingManager? = instance

        @JvmStatic
        fun tryInstance(): TrackingManager? = instance
    }
}
