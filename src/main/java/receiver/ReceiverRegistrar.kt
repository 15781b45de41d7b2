package receiver

import analytics.EventTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.tracking.TrackingPrefs

/**
 * Registers, for this process, the receiver of the Play Store's install-referrer broadcast: its
 * referrer goes to TrackingPrefs.recordInstallReferrer, then the campaign install event is sent.
 * Once the install info is recorded nothing is registered.
 */
class ReceiverRegistrar(context: Context, private val tracker: EventTracker) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val referrer = intent.getStringExtra("referrer") ?: return
            if (TrackingPrefs.getInstance().isInstallInfoRecorded) return
            TrackingPrefs.getInstance().recordInstallReferrer(referrer)
            tracker.trackCampaignInstall()
        }
    }

    init {
        if (!TrackingPrefs.getInstance().isInstallInfoRecorded) {
            val filter = IntentFilter("com.android.vending.INSTALL_REFERRER")
            if (Build.VERSION.SDK_INT >= 33) {
                context.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.applicationContext.registerReceiver(receiver, filter)
            }
        }
    }
}
