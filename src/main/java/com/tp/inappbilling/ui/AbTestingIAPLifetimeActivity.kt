/*
 * Runs a paywall screen that offers a monthly subscription, a lifetime one-time purchase and a
 * yearly trial, or one of two free-trial layouts when the matching invite flag is set. onCreate
 * binds the layout and preselects YEAR_TRIAL. initEvent then wires the pack taps, which only write
 * skuType. typeChangeListener reacts to that value by swapping the selection visuals, while the
 * purchase buttons act on whatever skuType holds. The shared BillingManager's tracking fields are
 * overwritten as the screen's mode is decided and packs are chosen, and showSubscribePackInfo and
 * showNormalUI render prices from the product detail fields when they are set.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import prefs.AppPrefs
import logging.logCatchException
import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.ActivityAbIapLifetimeBinding
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PackType
import com.tp.tracking.event.StatusType
import utils.fadeIn
import utils.hide
import utils.pricingPhase
import utils.setOnClick
import utils.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil

class AbTestingIAPLifetimeActivity : BaseIAPActivity<ActivityAbIapLifetimeBinding>() {
    companion object {
        /**
         * Writes three of the flags as boolean extras under fixed keys. onBackPressed calls this
         * with showFreeTrial = true to reopen the screen.
         */
        @JvmStatic fun getStartIntent(
            context: Context,
            fromUser: Boolean = false,
            showFlag: Boolean = false,
            showFreeTrial: Boolean = false,
            showInviteVipThreeDay: Boolean = false,
        ): Intent {
            val intent = Intent(context, AbTestingIAPLifetimeActivity::class.java)
            intent.putExtra("from_user", fromUser)
            intent.putExtra("show_free_trial", showFreeTrial)
            intent.putExtra("show_invite_vip_three_day", showInviteVipThreeDay)
            return intent
        }
    }

    /**
     * Uses the default locale's grouping and decimal marks, so 1234.5 becomes "1,234.5" in English
     * and "1.234,5" in German. It returns null on any exception so the caller can fall back to the
     * raw Double.
     */
    private fun numberFormat(number: Double): String? {
        return try {
            val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
            numberFormat.format(number).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            logCatchException("numberFormat: $Unit")
            null
        }
    }


    /**
     * Does nothing when pricingPhase() yields no phase. For example, 4,990,000 micros on the
     * monthly product gives 4.99 / 30 = 0.1663…, which ceilPrice raises to 0.17, and the view
     * shows the currency code, a space and the tv_day template filled with the formatted amount.
     */
    private fun priceAmountOnlyDay(skuDetail: ProductDetails, view: TextView) {
        skuDetail.pricingPhase()?.let { subscriptionPricingPhase ->
            // Daily price: monthly pack over 30 days, anything else over 360 days
            val priceAmount = when (skuDetail.productId) {
                "com.tp.produce.one_month" -> subscriptionPricingPhase.priceAmountMicros.toDouble() / 1000_000 / 30
                else -> subscriptionPricingPhase.priceAmountMicros.toDouble() / 1000_000 / 360
            }
            // A failure while formatting is logged and leaves the view's previous text in place.
            try {
                val fPriceAmount = ceilPrice(priceAmount)
                val price = numberFormat(fPriceAmount)
                view.text =
                    "${subscriptionPricingPhase.priceCurrencyCode} ${
                        (getString(R.string.tv_day)).format(
                            price ?: fPriceAmount
                        )
                    }"
            } catch (e: Exception) {
                e.printStackTrace()
                logCatchException("priceAmountOnlyDay: $Unit")
            }
        }
    }

    /**
     * Leaves the view untouched when price is null. day fills the first placeholder of tv_try_day
     * and price the second, and any exception is swallowed without logging.
     */
    private fun setTextPriceAfterTrail(view: TextView, price: String?, day:Int = 3) {
        price ?: return
        try {
            view.text = SpannableString((getString(R.string.tv_try_day).format(day, price)))
        } catch (e: Exception) {
        }
    }

    /**
     * Both invite flags can be true at once; the three-day block then runs second and overwrites
     * the tracking fields and tvTitle2/tvTitle3, and it also hides tvMess1. isFreeTrialOn records
     * whether either mode ran, and it decides what the close button does.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpViewFreeTrial() {
        var isFreeTrialOn = false
        // The comparison with true treats a null flag the same as false.
        if (isShowInviteFreeTrial == true) {
            isFreeTrialOn = true
            val day = 2
            BillingManager.getOrCreate().trackingIap?.abTest = StatusType.NOK
            BillingManager.getOrCreate().trackingIap?.fromUi = FromIAP.HOME_FREE_TRIAL
            BillingManager.getOrCreate().trackingIap?.packType = PackType.NONE

            binding.viewContainerIAP.visibility = View.GONE
            binding.viewContainerFreeTrial.visibility = View.VISIBLE
            binding.tvTitle2.text = getString(R.string.tv_in_day).format(day)
            binding.tvTitle3.text = getString(R.string.tv_in_day).format(day + 1)
            binding.tvMess1.text = getString(R.string.onboarding_pricing_no_charge_today) + " - " + getString(R.string.onboarding_pricing_cancel_anytime)
        }
        if(isShowInviteVipThreeDay == true) {
            isFreeTrialOn = true
            val day = 3
            // Only the three-day mode sets scheduleNotifyInApp.
            scheduleNotifyInApp = true
            BillingManager.getOrCreate().trackingIap?.abTest = StatusType.NOK
            BillingManager.getOrCreate().trackingIap?.fromUi = FromIAP.TRY_FREE
            BillingManager.getOrCreate().trackingIap?.packType = PackType.NONE

            binding.viewContainerIAP.visibility = View.GONE
            binding.viewContainerFreeTrial.visibility = View.VISIBLE
            binding.tvMess1.visibility = View.GONE
            binding.tvMess2.text = getString(R.string.tv_try_premium).format(day)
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

        // In either trial mode, close marks BillingManager.isSavedReady and calls the base
        // onBackPressed directly. That skips this class's override, with its loading posts, banner
        // relaunch and finish call; outside trial mode the override runs.
        binding.ivClose.setOnClick {
            if (isFreeTrialOn) {
                BillingManager.isSavedReady = true
                super.onBackPressed()
            } else {
                onBackPressed()
            }
        }
        binding.tvTermOfUse2.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/privacy/")
                )
            )
        }
        // Sets the pack type in tracking and skuType before onClickBtnStartTrail, so the yearly
        // trial is already selected when the purchase starts.
        binding.btnFreeTrial.setOnClickListener {
            BillingManager.getOrCreate().trackingIap?.packType = PackType.YEAR_TRIAL
            skuType.set(SkuType.YEAR_TRIAL)
            onClickBtnStartTrail()

        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the container keeps its place in the layout.
     */
    override fun showContainerIAP() {
        binding.viewContainerIAP.visibility = View.INVISIBLE
    }

    /**
     * abTest is set to OK before setUpViewFreeTrial so that either trial mode can overwrite it
     * with NOK; reversing these calls would leave OK in place.
     */
    override fun initEvent() {
        super.initEvent()
        BillingManager.getOrCreate().trackingIap?.abTest = StatusType.OK
        setUpViewFreeTrial()

        binding.viewGroupPackMonth.setOnClickListener {
            skuType.set(SkuType.MONTHLY)
        }
        binding.packLifetime.setOnClickListener {
            skuType.set(SkuType.LIFETIME)
        }
        binding.tvTermOfUse.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/privacy/")
                )
            )
        }

        // Buys whatever skuType holds, which is YEAR_TRIAL from onCreate until a pack is tapped.
        binding.btnGoVip.setOnClickListener {
           onClickBtnStartTrail()
        }

        // The delay is in seconds, so 5 shows the close button after 5000 ms, while null or a
        // value of zero or less shows it at once. lifecycleScope cancels the wait if the activity
        // is destroyed first.
        val delayTime = AppPrefs.getInstance(this).getCloseButtonDelay()
        if(delayTime != null && delayTime > 0){
            lifecycleScope.launch {
                delay(delayTime * 1000L)
                binding.ivClose.show()
            }
        }else{
            binding.ivClose.show()
        }
        binding.tvMsg2.fadeIn()
    }

    /**
     * Screens opened from the top bar or the reward dialog get loading posted as true before the
     * base back handling runs.
     */
    override fun onBackPressed() {
        if(BillingManager.getOrCreate().trackingIap?.fromUi == FromIAP.TOP_BAR) {
            BillingManager.getOrCreate().loading.postValue(true)
        }

        if(BillingManager.getOrCreate().trackingIap?.fromUi == FromIAP.DIALOG_REWARD){
            BillingManager.getOrCreate().loading.postValue(true)
        }
        super.onBackPressed()

        // A banner launch is followed once by the trial screen, unless the lifetime banner is
        // recorded as shown (null counts as not shown). fromBanner is cleared first so the
        // relaunched screen does not repeat this step, and finish then closes the current
        // instance.
        if (BillingManager.getOrCreate().fromBanner && AppPrefs.getInstance(this).isLifetimeBannerShown() != true) {
            BillingManager.getOrCreate().fromBanner = false
            val intent = getStartIntent(this, showFreeTrial = true)
            startActivity(intent)
        }
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned and timeUseIAP stamped before super.onCreate runs. skuType is set
        // afterwards, and YEAR_TRIAL matches the listener's else branch, so no pack card starts
        // out selected.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ab_iap_lifetime)
        timeUseIAP = System.currentTimeMillis()
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        skuType.set(SkuType.YEAR_TRIAL)
    }

    /**
     * Only MONTHLY and LIFETIME change the views, and each sets the selected state, check icons
     * and badges for both cards so the two never look selected together. Both hide
     * tvTryThreeDaysFree.
     */
    override val typeChangeListener: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                when (skuType.get()) {
                    SkuType.MONTHLY -> {
                        binding.viewGroupPackMonth.isSelected = true
                        binding.packLifetime.isSelected = false
                        binding.imgCheckMonth.setImageResource(R.drawable.ic_check_selected)
                        binding.imgCheckLifetime.setImageResource(R.drawable.ic_check_unselected)
                        binding.tvGoVip.text = getString(R.string.pro_bundle_v1_onboarding_v7_trial_get_started)
                        binding.tvBestValue.hide()
                        binding.tvBestValueNormal.show()
                        binding.tvTryThreeDaysFree.hide()
                    }

                    SkuType.LIFETIME -> {
                        binding.packLifetime.isSelected = true
                        binding.viewGroupPackMonth.isSelected = false
                        binding.imgCheckMonth.setImageResource(R.drawable.ic_check_unselected)
                        binding.imgCheckLifetime.setImageResource(R.drawable.ic_check_selected)
                        binding.tvGoVip.text = getString(R.string.pro_bundle_v1_onboarding_v7_trial_get_started)
                        binding.tvBestValue.show()
                        binding.tvBestValueNormal.hide()
                        binding.tvTryThreeDaysFree.hide()
                    }

                    else -> {}
                }
            }
        }

    override fun showSaleOffUI() {
    }

    /**
     * Only the monthly pack gets a per-day price here.
     */
    override fun showNormalUI() {
        monthSkuDetail?.let { priceAmountOnlyDay(it, binding.txtSubPriceMonth) }
    }

    /**
     * Each pack is guarded separately, so a failure in one is logged without blocking the others.
     * The `?: return` in the year and lifetime blocks exits the whole method, though: when the
     * yearly product has no pricing phase, the lifetime price and super.showSubscribePackInfo are
     * both skipped.
     */
    override fun showSubscribePackInfo(flag: Boolean) {
        monthSkuDetail?.let { skuDetail ->
            try {
                skuDetail.pricingPhase()?.let { subscriptionPricingPhase ->
                    binding.txtPriceMonth.text = subscriptionPricingPhase.formattedPrice
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logCatchException("showSubscribePackInfo: $Unit")
            }
        }

        if (yearSkuDetail != null) {
            try {
                val subscriptionPricingPhase = yearSkuDetail?.pricingPhase() ?: return
                // The same yearly price fills both the pack badge and the trial layout's third
                // message.
                setTextPriceAfterTrail(binding.tvTryThreeDaysFree, subscriptionPricingPhase.formattedPrice)
                setTextPriceAfterTrail(binding.tvMess3, subscriptionPricingPhase.formattedPrice)

            } catch (e: Exception) {
                e.printStackTrace()
                logCatchException("showSubscribePackInfo: $Unit")
            }
        }

        if (lifeTimeSkuDetail != null) {
            try {
                // The lifetime pack is read from its one-time purchase offer rather than from a
                // subscription pricing phase.
                val price = lifeTimeSkuDetail?.oneTimePurchaseOfferDetails?.formattedPrice ?: return
                binding.txtPriceLifetime.text = price
            } catch (e: Exception) {
                e.printStackTrace()
                logCatchException("showSubscribePackInfo: $Unit")
            }
        }
        super.showSubscribePackInfo(flag)
    }


    override fun setTextCountDownSale(timeStamp: Long) {}


    override fun showUINoel() {
    }

    /**
     * Rounds up to two decimals: 0.1663 × 100 = 16.63, ceil gives 17, and 17 / 100 = 0.17, while a
     * value already at two decimals such as 0.5 stays 0.5.
     */
    private fun ceilPrice(price: Double): Double {
        val count = 100
        return ceil(price * count) / count
    }
}
