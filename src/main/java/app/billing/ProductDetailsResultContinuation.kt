/*
 * Wraps the billing client's suspending queryProductDetails extension for the manager.
 */
package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal suspend fun ProductDetailsResultContinuation(
    manager: BillingManager,
    params: QueryProductDetailsParams.Builder,
): ProductDetailsResult {
    // The builder is finished here, so callers pass it unbuilt.
    return manager.billingClient.queryProductDetails(params.build())
}
