package utils

import logging.AppLogger

/**
 * The IAP module's own named events (e.g. e0_iap_purchase_success). They are kept in order for this process
 * and logged; the app's typed IAP events go through TrackingManager.
 */
class IapFirebaseAnalyticHelper private constructor() {
    val events: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun logEvent(name: String) {
        events.add(name)
        AppLogger.d("IAP event $name")
    }

    companion object {
        private val instance = IapFirebaseAnalyticHelper()

        @JvmStatic
        fun getInstance(): IapFirebaseAnalyticHelper? = instance
    }
}
