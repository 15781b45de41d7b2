/*
 * Sends a finished purchase to the server, then runs success handling on the main thread.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RegisterPurchaseContinuation(manager: BillingManager, purchase: Purchase){

    // Only the first product id of the purchase is sent.
    val product = purchase.skus[0]

    val token = purchase.purchaseToken

    manager.postPurchaseToServer(product,token)

    withContext(Dispatchers.Main) {

        SubscribeSuccessContinuation(manager)

    }



}
