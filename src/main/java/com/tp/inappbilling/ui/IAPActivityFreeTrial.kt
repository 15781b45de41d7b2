/*
 * Shows a subscription paywall with three plan rows (monthly, yearly, and a yearly plan with a
 * free trial), and can swap the plan list for a free-trial invite timeline. onCreate binds the
 * layout and preselects the trial plan; initEvent wires the clicks and calls setUpViewFreeTrial;
 * the show* hooks write prices from Play Billing ProductDetails into the rows, including a per-day
 * price and a sale-off variant with a struck-through regular price. The selected plan lives in
 * skuType, and every row or button click sets it. typeChangeListener restyles the rows from its
 * current value. Tracking origin and pack type are written to BillingManager's shared trackingIap
 * before a purchase starts.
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
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope

import app.billing.BillingManager

import prefs.AppPrefs

import com.android.billingclient.api.ProductDetails
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.ActivityIapFreetrialBinding
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PackType

import logging.AppLogger

import utils.CountdownFormatter
import utils.hide
import utils.setOnClick
import utils.show

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IAPActivityFreeTrial : BaseIAPActivity<ActivityIapFreetrialBinding>() {

    /**
     * Read by initEvent to decide whether ivClose is shown. setUpViewFreeTrial sets it to false
     * for the limited-version case, so it must run before that check.
     */
    private var canShowButtonClose = true

    companion object {
        /**
         * Builds the launch intent and stores fromUser, showFreeTrial and showInviteVipThreeDay as
         * boolean extras under string keys. All flags default to false.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context,
            fromUser: Boolean = false,
            fromCloseButton: Boolean = false,
            showFreeTrial: Boolean = false,
            showInviteVipThreeDay: Boolean = false
        ): Intent {
            val intent = Intent(context, IAPActivityFreeTrial::class.java)
            intent.putExtra("from_user", fromUser)
            intent.putExtra("show_free_trial", showFreeTrial)
            intent.putExtra("show_invite_vip_three_day", showInviteVipThreeDay)
            return intent
        }
    }

    /**
     * Intentional no-op override: this screen has no seasonal variant.
     */
    override fun showUINoel() {}

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate runs, so anything the base class does
        // during its own onCreate already sees the inflated views.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_iap_freetrial
        )
        // Epoch milliseconds at which the screen was opened.
        timeUseIAP = System.currentTimeMillis()
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Preselects the free-trial plan. The user starts on the trial row unless showSaleOffUI
        // later switches to YEARLY.
        skuType.set(SkuType.YEAR_TRIAL)
        // Auto-renew notice and cancel-anytime notice are stacked on two lines in one TextView.
        binding.tvAutoRenew.text = getString(R.string.v1_menu_facelift_ver2_optimization_auto_renew)+"\n"+getString(R.string.v1_menu_facelift_ver2_optimization_cancel_anytime)
    }

    /**
     * Maps the current skuType to the row UI. Exactly one row container is selected and shows the
     * selected check icon, and the best-value badge is active only for the trial row. Any other
     * skuType value falls into the else branch and leaves the views unchanged.
     */
    override val typeChangeListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when (skuType.get()) {
                SkuType.MONTHLY -> {
                    binding.viewGroupPackMonth.isSelected = true
                    binding.viewGroupPackYear.isSelected = false
                    binding.viewThreeDayFreeTrial.isSelected = false
                    binding.imgCheckMonth.setImageResource(R.drawable.ic_check_selected)
                    binding.imgCheckYearly.setImageResource(R.drawable.ic_check_unselected)
                    binding.imgCheckThreeDayFreeTrial.setImageResource(R.drawable.ic_check_unselected)
                    binding.tvGoVip.text = getString(R.string.pro_bundle_v1_onboarding_v7_trial_get_started)
                    binding.tvBestValueActive.hide()
                    binding.tvBestValueNormal.show()
                    // The year-save badge is only restyled when the pref is exactly true. A null
                    // pref counts as false.
                    if (AppPrefs.getInstance(this@IAPActivityFreeTrial).isYearSaveVisible == true) {
                        binding.tvYearSave.setBackgroundResource(R.drawable.bg_year_save_normal)
                        binding.tvYearSave.setTextColor(
                            ContextCompat.getColor(
                                this@IAPActivityFreeTrial,
                                R.color.year_save_text_normal
                            )
                        )
                    }
                }

                SkuType.YEARLY -> {
                    binding.viewGroupPackMonth.isSelected = false
                    binding.viewGroupPackYear.isSelected = true
                    binding.viewThreeDayFreeTrial.isSelected = false
                    binding.imgCheckMonth.setImageResource(R.drawable.ic_check_unselected)
                    binding.imgCheckYearly.setImageResource(R.drawable.ic_check_selected)
                    binding.imgCheckThreeDayFreeTrial.setImageResource(R.drawable.ic_check_unselected)
                    binding.tvGoVip.text = getString(R.string.pro_bundle_v1_onboarding_v7_trial_get_started)
                    binding.tvBestValueActive.hide()
                    binding.tvBestValueNormal.show()
                    if (AppPrefs.getInstance(this@IAPActivityFreeTrial).isYearSaveVisible == true) {
                        // Only the YEARLY branch gives the year-save badge its selected background
                        // and text color. The other two branches reset it to normal.
                        binding.tvYearSave.setBackgroundResource(R.drawable.bg_year_save_selected)
                        binding.tvYearSave.setTextColor(
                            ContextCompat.getColor(
                                this@IAPActivityFreeTrial,
                                R.color.year_save_text_selected
                            )
                        )
                    }
                }

                SkuType.YEAR_TRIAL -> {
                    binding.viewThreeDayFreeTrial.isSelected = true
                    binding.viewGroupPackMonth.isSelected = false
                    binding.viewGroupPackYear.isSelected = false
                    binding.imgCheckMonth.setImageResource(R.drawable.ic_check_unselected)
                    binding.imgCheckYearly.setImageResource(R.drawable.ic_check_unselected)
                    binding.imgCheckThreeDayFreeTrial.setImageResource(R.drawable.ic_check_selected)
                    binding.tvGoVip.text = getString(R.string.pro_bundle_v1_onboarding_v7_trial_get_started)
                    binding.tvBestValueActive.show()
                    binding.tvBestValueNormal.hide()
                    binding.tvGoVip.text = getString(R.string.v1_menu_facelift_ver2_optimization_start_my_journey)
                    skuType.set(SkuType.YEAR_TRIAL)
                    if (AppPrefs.getInstance(this@IAPActivityFreeTrial).isYearSaveVisible == true) {
                        binding.tvYearSave.setBackgroundResource(R.drawable.bg_year_save_normal)
                        binding.tvYearSave.setTextColor(
                            ContextCompat.getColor(
                                this@IAPActivityFreeTrial,
                                R.color.year_save_text_normal
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Regular (no-sale) prices. Nothing is written unless both the year and month details have
     * loaded. The yearly row uses the yearly pricing phase (discountType = true), while the trial
     * row uses the default phase of the same year product.
     */
    override fun showNormalUI() {
        val detailYear = yearSkuDetail
        val detailMonth = monthSkuDetail
        if (detailYear != null && detailMonth != null) {
            priceAmountOnlyDay(detailMonth, binding.txtSubPriceMonth)
            priceAmountOnlyDay(detailYear, binding.txtSubPriceYearly, true)
            priceAmountOnlyDay(detailYear, binding.txtSubPriceThreeDayFreeTrial)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showSaleOffUI() {
        val detailYear = yearSkuDetail
        val detailSaleOffYear = yearSaleOffSkuDetail
        val detailMonth = monthSkuDetail
        if (detailYear != null && detailSaleOffYear != null && detailMonth != null) {
            binding.imgPro.hide()
            binding.tvYearSave.show()
            skuType.set(SkuType.YEARLY)
            val pricingPhraseSaleOff =
                CountdownFormatter.getPricingPhase(detailSaleOffYear)
            val pricingPhraseYear =
                CountdownFormatter.getPricingPhase(detailYear)
            val pricingPhraseMonth =
                CountdownFormatter.getPricingPhase(detailMonth)
            if (pricingPhraseYear == null || pricingPhraseMonth == null || pricingPhraseSaleOff == null) return

            val valueYear = pricingPhraseYear.priceAmountMicros
            val valuePackMonth =
                pricingPhraseMonth.priceAmountMicros
            val valueSaleOff =
                pricingPhraseSaleOff.priceAmountMicros

            val priceSaleOff =
                pricingPhraseSaleOff.formattedPrice
            val priceYear =
                pricingPhraseYear.formattedPrice

            // msg is the sale price followed by the per-year unit, built from the price_rate
            // format string.
            val msg = String.format(
                getString(R.string.price_rate),
                pricingPhraseSaleOff.formattedPrice,
                getString(R.string.v1_net_newui_year)
            )

            // The text is msg, one space, then the regular year price. Every span below covers
            // only the part after the space. For example, if msg is 12 characters and priceYear is
            // "$29.99", the spans cover indices 13 to 19.
            val spannableString =
                SpannableString("$msg ${priceYear}")
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#5e646c")),
                msg.length + 1,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                StrikethroughSpan(),
                msg.length + 1,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Shrinks the struck-through regular price to 70% and draws it in the price font. The
            // typeface is set before super.updateDrawState, which then applies the size ratio to
            // the same paint.
            spannableString.setSpan(object : RelativeSizeSpan(0.7f) {
                override fun updateDrawState(ds: TextPaint) {
                    ds.typeface    =
                        ResourcesCompat.getCachedFont(this@IAPActivityFreeTrial, R.font.font_price)
                    super.updateDrawState(ds)
                }
            }, msg.length + 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.viewSaleOffPrice.show()

            // Discount percent from the micro amounts. With a sale of 5,000,000 and a year price
            // of 20,000,000, this gives 1 - 0.25 = 0.75, shown as "75%" and "OFF" on two lines. If
            // either amount is not positive, tvSaleRate keeps its previous text.
            if (valueYear > 0 && valueSaleOff > 0) {
                binding.tvSaleRate.text =
                    "${
                        ((1 - (valueSaleOff * 1.0 / valueYear)) * 100).roundToInt()
                    }%\n" + "OFF"
            }

            binding.tvSaleOffPrice.text = spannableString

            // Two-line yearly price: the sale price on top, the regular price below.
            val priceYearlySaleOff = "$priceSaleOff\n$priceYear"

            val spannableStringSaleOff = SpannableString(priceYearlySaleOff)
            // The sale price (first line) is drawn white.
            spannableStringSaleOff.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                0,
                priceSaleOff.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The start index priceSaleOff.length + 1 skips the newline, so only the regular price
            // on the second line is struck through and shrunk to 60%.
            spannableStringSaleOff.setSpan(
                StrikethroughSpan(),
                priceSaleOff.length + 1,
                priceYearlySaleOff.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableStringSaleOff.setSpan(object : RelativeSizeSpan(0.6f) {
                override fun updateDrawState(ds: TextPaint) {
                    ds.typeface    =
                        ResourcesCompat.getCachedFont(this@IAPActivityFreeTrial, R.font.font_price)
                    super.updateDrawState(ds)
                }
            },priceSaleOff.length + 1, priceYearlySaleOff.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.txtPriceYearly.text = spannableStringSaleOff

            // Replaces every occurrence of the literal "60" in the save string with the computed
            // percent; with the numbers above it reads 75. When either amount is not positive, the
            // badge is hidden instead.
            if (valueYear > 0 && valueSaleOff > 0) {
                binding.tvYearSave.text =
                    getString(R.string.save_subscribe_one_year).replace(
                        "60",
                        ((1 - (valueSaleOff * 1.0 / valueYear)) * 100).roundToInt().toString()
                    )
            } else {
                binding.tvYearSave.visibility = View.GONE
            }

            // Per-day prices. The yearly row is priced from the sale-off product, while the trial
            // row stays on the regular year product.
            priceAmountOnlyDay(detailMonth, binding.txtSubPriceMonth)
            priceAmountOnlyDay(detailSaleOffYear, binding.txtSubPriceYearly)

            priceAmountOnlyDay(detailYear, binding.txtSubPriceThreeDayFreeTrial)
        }
    }

    /**
     * Intentional no-op override: this screen shows no sale countdown.
     */
    override fun setTextCountDownSale(countDown: Long) {}

    @SuppressLint("SetTextI18n")
    private fun setUpViewFreeTrial() {
        // true when an invite screen is shown; closing it then bypasses this activity's back handling
        var canOnBackPressed = false
        // Free-trial invite mode: hides the plan list, shows the timeline, and sets the tracking
        // origin to HOME_FREE_TRIAL with no pack chosen yet.
        if (isShowInviteFreeTrial == true) {
            canShowButtonClose = true
            canOnBackPressed = true
            BillingManager.getOrCreate().trackingIap?.fromUi = FromIAP.HOME_FREE_TRIAL
            BillingManager.getOrCreate().trackingIap?.packType = PackType.NONE
            binding.viewContainerIAP.visibility = View.GONE
            binding.viewContainerFreeTrial.visibility = View.VISIBLE
            binding.tvTitle2.text = String.format(getString(R.string.tv_in_day), 2)
            binding.tvTitle3.text = String.format(getString(R.string.tv_in_day), 3)
            binding.tvMess1.text = getString(R.string.onboarding_pricing_no_charge_today) + " - " + getString(R.string.onboarding_pricing_cancel_anytime)
        }

        // Three-day invite mode. If both invite flags are true, this block runs second and
        // overrides tvTitle2, tvTitle3 and tvMess1 set by the block above.
        if (isShowInviteVipThreeDay == true) {
            canShowButtonClose = true
            canOnBackPressed = true
            scheduleNotifyInApp = true
            // fromUi becomes TRY_FREE unless the screen was opened from one of the four listed
            // free-trial origins, which are kept for tracking.
            if (BillingManager.getOrCreate().trackingIap?.fromUi != FromIAP.DETAIL_BANNER_FREE_TRIAL &&
                BillingManager.getOrCreate().trackingIap?.fromUi != FromIAP.BACK_DETAIL_FREE_TRIAL &&
                BillingManager.getOrCreate().trackingIap?.fromUi != FromIAP.BANNER_PROFILE_FREE_TRIAL &&
                BillingManager.getOrCreate().trackingIap?.fromUi != FromIAP.BANNER_PREMIUM_FREE_TRIAL
            ) {
                BillingManager.getOrCreate().trackingIap?.fromUi = FromIAP.TRY_FREE
            }
            BillingManager.getOrCreate().trackingIap?.packType = PackType.NONE

            binding.viewContainerIAP.visibility = View.GONE
            binding.viewContainerFreeTrial.visibility = View.VISIBLE

            binding.tvMess1.visibility = View.GONE
            binding.tvMess2.text = String.format(getString(R.string.tv_try_premium), 3)
            binding.tvTitle1.text = getString(R.string.pro_bundle_v3_onboarding_v7_timeline_title1)
            binding.tvTitle2.text = getString(R.string.pro_bundle_v3_onboarding_v7_timeline_title2)
            binding.tvTitle3.text = getString(R.string.pro_bundle_v3_onboarding_v7_timeline_title3)

            binding.tvDesTitle1.text = getString(R.string.pro_bundle_v3_onboarding_v7_timeline_des1)
            binding.tvDesTitle2.text = getString(R.string.pro_bundle_v3_onboarding_v7_timeline_des2)
            binding.tvDesTitle3.text = getString(R.string.pro_bundle_v3_onboarding_v7_timeline_des3)

            binding.line1.visibility = View.INVISIBLE
            binding.line2.visibility = View.INVISIBLE

            binding.icon1.setImageResource(R.drawable.ic_timeline_step1)
            binding.icon2.setImageResource(R.drawable.ic_timeline_step2)
            binding.icon3.setImageResource(R.drawable.ic_timeline_step3)
        }

        // In invite mode the close button sets isSavedReady and calls the parent class's
        // onBackPressed directly. This skips this class's override, so no loading post, no banner
        // relaunch and no extra finish. Otherwise it goes through this class's onBackPressed.
        binding.ivClose.setOnClick {
            if (canOnBackPressed) {
                BillingManager.isSavedReady = true
                super.onBackPressed()
            } else {
                onBackPressed()
            }
        }

        binding.tvTermOfUse2.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"))
            startActivity(intent)
        }

        // Picks the pack from BillingManager's freeTrial flag: YEAR_TRIAL when true, YEARLY when
        // false. It writes both the tracking pack type and skuType before onClickBtnStartTrail, so
        // the purchase flow sees the chosen plan.
        binding.btnFreeTrial.setOnClickListener {
            if (BillingManager.getOrCreate().freeTrial) {
                BillingManager.getOrCreate().trackingIap?.packType = PackType.YEAR_TRIAL
                skuType.set(SkuType.YEAR_TRIAL)
            } else {
                BillingManager.getOrCreate().trackingIap?.packType = PackType.YEAR
                skuType.set(SkuType.YEARLY)
            }
            onClickBtnStartTrail()
        }
        // Subtitle of the trial row: the day-count text formatted with 3, a space, then the
        // cancel-anytime text.
        binding.txtSubThreeDayFreeTrial.text = String.format(
            getString(R.string.tv_day_free_trial),
            3
        ) + " " + getString(R.string.onboarding_pricing_cancel_anytime)

        // Both invite modes stop here, so the underlined limited-version link and the close-button
        // hiding below apply only to the regular paywall.
        if (canOnBackPressed) return
        val textUniquePromotionStr = getString(R.string.tv_limited_version)

        val content = SpannableString(textUniquePromotionStr)
        content.setSpan(
            UnderlineSpan(),
            0,
            textUniquePromotionStr.length,
            0
        )
        binding.tvLimitedVersion.text = content

        // All three must hold: country code "US", age tier "high", and the limited-version pref
        // exactly true. In that case the close button stays hidden (canShowButtonClose = false, so
        // initEvent won't show it), and the limited-version link becomes the way out.
        if ("US" == BillingManager.getOrCreate().countryCode &&
            BillingManager.getOrCreate().ageTier == "high"
            && AppPrefs.getInstance(this).isLimitedVersion == true
        ) {
            canShowButtonClose = false
            binding.ivClose.hide()
            binding.tvLimitedVersion.visibility = View.VISIBLE

            binding.tvLimitedVersion.setOnClick {
                if (canOnBackPressed) {
                    BillingManager.isSavedReady = true
                    super.onBackPressed()
                } else {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE: the plan container keeps its layout space while hidden.
     */
    override fun showContainerIAP() {
        binding.viewContainerIAP.visibility = View.INVISIBLE
    }

    /**
     * For TOP_BAR and DIALOG_REWARD origins, loading is posted as true before the activity is
     * left. Any observers of BillingManager.loading receive it asynchronously through postValue.
     */
    override fun onBackPressed() {
        if (BillingManager.getOrCreate().trackingIap?.fromUi == FromIAP.TOP_BAR || BillingManager.getOrCreate().trackingIap?.fromUi == FromIAP.DIALOG_REWARD) {
            BillingManager.getOrCreate().loading.postValue(true)
        }
        super.onBackPressed()

        // fromBanner is cleared before relaunching, so backing out of the relaunched screen does
        // not start yet another one. The new instance is opened with showFreeTrial = true.
        if (BillingManager.getOrCreate().fromBanner == true) {
            BillingManager.getOrCreate().fromBanner = false
            startActivity(getStartIntent(this, showFreeTrial = true))
        }
        finish()
    }

    /**
     * Order matters: super.initEvent first, then setUpViewFreeTrial, which may clear
     * canShowButtonClose before the close-button check below reads it.
     */
    override fun initEvent() {
        super.initEvent()
        setUpViewFreeTrial()
        binding.tvAppNamePro.text = setTextHeader()
        binding.viewGroupPackYear.setOnClickListener {
            skuType.set(SkuType.YEARLY)
        }
        binding.viewGroupPackMonth.setOnClickListener {
            skuType.set(SkuType.MONTHLY)
        }
        binding.viewThreeDayFreeTrial.setOnClickListener {
            skuType.set(SkuType.YEAR_TRIAL)
        }
        binding.tvTermOfUse.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"))
            startActivity(intent)
        }
        binding.btnGoVip.setOnClickListener {
            onClickBtnStartTrail()
        }
        // closeButtonDelay is in seconds: a value of 3 shows the close button after 3000 ms. A
        // null, zero or negative value shows it immediately. The delayed show is tied to
        // lifecycleScope, so it is cancelled once the activity is destroyed.
        val cDelay = AppPrefs.getInstance(this).closeButtonDelay
        if (canShowButtonClose) {
            if (cDelay != null && cDelay > 0) {
                lifecycleScope.launch {
                    delay(cDelay.toLong() * 1000)
                    binding.ivClose.show()
                }
            } else {
                binding.ivClose.show()
            }
        }
    }

    /**
     * Formats with the device locale's grouping and decimal separators; for example, 0.09 becomes
     * "0,09" in a locale that uses comma decimals. Returns null if formatting throws, and the
     * caller then falls back to the raw Double.
     */
    private fun numberFormat(value: Double): String? {
        return try {
            NumberFormat.getNumberInstance(Locale.getDefault()).format(value)
                .toString()
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("numberFormat: $Unit")
            return null
        }
    }

    /**
     * Writes "<currency code> <per-day text>" into view. Nothing is written when the pricing phase
     * is null. With discountType = true the yearly pricing phase is used instead of the default
     * one.
     */
    private fun priceAmountOnlyDay(
        detailPriceYear: ProductDetails,
        view: TextView,
        discountType: Boolean = false
    ) {
        val pricingPrice =
            if (discountType) CountdownFormatter.getYearlyPricingPhase(detailPriceYear) else CountdownFormatter.getPricingPhase(detailPriceYear)
        if (pricingPrice != null) {
            val currencyCode = pricingPrice.priceCurrencyCode

            // price per day: the monthly pack spreads over 30 days, everything else over 360
            val value: Double = when (detailPriceYear.productId) {
                "com.tp.produce.one_month" -> (pricingPrice.priceAmountMicros / 1000000.toDouble()) / 30
                else -> (pricingPrice.priceAmountMicros / 1000000.toDouble()) / 360
            }
            // Worked example: a monthly price of 9,990,000 micros is 9.99 / 30 = 0.333, rounded up
            // to 0.34. A yearly price of 29,990,000 micros is 29.99 / 360 = 0.0833, rounded up to
            // 0.09. The result becomes e.g. "USD" followed by the tv_day text holding 0.09.
            try {
                val valueCeil = value.ceilPrice()
                val formatValue = numberFormat(valueCeil) ?: valueCeil
                view.text = "$currencyCode ${String.format(getString(R.string.tv_day), formatValue)}"
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("priceAmountOnlyDay: $Unit")
            }
        }
    }

    @Suppress("SetTextI18n")
    override fun showSubscribePackInfo(isSale: Boolean) {
        val detailPriceMonth = monthSkuDetail

        detailPriceMonth?.let {
            try {
                val pricingPriceMonth = CountdownFormatter.getPricingPhase(it)
                if (pricingPriceMonth != null) {
                    binding.txtPriceMonth.text = pricingPriceMonth.formattedPrice
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("showSubscribePackInfo: $Unit")
            }
        }

        // The returns below are non-local, because let is inline. A null year pricing phase exits
        // showSubscribePackInfo itself, so the remaining block and the super call are skipped.
        yearSkuDetail?.let {
            try {
                val pricingPriceYear = CountdownFormatter.getPricingPhase(it) ?: return
                binding.txtPriceThreeDayFreeTrial.text = pricingPriceYear.formattedPrice
                binding.txtPriceThreeDayFreeTrial.text = pricingPriceYear.formattedPrice + "/" + getString(R.string.v1_net_newui_year)
                // Writes the after-trial sentence with the 3-day default and the regular year
                // price.
                binding.tvMess3.setTextPriceAfterTrail(pricingPriceYear.formattedPrice)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("showSubscribePackInfo: $Unit")
            }
        }

        yearSkuDetail?.let {
            try {
                val pricingPriceYear = CountdownFormatter.getYearlyPricingPhase(it) ?: return
                binding.txtPriceYearly.text = pricingPriceYear.formattedPrice
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("showSubscribePackInfo: $Unit")
            }
        }
        super.showSubscribePackInfo(isSale)
    }

    /**
     * Rounds up to whole cents, never down: 0.0833 becomes ceil(8.33) / 100 = 0.09, while 0.34
     * stays 0.34.
     */
    private fun Double.ceilPrice(): Double {
        return ceil(this * 100) / 100
    }

    /**
     * A null price leaves the current text untouched. Otherwise the text is the tv_try_day format
     * filled with the day count, then the price.
     */
    private fun TextView.setTextPriceAfterTrail(price: String?, days: Int = 3) {
        price ?: return
        try {
            text = SpannableString(String.format(getString(R.string.tv_try_day), days, price))
        } catch (e: Exception) {
            // the text stays as it was when the format fails
        }
    }
}
