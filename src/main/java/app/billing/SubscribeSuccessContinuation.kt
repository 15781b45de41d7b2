/*
 * Calls the manager's buy listener, if one is set, then shows a long success toast.
 */
package app.billing

import android.widget.Toast
import com.tormevel.best.ringtones2017.R

internal suspend fun SubscribeSuccessContinuation(manager: BillingManager) {

    manager.buyListener?.onSuccess()
    // The message is the success string resource with appName substituted in.
    Toast.makeText(
        manager.app,
        java.lang.String.format(
            manager.app.getString(R.string.success_subscribe_msg),
            manager.appName,
        ),
        Toast.LENGTH_LONG
    ).show()
}
