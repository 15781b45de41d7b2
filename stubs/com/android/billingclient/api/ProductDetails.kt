// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (what a product query answers:
// id, type, title and either the subscription offers with their pricing phases or the one-time price).
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String,
    val name: String,
    val description: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
) {

    class SubscriptionOfferDetails(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val pricingPhases: PricingPhases,
        val offerTags: List<String> = emptyList(),
    )

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
        val billingCycleCount: Int,
        val recurrenceMode: Int,
    ) {
        val formattedPrice: String get() = formatPrice(priceAmountMicros, priceCurrencyCode)
    }

    class OneTimePurchaseOfferDetails(val priceAmountMicros: Long, val priceCurrencyCode: String) {
        val formattedPrice: String get() = formatPrice(priceAmountMicros, priceCurrencyCode)
    }

    object RecurrenceMode {
        const val INFINITE_RECURRING = 1
        const val FINITE_RECURRING = 2
        const val NON_RECURRING = 3
    }

    override fun toString() = "ProductDetails(productId=$productId, productType=$productType)"

    companion object {
        internal fun formatPrice(micros: Long, currency: String): String {
            if (micros == 0L) return "Free"
            // Always formats in the US locale, whatever the device locale; the real formattedPrice
            // is a string that Play supplies.
            val format = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US)
            format.currency = java.util.Currency.getInstance(currency)
            return format.format(micros / 1_000_000.0)
        }
    }
}
