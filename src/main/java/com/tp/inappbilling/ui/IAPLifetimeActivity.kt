/*
 * Shows a purchase screen offering month, year and lifetime packs, or one of two free-trial
 * layouts when the invite flags are set. onCreate binds the layout and makes lifetime the default
 * selection, and initEvent wires the pack cards to skuType. typeChangeListener redraws the cards,
 * check icons, button text and labels for the chosen skuType. The price overrides fill text views
 * from the product details held in the base class, converting micro-units into per-day prices,
 * sale percentages and yearly savings. setUpViewFreeTrial runs first in initEvent and may clear
 * canShowButtonClose, which initEvent then checks before revealing the close button. Branches
 * throughout read shared BillingManager state (freeTrial, trackingIap, fromBanner) and the premium
 * flag in AppPrefs.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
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

import com.android.billingclient.api.ProductDetails
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.ActivityIapLifetimeBinding
import com.tp.inappbilling.ui.BaseIAPActivity.SkuType
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PackType

import app.billing.BillingManager
import prefs.AppPrefs
import logging.AppLogger
import utils.getPricingPhase
import utils.hide
import utils.setOnSafeClick
import utils.show

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class IAPLifetimeActivity : BaseIAPActivity<ActivityIapLifetimeBinding>() {

    /**
     * Controls whether initEvent reveals ivClose. Only the limited-version branch of
     * setUpViewFreeTrial clears it. That branch runs earlier in initEvent, so the countdown check
     * later in initEvent sees the cleared value.
     */
    private var canShowButtonClose = true

    /**
     * Redraws the selection state whenever skuType changes. Each handled branch marks one of the
     * three pack cards selected, swaps the check icons to match, and sets the main button text.
     * Unhandled values such as YEAR_TRIAL fall into the empty else branch and leave the views
     * unchanged.
     */
    override val typeChangeListener: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                when (skuType.get()) {
                    SkuType.MONTHLY -> {
                        binding.viewGroupPackMonth.isSelected = true
                        binding.viewGroupPackYear.isSelected = false
                        binding.packLifetime.isSelected = false
                        binding.imgCheckMonth.setImageResource(R.drawable.ic_check_selected)
                        binding.imgCheckYearly.setImageResource(R.drawable.ic_check_unselected)
                        binding.imgCheckLifetime.setImageResource(R.drawable.ic_check_unselected)
                        binding.tvGoVip.text = getString(R.string.pro_bundle_v1_onboarding_v7_trial_get_started)
                        // A non-premium user with a free trial available sees the normal
                        // extra-session label. Otherwise, premium users only get the year-save
                        // badge restyled as unselected, because the month card is now the active
                        // one.
                        if (AppPrefs.get(this@IAPLifetimeActivity)
                                .isPremium != true && BillingManager.getOrCreate().freeTrial
                        ) {
                            binding.tvExtraSessionActive.hide()
                            binding.tvExtraSessionNormal.show()
                        } else {
                            if (AppPrefs.get(this@IAPLifetimeActivity).isPremium == true) {
                                binding.tvYearSave.setBackgroundResource(R.drawable.bg_year_save_normal)
                                binding.tvYearSave.setTextColor(
                                    ContextCompat.getColor(
                                        this@IAPLifetimeActivity, R.color.year_save_text_normal
                                    )
                                )
                            }
                        }
                        // The highlighted best-value badge is reserved for lifetime, so the month
                        // card shows the plain variant.
                        binding.tvBestValue.hide()
                        binding.tvBestValueNormal.show()
                    }

                    SkuType.YEARLY -> {
                        binding.viewGroupPackMonth.isSelected = false
                        binding.viewGroupPackYear.isSelected = true
                        binding.packLifetime.isSelected = false
                        binding.imgCheckMonth.setImageResource(R.drawable.ic_check_unselected)
                        binding.imgCheckYearly.setImageResource(R.drawable.ic_check_selected)
                        binding.imgCheckLifetime.setImageResource(R.drawable.ic_check_unselected)
                        // When a trial is available, the year card becomes the trial offer.
                        // Setting YEAR_TRIAL here lands in the empty else branch if this callback
                        // runs again, so the yearly drawing above stays in place.
                        if (AppPrefs.get(this@IAPLifetimeActivity)
                                .isPremium != true && BillingManager.getOrCreate().freeTrial
                        ) {
                            binding.tvGoVip.text = getString(R.string.v1_menu_facelift_ver2_optimization_start_my_journey)
                            skuType.set(SkuType.YEAR_TRIAL)
                            binding.tvExtraSessionActive.show()
                            binding.tvExtraSessionNormal.hide()
                        } else {
                            if (AppPrefs.get(this@IAPLifetimeActivity).isPremium == true) {
                                // For premium users the badge gets the selected styling, matching
                                // the highlighted year card.
                                binding.tvYearSave.setBackgroundResource(R.drawable.bg_year_save_selected)
                                binding.tvYearSave.setTextColor(
                                    ContextCompat.getColor(
                                        this@IAPLifetimeActivity, R.color.year_save_text_selected
                                    )
                                )
                            }
                        }
                        binding.tvBestValue.hide()
                        binding.tvBestValueNormal.show()
                    }

                    SkuType.LIFETIME -> {
                        binding.packLifetime.isSelected = true
                        binding.viewGroupPackMonth.isSelected = false
                        binding.viewGroupPackYear.isSelected = false
                        binding.imgCheckMonth.setImageResource(R.drawable.ic_check_unselected)
                        binding.imgCheckYearly.setImageResource(R.drawable.ic_check_unselected)
                        binding.imgCheckLifetime.setImageResource(R.drawable.ic_check_selected)
                        binding.tvGoVip.text = getString(R.string.pro_bundle_v1_onboarding_v7_trial_get_started)
                        if (AppPrefs.get(this@IAPLifetimeActivity)
                                .isPremium != true && BillingManager.getOrCreate().freeTrial
                        ) {
                            binding.tvExtraSessionActive.hide()
                            binding.tvExtraSessionNormal.show()
                        } else {
                            if (AppPrefs.get(this@IAPLifetimeActivity).isPremium == true) {
                                binding.tvYearSave.setBackgroundResource(R.drawable.bg_year_save_normal)
                                binding.tvYearSave.setTextColor(
                                    ContextCompat.getColor(
                                        this@IAPLifetimeActivity, R.color.year_save_text_normal
                                    )
                                )
                            }
                        }
                        // Only the lifetime branch shows the highlighted best-value badge and
                        // hides its plain twin.
                        binding.tvBestValue.show()
                        binding.tvBestValueNormal.hide()
                    }

                    else -> {}
                }
            }
        }

    /**
     * Formats with the device locale's grouping and decimal marks, for example 1234.5 becomes
     * "1,234.5" under a US locale. On any exception it returns null so the caller can fall back to
     * the raw number.
     */
    private fun numberFormat(amount: Double): String? {
        return try {
            NumberFormat.getNumberInstance(Locale.getDefault()).format(amount).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.log("numberFormat: $Unit")
            null
        }
    }

    /**
     * Writes a per-day price into textView from the product's pricing phase. If the product has no
     * pricing phase, the view is left untouched.
     */
    private fun priceAmountOnlyDay(productDetails: ProductDetails, textView: TextView) {
        val pricePhase = productDetails.getPricingPhase()
        if (pricePhase != null) {
            // price per day: monthly pack over 30 days, any other pack over 360 days
            val priceMicros = when (productDetails.productId) {
                "com.tp.produce.one_month" -> {
                    // Micros are millionths of the currency unit. For example, 29_990_000 gives
                    // 29.99, and 29.99 / 30 ≈ 0.99967, which ceilPrice turns into 1.00.
                    pricePhase.priceAmountMicros.div(1000000.0) / 30F
                }

                else -> {
                    // For example, 59_990_000 gives 59.99, and 59.99 / 360 ≈ 0.16664, which
                    // ceilPrice rounds up to 0.17.
                    pricePhase.priceAmountMicros.div(1000000.0) / 360F
                }
            }
            try {
                val ceil = ceilPrice(priceMicros)
                // If locale formatting fails, the ceiled Double itself is passed to String.format
                // instead.
                val number = numberFormat(ceil) ?: ceil
                val step1 = getString(R.string.tv_day)
                val step2 = String.format(step1, number)
                // The currency code is prefixed, giving text such as "USD " followed by the
                // formatted per-day string.
                textView.text = "${pricePhase.priceCurrencyCode} $step2"
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("priceAmountOnlyDay: $Unit")
            }
        }
    }

    /**
     * Fills textView with tv_try_day, formatted with the trial length in days and the price. A
     * null price leaves the view unchanged, and a formatting exception is swallowed with the same
     * result.
     */
    private fun setTextPriceAfterTrail(textView: TextView, price: String?, days: Int = 3) {
        if (price == null) return
        try {
            val step1 = getString(R.string.tv_try_day)
            val step2 = String.format(step1, days, price)
            textView.text = SpannableString(step2)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpViewFreeTrial() {
        // Set by either invite flag. It later decides how the close button exits and whether the
        // limited-version setup is skipped.
        var isFreeOffer = false
        // Home free-trial invite: tags tracking as HOME_FREE_TRIAL with no pack, swaps the pack
        // list for the trial container, and fills the timeline days 2 and 3.
        if (isShowInviteFreeTrial == true) {
            isFreeOffer = true
            canShowButtonClose = true
            BillingManager.getOrCreate().trackingIap?.fromUi = FromIAP.HOME_FREE_TRIAL
            BillingManager.getOrCreate().trackingIap?.packType = PackType.NONE
            binding.viewContainerIAP.visibility = View.GONE
            binding.viewContainerFreeTrial.visibility = View.VISIBLE
            binding.tvTitle2.text = String.format(getString(R.string.tv_in_day), 2)
            binding.tvTitle3.text = String.format(getString(R.string.tv_in_day), 3)
            binding.tvMess1.text = getString(R.string.onboarding_pricing_no_charge_today) + " - " + getString(R.string.onboarding_pricing_cancel_anytime)
        }
        // The three-day invite runs after the home invite. If both flags are true, its titles,
        // tracking tag and texts overwrite those set above.
        if (isShowInviteVipThreeDay == true) {
            isFreeOffer = true
            this@IAPLifetimeActivity.canShowButtonClose = true
            // Only this invite sets scheduleNotifyInApp.
            this@IAPLifetimeActivity.scheduleNotifyInApp = true
            BillingManager.getOrCreate().trackingIap?.fromUi = FromIAP.TRY_FREE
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
            // The timeline connectors are hidden while keeping their space, and each step gets its
            // own icon.
            binding.line1.visibility = View.INVISIBLE
            binding.line2.visibility = View.INVISIBLE
            binding.icon1.setImageResource(R.drawable.ic_timeline_step1)
            binding.icon2.setImageResource(R.drawable.ic_timeline_step2)
            binding.icon3.setImageResource(R.drawable.ic_timeline_step3)
        }
        // On a free-offer screen, closing sets BillingManager.isSavedReady and calls the base
        // onBackPressed directly. That skips this class's override, so no loading signal is posted
        // and no free-trial relaunch happens.
        binding.ivClose.setOnSafeClick {
            if (isFreeOffer) {
                BillingManager.isSavedReady = true
                super.onBackPressed()
            } else {
                onBackPressed()
            }
        }
        binding.tvTermOfUse2.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/")))
        }
        // The trial button buys the year pack. It uses the trial variant when BillingManager
        // reports a free trial, and the plain yearly pack otherwise, with tracking tagged to
        // match.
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
        // The yearly subtitle advertises the three-day trial only to non-premium users with a
        // trial available.
        if (AppPrefs.get(this@IAPLifetimeActivity)
                .isPremium != true && BillingManager.getOrCreate().freeTrial
        ) {
            binding.txtSubYearly.text =
                String.format(getString(R.string.tv_day_free_trial), 3) + " " + getString(R.string.onboarding_pricing_cancel_anytime)
        }
        // Free-offer screens stop here, so the limited-version link and the forced no-close rule
        // below apply only to the regular pack screen.
        if (isFreeOffer) return
        val spannableString = SpannableString(getString(R.string.tv_limited_version))
        val range = UnderlineSpan()
        // The underline spans the whole string, from 0 to its length.
        spannableString.setSpan(range, 0, spannableString.length, 0)
        binding.tvLimitedVersion.text = spannableString
        // For US users with ageTier "high" who are flagged VIP, the close button is suppressed.
        // Clearing canShowButtonClose also stops initEvent's countdown from revealing it, and
        // tvLimitedVersion becomes the way out.
        if ("US" == BillingManager.getOrCreate().countryCode && BillingManager.getOrCreate().ageTier == "high" && AppPrefs.get(
                this
            ).isVipUser == true
        ) {
            this@IAPLifetimeActivity.canShowButtonClose = false
            binding.ivClose.hide()
            binding.tvLimitedVersion.visibility = View.VISIBLE
            binding.tvLimitedVersion.setOnSafeClick {
                if (isFreeOffer) {
                    BillingManager.isSavedReady = true
                    super.onBackPressed()
                } else {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * The base setup runs first, then the free-trial layout. That layout must precede the
     * close-button logic at the end because it can clear canShowButtonClose.
     */
    override fun initEvent() {
        super.initEvent()
        setUpViewFreeTrial()
        binding.tvAppNamePro.text = setTextHeader()
        // Tapping a card only sets skuType, and typeChangeListener does the redrawing.
        binding.viewGroupPackYear.setOnClickListener {
            skuType.set(SkuType.YEARLY)
        }
        binding.viewGroupPackMonth.setOnClickListener {
            skuType.set(SkuType.MONTHLY)
        }
        binding.packLifetime.setOnClickListener {
            skuType.set(SkuType.LIFETIME)
        }
        binding.tvTermOfUse.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/")))
        }
        binding.btnGoVip.setOnClickListener {
            onClickBtnStartTrail()
        }
        // A null or non-positive countdown shows the close button immediately.
        val countdown = AppPrefs.get(this).getInviteCountdown()
        if (canShowButtonClose) {
            if (countdown != null && countdown > 0) {
                // the close button only appears after the countdown (in seconds) has passed
                this.lifecycleScope.launch {
                    // Seconds become milliseconds, for example 5 becomes 5000 ms. The coroutine is
                    // tied to lifecycleScope, so it is cancelled if the activity is destroyed
                    // before the delay ends.
                    delay(countdown * 1000L)
                    binding.ivClose.show()
                }
            } else {
                binding.ivClose.show()
            }
        }
    }

    /**
     * Leaves the screen and may reopen it in free-trial mode. finish() is called at the end on
     * every path.
     */
    override fun onBackPressed() {
        // When the screen was opened from the top bar or the reward dialog, loading is set to
        // true. postValue queues the value for observers on the main thread.
        if (BillingManager.getOrCreate().trackingIap
                ?.fromUi == FromIAP.TOP_BAR || BillingManager.getOrCreate().trackingIap
                ?.fromUi == FromIAP.DIALOG_REWARD
        ) {
            BillingManager.getOrCreate().loading.postValue(true)
        }
        super.onBackPressed()
        // A free-trial-capable, non-premium user who arrived from the banner is sent to a fresh
        // copy of this screen showing the free-trial layout. fromBanner is cleared first, so
        // backing out of that copy does not relaunch it again.
        if (BillingManager.getOrCreate().freeTrial && BillingManager.getOrCreate().fromBanner && AppPrefs.get(
                this
            ).isPremium != true
        ) {
            canShowButtonClose = true
            BillingManager.getOrCreate().fromBanner = false
            startActivity(getStartIntent(this, showFreeTrial = true))
        }
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so base-class setup that touches binding
        // during its own onCreate finds it set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iap_lifetime)
        // Records when the purchase screen was opened.
        timeUseIAP = System.currentTimeMillis()
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Lifetime is the default selection each time the screen is created.
        skuType.set(SkuType.LIFETIME)
        binding.tvAutoRenew.text = getString(R.string.v1_menu_facelift_ver2_optimization_auto_renew) + "\n" + getString(R.string.v1_menu_facelift_ver2_optimization_cancel_anytime)
    }

    /**
     * Fills the per-day prices only when both the year and month products, and both their pricing
     * phases, are present. Otherwise nothing is written.
     */
    override fun showNormalUI() {
        if (yearSkuDetail != null && monthSkuDetail != null) {
            val pricePhase = yearSkuDetail.getPricingPhase()
            val priceMonthPhase = monthSkuDetail.getPricingPhase()
            if (pricePhase != null && priceMonthPhase != null) {
                priceAmountOnlyDay(monthSkuDetail!!, binding.txtSubPriceMonth)
                priceAmountOnlyDay(yearSkuDetail!!, binding.txtSubPriceYearly)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showSaleOffUI() {
        // Requires all three products. The views are switched to sale mode before the pricing
        // phases are checked, so the early return below leaves that visibility change in place.
        if (yearSkuDetail != null && yearSaleOffSkuDetail != null && monthSkuDetail != null) {
            binding.imgPro.hide()
            binding.tvBestValue.hide()
            binding.tvExtraSessionActive.hide()
            binding.tvExtraSessionNormal.hide()
            binding.tvYearSave.show()
            // Selecting YEARLY makes the year card the active one in the sale layout.
            skuType.set(SkuType.YEARLY)
            val priceOriginalYear = yearSaleOffSkuDetail.getPricingPhase()
            val priceSaleOff = yearSkuDetail.getPricingPhase()
            val priceOriginalMonth = monthSkuDetail.getPricingPhase()
            if (priceOriginalYear == null || priceSaleOff == null || priceOriginalMonth == null) {
                return
            }
            val priceOriginalMicros = priceOriginalYear.priceAmountMicros
            val priceSaleOffMicros = priceSaleOff.priceAmountMicros
            val priceOriginalMonthMicros = priceOriginalMonth.priceAmountMicros
            val formattedPrice = priceSaleOff.formattedPrice
            // price_rate is filled with the original yearly formatted price and the localized year
            // word.
            val subYearText = getString(R.string.price_rate).format(
                priceOriginalYear.formattedPrice,
                getString(R.string.v1_net_newui_year)
            )
            val priceOriginalText = priceOriginalYear.formattedPrice
            val saleOffPrice = "$subYearText $formattedPrice"
            // All three spans start at subYearText.length + 1, skipping the separating space, and
            // run to the end. They therefore cover only the appended formattedPrice. For example,
            // a 6-character subYearText places them from index 7 to the end.
            val priceOriginal = SpannableString(saleOffPrice).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#5e646c")),
                    subYearText.length + 1,
                    saleOffPrice.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StrikethroughSpan(),
                    subYearText.length + 1,
                    saleOffPrice.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The subclassed RelativeSizeSpan shrinks the price to 0.7 and swaps the paint
                // typeface to font_price before the size is applied.
                setSpan(
                    object : RelativeSizeSpan(0.7f) {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.setTypeface(
                                ResourcesCompat.getCachedFont(
                                    this@IAPLifetimeActivity, R.font.font_price
                                )
                            )
                            super.updateDrawState(ds)
                        }
                    }, subYearText.length + 1, saleOffPrice.length, SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.viewSaleOffPrice.show()
            // Both micro amounts must be positive, which keeps the division from hitting zero.
            if (priceOriginalMicros > 0 && priceSaleOffMicros > 0) {
                val saleOffPercent = 1 - (priceOriginalMicros * 1.0) / (priceSaleOffMicros)
                binding.tvSaleRate.text = "${(saleOffPercent * 100).roundToInt()}%\nOFF"
            }
            binding.tvSaleOffPrice.text = priceOriginal
            // Two lines: the original price, then after the newline the sale price. The color span
            // covers the first line, and strikethrough and the 0.6 size cover the second, starting
            // past the newline.
            val priceYearText = "${priceOriginalText}\n$formattedPrice"
            val pricePriceOriginal = SpannableString(priceYearText).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    0,
                    priceOriginalText.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StrikethroughSpan(),
                    priceOriginalText.length + 1,
                    priceYearText.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(object : RelativeSizeSpan(0.6f) {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.setTypeface(
                            ResourcesCompat.getCachedFont(
                                this@IAPLifetimeActivity, R.font.font_price
                            )
                        )
                        super.updateDrawState(ds)
                    }
                }, priceOriginalText.length + 1, priceYearText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.txtPriceYearly.text = pricePriceOriginal
            // The percentage is measured against twelve monthly payments. For example, a year at
            // 59_990_000 and a month at 9_990_000 gives 59.99 × 100 / 119.88 ≈ 50.04, which rounds
            // to 50, so the saving is 100 − 50 = 50. A missing price yields 0.
            val percentOffYear = if (priceOriginalMonthMicros > 0 && priceOriginalMicros > 0) {
                100 - (priceOriginalMicros * 100.0 / (priceOriginalMonthMicros * 12.0)).roundToInt()
            } else {
                0
            }
            // A yearly price at or above twelve months gives a zero or negative saving, and the
            // badge is hidden.
            if (percentOffYear > 0) {
                // the saving text carries "60" as the percentage to substitute
                binding.tvYearSave.text = getString(R.string.save_subscribe_one_year).replace("60", percentOffYear.toString())
            } else {
                binding.tvYearSave.visibility = View.GONE
            }
            // In sale mode, the yearly per-day line is computed from yearSaleOffSkuDetail rather
            // than yearSkuDetail.
            priceAmountOnlyDay(monthSkuDetail!!, binding.txtSubPriceMonth)
            priceAmountOnlyDay(yearSaleOffSkuDetail!!, binding.txtSubPriceYearly)
        }
    }

    /**
     * Writes the month, year and lifetime prices independently, each inside its own try so that
     * one pack's exception does not stop the others, then defers to the base implementation.
     */
    override fun showSubscribePackInfo(showPrice: Boolean) {
        monthSkuDetail?.let {
            try {
                val monthPhase = it.getPricingPhase()
                if (monthPhase != null) {
                    binding.txtPriceMonth.text = monthPhase.formattedPrice
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("showSubscribePackInfo: $Unit")
            }
        }
        yearSkuDetail?.let {
            try {
                val yearPhase = it.getPricingPhase() ?: return
                binding.txtPriceYearly.text = yearPhase.formattedPrice
                // With a free trial available, the yearly price gains a "/year" suffix, replacing
                // the plain price set just above.
                if (BillingManager.getOrCreate().freeTrial) {
                    binding.txtPriceYearly.text =
                        "${yearPhase.formattedPrice}/${getString(R.string.v1_net_newui_year)}"
                }
                // The trial-container message states the yearly price charged after the three-day
                // trial.
                setTextPriceAfterTrail(binding.tvMess3, yearPhase.formattedPrice, 3)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("showSubscribePackInfo: $Unit")
            }
        }
        lifeTimeSkuDetail?.let {
            try {
                // Lifetime is a one-time product, so its price comes from
                // oneTimePurchaseOfferDetails rather than from a subscription pricing phase.
                val lifetimePhase = it.oneTimePurchaseOfferDetails ?: return
                val formattedPrice = lifetimePhase.formattedPrice ?: return
                binding.txtPriceLifetime.text = formattedPrice
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("showSubscribePackInfo: $Unit")
            }
        }
        super.showSubscribePackInfo(showPrice)
    }

    /**
     * Rounds up to two decimals. For example, 0.1234 becomes 12.34, ceil gives 13, and the result
     * is 0.13. An exact 0.12 stays 0.12.
     */
    private fun ceilPrice(value: Double): Double {
        val multiplier = 100.0
        return kotlin.math.ceil(value * multiplier) / multiplier
    }

    override fun setTextCountDownSale(countdown: Long) {
    }

    override fun showUINoel() {
    }

    /**
     * INVISIBLE hides the pack container but keeps its layout space, unlike the GONE used by the
     * free-trial setup.
     */
    override fun showContainerIAP() {
        binding.viewContainerIAP.visibility = View.INVISIBLE
    }

    companion object {
        /**
         * Builds an explicit intent for this screen with its flags as boolean extras.
         * onBackPressed uses it with showFreeTrial = true to reopen the screen in free-trial mode.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context,
            fromUser: Boolean = false,
            fromBanner: Boolean = false,
            showFreeTrial: Boolean = false,
            showInviteVipThreeDay: Boolean = false
        ): Intent {
            val intent = Intent(context, IAPLifetimeActivity::class.java)
            intent.putExtra("from_user", fromUser)
            intent.putExtra("show_free_trial", showFreeTrial)
            intent.putExtra("show_invite_vip_three_day", showInviteVipThreeDay)
            return intent
        }
    }
}
