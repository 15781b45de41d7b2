/*
 * Reads the Play install referrer and records it once per connection. connect builds a client in
 * the shared companion field and starts a connection; when setup reports OK, the listener calls
 * getRefererData, which reads the referrer string, logs it, passes it to the metrics logger, sets
 * the installReferrer preference, and ends the connection. getRefererData relies on connect having
 * assigned the client first.
 */
package app.core

import android.content.Context
import android.os.RemoteException
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class ReferrerHelper {

    companion object {

        private val TAG = "InstallReferrer"

        /**
         * Assigned only in connect; reading it before connect has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var referrerClient: InstallReferrerClient

        private fun getRefererData() {
            try {
                val response = referrerClient.installReferrer
                val referrerUrl = response.installReferrer
                // An empty referrer records nothing and leaves the preference flag unset.
                if (referrerUrl.isNotEmpty()) {
                    TaggedLogger.logDebug(TAG,"getRefererData install referrerUrl $referrerUrl")
                    MetricsLoggerHelper.getInstance()?.recordInstall(referrerUrl)
                    AppPreferencesHelper.getInstance().installReferrer = true
                }
            } catch (e: RuntimeException) {
                TaggedLogger.logException(TAG, e, "Error getReferrerData()")
            } catch (e: RemoteException) {
                TaggedLogger.logException(TAG, e, "Error getReferrerData()")
            } finally {
                // Runs on success and on both caught exceptions, so each connection serves exactly
                // one read.
                referrerClient.endConnection()
            }
        }

        fun connect(context: Context) {
            val dp = AppPreferencesHelper.getInstance()
            // When this preference is true, no client is created and nothing is read.
            if (dp.isRunContentRatingT) return
            referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Response codes other than these three fall through with no action.
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            getRefererData()
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            TaggedLogger.logDebug(TAG,"API not available on the current Play Store app")
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            TaggedLogger.logDebug(TAG,"Connection couldn't be established.")
                        }
                    }
                }

                // A disconnect is ignored, with no reconnect attempt.
                override fun onInstallReferrerServiceDisconnected() {

                }
            })
        }
    }

}
