// Stand-in for Google Play Billing's billing-ktx suspend functions and result classes (ProductDetailsResult,
// PurchasesResult, queryProductDetails, queryPurchasesAsync, acknowledgePurchase), over the stand-in BillingClient.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

/**
 * Turns the billing client's callback calls into suspend functions: each one completes a
 * CompletableDeferred from its listener and awaits it, so the caller resumes only once the
 * callback has run.
 */
class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { result, list -> deferred.complete(ProductDetailsResult(result, list)) }
    return deferred.await()
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { result, list -> deferred.complete(PurchasesResult(result, list)) }
    return deferred.await()
}

@Deprecated("Use queryPurchasesAsync(QueryPurchasesParams)")
suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult =
    queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build())

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { deferred.complete(it) }
    return deferred.await()
}
