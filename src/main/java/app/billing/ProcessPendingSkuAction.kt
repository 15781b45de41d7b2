/*
 * Calls the buy listener's onSuccess if one is set, then shows a long toast with the success
 * message formatted with the app name.
 */
package app.billing

import android.widget.Toast
import com.tormevel.best.ringtones2017.R

suspend fun processPendingSkuAction(billingManager: BillingManager) {
    billingManager.buyListener?.onSuccess()
    val context = billingManager.application
    Toast.makeText(
        context, java.lang.String.format(
            context.getString(R.string.success_subscribe_msg),
            billingManager.appName
        ), Toast.LENGTH_LONG
    ).show()
}
