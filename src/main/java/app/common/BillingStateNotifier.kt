package app.common

import androidx.lifecycle.MutableLiveData

/** Tells observers whether the Play Billing service is connected (false after it drops). */
class BillingStateNotifier private constructor() {
    val connected = MutableLiveData<Boolean>()

    fun onDisconnected() {
        connected.postValue(false)
    }

    companion object {
        private val instance = BillingStateNotifier()

        @JvmStatic
        fun getInstance(): BillingStateNotifier? = instance
    }
}
