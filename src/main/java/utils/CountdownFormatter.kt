package utils

import android.content.Context
import android.widget.TextView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.android.billingclient.api.ProductDetails
import com.tp.inappbilling.worker.SaleOffInAppNotifyWorker
import com.tp.inappbilling.worker.SaleOffWorker
import prefs.AppPrefs
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The IAP module's sale-off timer and price helpers: when a sale-off may show, its countdown (start, end time,
 * expiry worker), the in-app sale reminder, and reading prices out of the product details.
 */
object CountdownFormatter {
    /** How long a started sale-off runs. */
    private const val SALE_OFF_DURATION_MS = 24 * 60 * 60 * 1000L

    /** How long after leaving a paywall the in-app sale reminder comes. */
    private const val NOTIFY_DELAY_MS = 60 * 1000L

    /** Countries offered the lifetime pack (the list was not in the recovered code). */
    private val lifetimeCountries: Set<String> = emptySet()

    @Volatile
    private var countdownActive = true

    /** A product has a free trial when one of its offers starts with a free pricing phase. */
    fun hasFreeTrial(productDetails: ProductDetails?): Boolean =
        productDetails?.subscriptionOfferDetails?.any { offer ->
            offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
        } == true

    /** The recurring (full) price of a subscription: the last phase of its base offer. */
    fun getPricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? =
        productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

    /** The discounted yearly price: the first paid phase of the second (sale) offer, else the full price. */
    fun getYearlyPricingPhase(productDetails: ProductDetails?): ProductDetails.PricingPhase? {
        val offers = productDetails?.subscriptionOfferDetails ?: return null
        if (offers.size < 2) return getPricingPhase(productDetails)
        return offers[1].pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros > 0 }
            ?: getPricingPhase(productDetails)
    }

    /** Percent saved by the sale yearly pack against the normal yearly pack, 0 when either is missing. */
    fun getDiscountPercent(map: Map<String, ProductDetails>): Int {
        val year = getPricingPhase(map["com.tp.produce.one_year"])?.priceAmountMicros ?: return 0
        val sale = getPricingPhase(map["com.tp.produce.sale.one_year"])?.priceAmountMicros ?: return 0
        if (year <= 0L || sale >= year) return 0
        return ((1.0 - sale.toDouble() / year) * 100).roundToInt()
    }

    fun isLifetimeCountry(countryCode: String): Boolean = lifetimeCountries.contains(countryCode.uppercase())

    /** The remote config's sale-off switch. */
    fun isSaleOffEnabled(context: Context): Boolean = AppPrefs.getInstance(context).saleOffEnabled == true

    /** A sale-off may show when it is enabled and the user has not bought during the current one. */
    fun canShowSaleOff(context: Context): Boolean {
        val prefs = AppPrefs.getInstance(context)
        return prefs.saleOffEnabled == true && prefs.saleOffInAppHasBought != true
    }

    /** Starts the sale-off countdown once; SaleOffWorker ends it. */
    fun startSaleOffCountdown(context: Context) {
        val prefs = AppPrefs.getInstance(context)
        if (prefs.saleOffRunning == true && (getSaleEndTime(context) ?: 0L) > System.currentTimeMillis()) return
        val now = System.currentTimeMillis()
        prefs.saleOffRunning = true
        prefs.saleOffEndTime = now + SALE_OFF_DURATION_MS
        WorkManager.getInstance(context).enqueueUniqueWork(
            "sale_off_expired", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<SaleOffWorker>()
                .setInitialDelay(SALE_OFF_DURATION_MS, TimeUnit.MILLISECONDS)
                .build()
        )
    }

    /** When the running sale-off ends; null when none runs or it has ended (then its flags are cleared). */
    fun getSaleEndTime(context: Context): Long? {
        val prefs = AppPrefs.getInstance(context)
        val end = prefs.saleOffEndTime ?: return null
        if (end <= System.currentTimeMillis()) {
            prefs.saleOffRunning = false
            prefs.saleOffEndTime = null
            return null
        }
        return end
    }

    /** Set when a paywall was left without a purchase; the detail screen reads and clears it. */
    @Volatile
    private var purchaseDismissed = false

    fun isPurchaseDismissed(): Boolean = purchaseDismissed

    fun setPurchaseDismissed(dismissed: Boolean) {
        purchaseDismissed = dismissed
    }

    /** Paused while a paywall is open, so the in-app reminder does not fire over it. */
    fun setCountdownActive(active: Boolean) {
        countdownActive = active
    }

    /** Schedules the in-app sale reminder (SaleOffInAppNotifyWorker) if the sale-off may still show. */
    fun scheduleNotification(context: Context) {
        if (!countdownActive || !canShowSaleOff(context)) return
        WorkManager.getInstance(context).enqueueUniqueWork(
            "sale_off_in_app", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<SaleOffInAppNotifyWorker>()
                .setInitialDelay(NOTIFY_DELAY_MS, TimeUnit.MILLISECONDS)
                .build()
        )
    }

    /** Writes the time left of the sale-off countdown into [view] as hh:mm:ss. */
    fun showCountdown(view: TextView, millisLeft: Long) {
        val seconds = millisLeft / 1000
        view.text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
