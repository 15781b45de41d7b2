/*
 * Runs the yearly sale-off purchase screen built on BaseIAPActivity. Creation records the start
 * time and sets the two-line auto-renew notice. initEvent selects the yearly plan, reports an
 * A/B-test status, wires the buttons and can hold back the close button for a delay from
 * preferences. showSaleOffUI compares the sale-off and regular yearly prices to show the percent
 * saved, the amount saved, the struck-through regular price and the sale price. Leaving the screen
 * can open the free-trial screen when both billing flags allow it. Several base hooks are
 * overridden with empty bodies.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import prefs.AppPrefs
import logging.AppLogger
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.ActivityIapSaleoffBinding
import com.tp.tracking.event.StatusType
import utils.CountdownFormatter
import utils.hide
import utils.onClick
import utils.show
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class IapSaleOffActivity : BaseIAPActivity<ActivityIapSaleoffBinding>() {
    override val typeChangeListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
        }
    }

    /**
     * Formats with the device's default locale, for example 1234.5 becomes "1,234.5" under a US
     * locale. If formatting throws, the result is null.
     */
    private fun numberFormat(d: Double): String? {
        var formatNumber: String? = null
        try {
            val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
            formatNumber = numberFormat.format(d).toString()
        } catch (e: Exception) {
            AppLogger.log("numberFormat: ${e.printStackTrace()}")
        }
        return formatNumber
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iap_saleoff)
        // The creation time is stored in milliseconds before the base onCreate runs.
        timeUseIAP = System.currentTimeMillis()
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // The two auto-renew strings are joined with a newline so the notice shows on two lines.
        binding.tvAutoRenew.text = "${getString(R.string.auto_renew_line_1)}\n${getString(R.string.auto_renew_line_2)}"
    }

    override fun initEvent() {
        super.initEvent()
        skuType.set(SkuType.YEARLY)
        // Reports the A/B-test status as OK when the screen's events are set up, if a tracker is
        // present. The back path below can report NOK.
        BillingManager.getOrCreate().trackingIap?.let {
            it.setAbTest(StatusType.OK)
        }
        // Close goes through onBackPressed, so the free-trial redirect there applies to this
        // button as well.
        binding.ivClose.onClick {
            onBackPressed()
        }
        binding.tvTermOfUse.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/")))
        }
        binding.btnStartTrial.setOnClickListener {
            onClickBtnStartTrail()
        }
        // closeDelay is given in seconds
        val closeTime = AppPrefs.get(this).closeButtonDelay
        // The close button starts hidden only when the delay is positive. For 5 it appears after
        // 5000 ms, and a zero, negative or missing delay shows it at once.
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

    override fun onBackPressed() {
        super.onBackPressed()
        // fromBanner is cleared before the free-trial screen starts, so this redirect happens once
        // per banner entry. The screen finishes in every case.
        if(BillingManager.getOrCreate().freeTrial && BillingManager.getOrCreate().fromBanner) {
            BillingManager.getOrCreate().fromBanner = false
            BillingManager.getOrCreate().trackingIap?.let {
                it.setAbTest(StatusType.NOK)
            }
            startActivity(IAPActivityFreeTrial.getStartIntent(this, false, false, true, false))
        }
        finish()
    }

    override fun setTextCountDownSale(remainTime: Long) {

    }
    @SuppressLint("SetTextI18n")
    override fun showSaleOffUI() {
        if(yearSkuDetail == null || yearSaleOffSkuDetail == null || monthSkuDetail == null) return
        val saleOffPriceInfo = CountdownFormatter.getPricingPhase(yearSaleOffSkuDetail)
        val yearlyPriceInfo =CountdownFormatter.getPricingPhase(yearSkuDetail)
        val monthPriceInfo = CountdownFormatter.getPricingPhase(monthSkuDetail)
        if(saleOffPriceInfo == null || yearlyPriceInfo == null || monthPriceInfo == null) return
        val  now = saleOffPriceInfo.priceAmountMicros

        val beforePrice = yearlyPriceInfo.priceAmountMicros

        // With 29,990,000 sale micros and 49,990,000 regular micros: 1 − 0.59992 = 0.40008, × 100
        // rounds to "40%". If either price is zero, rateSave keeps its earlier text.
        if(beforePrice > 0 && now > 0)
            binding.rateSave.text = "${((1 - now*1.0/ beforePrice)*100).roundToInt()}%"
        binding.tvPriceSave.visibility = View.VISIBLE
        // prices are given in micros
        val priceSave = (yearlyPriceInfo.priceAmountMicros - saleOffPriceInfo.priceAmountMicros).toDouble().div(1000000)
        binding.tvPriceSave.text = "${getString(R.string.price_save_label)} ${numberFormat(ceilPrice(priceSave))} ${saleOffPriceInfo.priceCurrencyCode}/${getString(R.string.year)}"
        // The flag is OR-ed in so that paint flags already set on the view are kept.
        binding.tvYearlyPrice.paintFlags = binding.tvYearlyPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvYearlyPrice.text = yearlyPriceInfo.formattedPrice
        binding.title1.show()
        binding.tvSaleOffPrice.show()
        binding.tvSaleOffPrice.text = "${saleOffPriceInfo.formattedPrice}/${getString(R.string.year)}"
    }

    /**
     * Rounds up to two decimals, for example 20.001 → 2000.1 → 2001 → 20.01.
     */
    private fun ceilPrice(dividePrice: Double) = kotlin.math.ceil(dividePrice.times(100)).div(100)


    /**
     * Empty overrides keep these base hooks from changing this screen's layout.
     */
    override fun showUINoel() {
        //do nothing
    }

    override fun showNormalUI() {

    }
    override fun showSubscribePackInfo(show: Boolean) {
        super.showSubscribePackInfo(show)

    }

    override fun showContainerIAP() {
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, IapSaleOffActivity::class.java)
            return intent
        }
    }
}
