/*
 * Runs a subscription paywall screen with a monthly pack and a yearly pack, filling views that the
 * inherited base activity switches between a normal layout and a sale-off layout. Tapping either
 * pack writes the observable skuType, and typeChangeListener mirrors that choice onto the pack
 * views. Each pack tap and the start button call onClickBtnStartTrail. Prices and save percentages
 * come from the pricing phases of monthSkuDetail, yearSkuDetail and yearSaleOffSkuDetail, compared
 * in micros. onCreate sets binding and timeUseIAP before calling super.onCreate.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.ActivityIapBinding
import com.tp.tracking.event.FromIAP
import utils.hide
import utils.pricingPhase
import utils.setOnClick
import utils.setText
import utils.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.AppPrefs
import app.billing.BillingManager
import kotlin.math.roundToInt

class IAPActivity : BaseIAPActivity<ActivityIapBinding>() {

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context, openWithReward: Boolean, openFromSplash: Boolean): Intent {
            val intent = Intent(context, IAPActivity::class.java)
            intent.putExtra("from_user", openWithReward)
            return intent
        }
    }

    override val typeChangeListener: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        // Reads skuType again on each property change, marks the chosen pack's container and radio
        // view as selected and clears the other pack. Any other value leaves both packs unchanged.
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            when (skuType.get()) {
                SkuType.MONTHLY -> {
                    binding.viewGroupPackMonth.isSelected = true
                    binding.rdbMonth.isSelected = true

                    binding.viewGroupPackYear.isSelected = false
                    binding.rdbYear.isSelected = false
                }

                SkuType.YEARLY -> {
                    binding.viewGroupPackMonth.isSelected = false
                    binding.rdbMonth.isSelected = false

                    binding.viewGroupPackYear.isSelected = true
                    binding.rdbYear.isSelected = true
                }

                else -> {}
            }
        }
    }

    override fun initEvent() {
        // The base setup runs first, then the click handlers are attached. A pack tap selects that
        // pack and starts the purchase flow in the same step.
        super.initEvent()
        binding.tvAppNamePro.text = setTextHeader()
        binding.viewGroupPackYear.setOnClickListener {
            skuType.set(SkuType.YEARLY)
            onClickBtnStartTrail()
        }

        binding.viewGroupPackMonth.setOnClickListener {
            skuType.set(SkuType.MONTHLY)
            onClickBtnStartTrail()
        }

        binding.ivClose.setOnClick {
            // The tracking source is read again for each comparison. When the screen came from the
            // top bar or the reward dialog, true is posted to the shared loading value before the
            // screen closes. postValue hands the value to the main thread, so observers may get it
            // after finish.
            if (BillingManager.getOrCreate().trackingIap?.fromUi == FromIAP.TOP_BAR) {
                BillingManager.getOrCreate().loading.postValue(true)
            } else if (BillingManager.getOrCreate().trackingIap?.fromUi == FromIAP.DIALOG_REWARD) {
                BillingManager.getOrCreate().loading.postValue(true)
            }

            onBackPressed()
            finish()
        }

        binding.tvTermOfUse.setOnClickListener {
            val url = "https://privacy.example/policy/"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        binding.btnStartTrial.setOnClickListener {
            onClickBtnStartTrail()
        }

        // delay closeBtn
        val mClose = AppPrefs.getInstance(this).closeButtonDelay
        // closeButtonDelay is in seconds, so a value of 3 waits 3000 ms. A null or non-positive
        // value shows the close button at once. The coroutine runs in lifecycleScope, so it is
        // cancelled if the activity is destroyed before the delay ends.
        if (mClose != null && mClose > 0) {
            lifecycleScope.launch {
                delay(mClose * 1000L)
                binding.ivClose.show()
            }
        } else {
            binding.ivClose.show()
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.setContentView<ActivityIapBinding>(this, R.layout.activity_iap)
        // The activity keeps the bound layout, and both fields are set before super.onCreate runs.
        this.binding = binding
        timeUseIAP = System.currentTimeMillis()
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Joins the two auto-renew string resources with a line break into one text.
        binding.tvAutoRenew.text = getString(R.string.auto_renew_line_1) + "\n" + getString(R.string.auto_renew_line_2)
    }


    override fun showNormalUI() {
       // Hides the sale group first, so it stays hidden even when the early returns below skip the
       // price setup.
       binding.groupSaleOff.hide()
        if (yearSkuDetail == null || monthSkuDetail == null) {
            return
        }

        val yearlyPhase = yearSkuDetail.pricingPhase()
        val monthlyPhase = monthSkuDetail.pricingPhase()
        if (yearlyPhase == null || monthlyPhase == null) {
            return
        }

        binding.tvYearlyPrice.text = yearlyPhase.formattedPrice

        val originalPriceAmountMicros = monthlyPhase.priceAmountMicros
        val discountPriceAmountMicros = yearlyPhase.priceAmountMicros

        val discountPercent: Int
        if (originalPriceAmountMicros > 0L && discountPriceAmountMicros > 0L) {
            // Compares the yearly price with twelve monthly payments. With a monthly price of
            // 9,990,000 micros and a yearly price of 59,990,000 micros, the ratio is 59.99/119.88,
            // about 50.04%, which rounds to 50, so the discount is 50. A zero price on either side
            // gives 0.
            discountPercent = 100 - (discountPriceAmountMicros * 100.0 /
                    (originalPriceAmountMicros * 12.0)).roundToInt()
        } else {
            discountPercent = 0
        }

        if (discountPercent > 0) {
            // The save text is built by replacing the literal "60" in the string resource with the
            // computed percent, so the resource must contain "60".
            binding.tvYearSave.text = getString(R.string.save_subscribe_one_year).replace("60", "$discountPercent")
            binding.tvYearSave.show()
        } else {
            binding.tvYearSave.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showSaleOffUI() {
        // All three details are required. The sale views are shown only after this check.
        if (yearSkuDetail == null || yearSaleOffSkuDetail == null || monthSkuDetail == null) {
            return
        }
        binding.groupSaleOff.show()
        binding.tvYearSave2.show()
        binding.tvYearSave.hide()

        val yearlyBestOfferPhase = yearSaleOffSkuDetail.pricingPhase()
        val yearlyPhase = yearSkuDetail.pricingPhase()
        val monthlyPhase = monthSkuDetail.pricingPhase()
        if (yearlyBestOfferPhase == null || yearlyPhase == null || monthlyPhase == null) {
            return
        }

        val priceAmountMicros = yearlyBestOfferPhase.priceAmountMicros
        val yearlyOriginPriceAmountMicros = yearlyPhase.priceAmountMicros
        val monthlyPriceAmountMicros = monthlyPhase.priceAmountMicros

        // Both parts use the same price_rate pattern, with the offer price first and the regular
        // yearly price after a single space.
        val richTextYearlyTest = getString(R.string.price_rate).format(yearlyBestOfferPhase.formattedPrice, getString(R.string.period_year))
        val richTextYearlyMonth = getString(R.string.price_rate).format(yearlyPhase.formattedPrice, getString(R.string.period_year))
        val richText = "$richTextYearlyTest $richTextYearlyMonth"
        val returnText = SpannableString(richText)
        // These spans start one past the offer text, which skips the separating space, and run to
        // the end. They turn the regular price grey, strike it through and shrink it.
        returnText.setSpan(ForegroundColorSpan(Color.parseColor("#5e646c")), richTextYearlyTest.length + 1, richText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        returnText.setSpan(android.text.style.StrikethroughSpan(), richTextYearlyTest.length + 1, richText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // set Font
        returnText.setSpan(object : RelativeSizeSpan(0.7f) {
            // Subclasses RelativeSizeSpan so it also swaps the typeface: the font is set first,
            // then super applies the 0.7 size factor.
            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = ResourcesCompat.getCachedFont(this@IAPActivity, R.font.original_price)
                super.updateDrawState(ds)
            }
        }, richTextYearlyTest.length + 1, richText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.viewSaleOffPrice.show()
        if (yearlyOriginPriceAmountMicros > 0L && priceAmountMicros > 0L) {
            // The percent off is the offer measured against the regular yearly price. For example,
            // 29,990,000 micros against 59,990,000 gives about 50.008, shown as "50%\nOFF". When
            // either price is zero, the label keeps its previous text.
            val percent = ((1 - ((priceAmountMicros.toDouble()) / (yearlyOriginPriceAmountMicros.toDouble())))*100)
            binding.tvSaleRate.text = "${percent.roundToInt()}%\nOFF"
        }
        binding.tvSaleOffPrice.text = returnText

        // This is the same pair of prices split across two lines. The offer text is white, and
        // offset length+1 points at the line break, so the struck, 0.6-size range covers only the
        // regular price.
        val richTextYearlyRich = "$richTextYearlyTest \n$richTextYearlyMonth"
        val yearlyPriceRichText = SpannableString(richTextYearlyRich)
        yearlyPriceRichText.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 0, richTextYearlyTest.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        yearlyPriceRichText.setSpan(
            android.text.style.StrikethroughSpan(),
            richTextYearlyTest.length + 1,
            richTextYearlyRich.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // set Font
        yearlyPriceRichText.setSpan(object : RelativeSizeSpan(0.6f) {
            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = ResourcesCompat.getCachedFont(this@IAPActivity, R.font.original_price)
                super.updateDrawState(ds)
            }
        }, richTextYearlyTest.length + 1, richTextYearlyRich.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvYearlyPrice.text = yearlyPriceRichText

        val discountPercent: Int
        if (yearlyOriginPriceAmountMicros > 0L && priceAmountMicros > 0L) {
            // Uses the same formula as the sale badge and writes the result to both save labels.
            discountPercent = ((1 - ((priceAmountMicros.toDouble()) / (yearlyOriginPriceAmountMicros.toDouble())))*100).roundToInt()
            binding.tvYearSave.text = getString(R.string.save_subscribe_one_year).replace("60", "$discountPercent")
            binding.tvYearSave2.text = getString(R.string.save_subscribe_one_year).replace("60", "$discountPercent")
        } else {
            binding.tvYearSave.visibility = View.GONE
        }
    }

    override fun showSubscribePackInfo(isSale: Boolean) {
        // Sets the monthly price text, ignores any exception from reading the pricing phase, and
        // then lets the base class continue.
        monthSkuDetail?.let {
            try {
                val priceAmountMicros = it.pricingPhase()
                priceAmountMicros?.let {
                    binding.tvMonthlyPrice.text = it.formattedPrice
                }
            } catch (e: Exception) {
            }
        }

        super.showSubscribePackInfo(isSale)
    }

    override fun setTextCountDownSale(millisUntilFinished: Long) {
        // Passes the remaining milliseconds to the countdown label's setText extension.
        binding.tvSaleOffCountdown.setText(millisUntilFinished)
    }

    override fun showUINoel() {
        // không cần thay đổi UI
    }

    override fun showContainerIAP() {
        // INVISIBLE hides the container but keeps its layout space, unlike GONE.
        binding.viewContainerIAP.visibility = View.INVISIBLE
    }
}
