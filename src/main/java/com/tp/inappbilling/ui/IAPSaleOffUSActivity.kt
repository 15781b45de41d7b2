/*
 * Runs the US yearly sale-off purchase screen on top of BaseIAPActivity: onCreate inflates the
 * data binding, runs the base setup, flags the sale-off state and records it in IAP tracking.
 * initEvent selects the yearly plan and wires the close, terms and start-trial buttons, and can
 * hold back the close button for a delay read from preferences. showSaleOffUI fills in the
 * discount badge, the sale price set against the struck-through regular price, and a per-month
 * price. It changes nothing until the yearly, sale-off and monthly products and all their pricing
 * phases are loaded.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import prefs.AppPrefs
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.ActivityIapSaleoffUsBinding
import com.tp.tracking.event.StatusType
import utils.CountdownFormatter
import utils.hide
import utils.show
import utils.onClick
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IAPSaleOffUSActivity : BaseIAPActivity<ActivityIapSaleoffUsBinding>() {
    /**
     * Replaces the base listener with an empty callback, so property changes reported to it do
     * nothing on this screen.
     */
    override val typeChangeListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so it is already set if the base onCreate
        // reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iap_saleoff_us)
        super.onCreate(savedInstanceState)
        isSaleOff = true
        // When trackingIap is null, no sale-off status is recorded.
        BillingManager.getOrCreate().trackingIap?.let {
            it.setSaleOff(StatusType.OK)
        }
    }

    override fun initEvent() {
        super.initEvent()
        // The yearly plan is the default selection, set every time the events are wired.
        skuType.set(SkuType.YEARLY)
        binding.ivClose.onClick {
            onBackPressed()
            finish()
        }
        binding.tvTermOfUse.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/")))
        }
        binding.btnStartTrial.setOnClickListener {
            onClickBtnStartTrail()
        }
        // closeDelay is given in seconds
        val closeTime = AppPrefs.get(this).closeButtonDelay
        // A null or non-positive delay shows the close button at once. A positive delay hides it
        // and shows it after that many seconds, e.g. 3 gives 3000 ms. The coroutine is tied to
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        closeTime?.let {
            if(it > 0) {
                binding.ivClose.hide()
                lifecycleScope.launch {
                    delay(it * 1000L)
                    binding.ivClose.show()
                }
            } else {
                binding.ivClose.show()
            }
        }?: kotlin.run {
            binding.ivClose.show()
        }
    }

    override fun setTextCountDownSale(remainTime: Long) {

    }
    @SuppressLint("SetTextI18n")
    override fun showSaleOffUI() {
        // Nothing is drawn until all three product details are present; the next call with loaded
        // data fills the views.
        if(yearSkuDetail == null || yearSaleOffSkuDetail == null || monthSkuDetail == null) return
        val skuDetailMap = BillingManager.getOrCreate().subscriptionMap.value
        val discount =skuDetailMap?.let { CountdownFormatter.getDiscountPercent(it) }
        binding.tvRateSale.text = "$discount% OFF"
        val saleOffPriceInfo = CountdownFormatter.getPricingPhase(yearSaleOffSkuDetail)
        val yearlyPriceInfo =CountdownFormatter.getPricingPhase(yearSkuDetail)
        val monthPriceInfo = CountdownFormatter.getPricingPhase(monthSkuDetail)
        if(saleOffPriceInfo == null || yearlyPriceInfo == null || monthPriceInfo == null) return
        // Locale.ROOT makes the lowercasing of the year label the same on every device locale.
        val salePrice = String.format(getString(
                    R.string.sale_price_rate),saleOffPriceInfo.formattedPrice, getString(R.string.year).lowercase(Locale.ROOT))
        val originPrice = String.format(getString(R.string.origin_price_rate),
            yearlyPriceInfo.formattedPrice)
        // The sale price and the regular price share one string so that one set of spans can style
        // only the regular-price part.
        val highlight = "$salePrice$originPrice"
        val span = SpannableString(highlight)
        // The spans run from salePrice.length to the end, so they cover only the regular price;
        // with a 12-character sale part and a 25-character whole, characters 12 to 24 are styled.
        span.setSpan(
                ForegroundColorSpan(Color.parseColor("#898989")), salePrice.length, highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StrikethroughSpan(), salePrice.length, highlight.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The typeface is set before super.updateDrawState, so the text is both scaled to 70% and
        // drawn in the origin-price font.
        span.setSpan(object : RelativeSizeSpan(0.7f){
            override fun updateDrawState(ds: TextPaint) {

                ds.typeface = ResourcesCompat.getCachedFont(this@IAPSaleOffUSActivity, R.font.origin_price_font)
                super.updateDrawState(ds)
            }

        }, salePrice.length, highlight.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvSaleOffPrice.text =span
        // price is given in micros
        val dividePrice = (saleOffPriceInfo.priceAmountMicros.toDouble().div(1000000)) / 12
        binding.tvYearlyPrice.text = String.format(getString(R.string.only_price_month_rate), "$", ceilPrice(dividePrice))
    }

    /**
     * Rounds up to whole cents: 4.1658 × 100 = 416.58, ceil gives 417, and 417 / 100 = 4.17.
     */
    private fun ceilPrice(dividePrice: Double) = kotlin.math.ceil(dividePrice.times(100)).div(100)

    private fun formatPrice(price: String): Double {
        return price.replace("[₫$]".toRegex(), "").
                replace(",", ".").trim().toDouble()
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, showButton: Boolean, isShowTwoButton: Boolean): Intent {
            // Only showButton is stored, under the key "from_user".
            val intent = Intent(context, IAPSaleOffUSActivity::class.java)
            intent.putExtra("from_user", showButton)
            return intent
        }
    }
}
