/*
 * Shows a full-screen dialog that reports success. Its message comes from a string resource id in
 * the arguments, and for non-premium users it also shows a native ad. Ad content comes from two
 * LiveData sources on AdManager that setup observes. EventBus is registered from onCreateView to
 * onDestroyView, and during that time ChangedHolder events toggle the ad area. On final
 * destruction the dialog clears the ad LiveData and posts a PlaybackOptions result carrying isOK,
 * which the Done button sets to false.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.BillingManager
import app.core.AppSession
import app.model.ChangedHolder
import app.model.PlaybackOptions
import app.prefs.AppPreferencesHelper
import utils.hide
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogSetRingtoneSuccessBinding
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SetRingSuccessDialog : BaseDialog<DialogSetRingtoneSuccessBinding>() {

    private var currentContext: Context? = null
    private val TAG_NAME = "SetRingSuccessDialog"
    companion object {
        /**
         * Held in the companion, not in the arguments, so every instance shares it and each
         * newInstance call overwrites it.
         */
        private var ringType: String? = null
        const val TITLE_TYPE_RING = "TitleTypeRing"
        @JvmStatic
        fun newInstance(stringRes: Int, type: String?): SetRingSuccessDialog {
            ringType = type
            // The title resource id travels in the arguments under TITLE_TYPE_RING, and setup
            // reads it back.
            return SetRingSuccessDialog().apply { arguments = Bundle().apply { putInt(TITLE_TYPE_RING, stringRes) } }
        }
    }



    override fun getLayoutRes(): Int {
        return R.layout.dialog_set_ringtone_success
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentContext = context
    }

    /**
     * Overridden with an empty body, so the back key triggers no action from this dialog.
     */
    override fun onBackKey() {
    }

    /**
     * Uses INVISIBLE rather than GONE, so the ad area keeps its space and the layout does not
     * shift when it is hidden.
     */
    @Subscribe
    fun onShowOpenAds(event: ChangedHolder) {
        if (event.changed) {
            binding.layoutNativeAds.visibility = View.INVISIBLE
        } else {
            binding.layoutNativeAds.visibility = View.VISIBLE
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog around an empty ConstraintLayout whose window fills the screen
        // with a transparent background.
        val container = ConstraintLayout(requireActivity())
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(container.context)
        dialog.setContentView(container)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Taps outside the content do not close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes.windowAnimations = R.style.DialogSlideFadeAnimation
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events that touch binding arrive
        // only while the view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips cleanup and the result post when the dialog is only being recreated for a
        // configuration change.
        if (activity?.isChangingConfigurations == true) return
        AdManager.instance.clearLiveData()
        EventBus.getDefault().post(PlaybackOptions(1002, isOK, false))
    }

    override fun onDetach() {
        super.onDetach()
        currentContext = null
    }

    override fun setup() {
        // Read once. Both observers below check this captured value rather than asking
        // BillingManager again.
        val isPremium = BillingManager.getInstance().isLifetimePurchased

        if (requireArguments().containsKey(TITLE_TYPE_RING)) {
            val titleRes = requireArguments().getInt(TITLE_TYPE_RING)
            binding.txtMessageDialog.text = getString(titleRes)
        }
        if (isPremium) {
            // Premium users get the guideline at 50%, a different background and a hidden ad area.
            binding.guidelineTop.setGuidelinePercent(0.5f)
            binding.layoutRoot.setBackgroundResource(R.drawable.cl_bg_dialog_success)
            binding.layoutNativeAds.hide()
        }
        binding.icSuccess.playAnimation()
        AppSession.getInstance().isRewarded = false
        binding.btnDone.setSafeOnClickListener {
            isOK = false
            dismiss()
        }
        // The observers are tied to this dialog's lifecycle. A native ad fills the existing
        // NativeAdView, while an AppLovin view replaces the contents of the ad layout.
        AdManager.instance.nativeAdLiveData.observe(this, { unifiedNativeAd ->
             if (unifiedNativeAd != null && !isPremium) {
                val adView = binding.nativeDetailPopup as NativeAdView
                populateUnifiedNativeAdView(unifiedNativeAd, adView)

                binding.layoutNativeAds.visibility = View.VISIBLE
                binding.nativeDetailPopup.visibility = View.VISIBLE
            }
        })
        AdManager.instance.appLovinViewLiveData.observe(this) {
            if (it !== null && !isPremium) {
                binding.layoutNativeAds.apply {
                    // Clears old children first, so repeated emissions do not stack several ad
                    // views.
                    removeAllViews()
                    addView(it)
                    visibility = View.VISIBLE
                }
            }
        }
    }



    private fun populateUnifiedNativeAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        // Returns without changes if the layout has no ad_media view or the ad is null.
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media) ?: return // Return early if mediaView is null
        if (nativeAd == null) return

        nativeAd.setOnPaidEventListener { adValue ->
            val valueMicros = adValue.valueMicros / 1000000.0
            val currencyCode = adValue.currencyCode
            AppPreferencesHelper.getInstance().addTroasCache(valueMicros, currencyCode)
        }
        // The asset views are registered on the NativeAdView before the ad is bound.
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById(R.id.tv_ad_title)
        adView.callToActionView = adView.findViewById(R.id.native_btn_action)
        adView.iconView = adView.findViewById(R.id.native_img_thumbnail)

        // Set the headline view

        (adView.headlineView as TextView?)!!.text = nativeAd.headline

        // Handle star rating
        adView.starRatingView = adView.findViewById(R.id.native_starRating)

        // Hook up the advertiser view
        adView.advertiserView = adView.findViewById(R.id.native_advertiser)

        // Hide or show the call to action button
        if (nativeAd.callToAction == null) {
            // An ad with no call-to-action text hides the button entirely.
            adView.callToActionView!!.visibility = View.GONE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button?)!!.text = nativeAd.callToAction
        }

        // Handle icon
        nativeAd.icon?.let {
            (adView.iconView as ImageView?)!!.setImageDrawable(it.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        } ?: run {
            adView.iconView!!.visibility = View.GONE
        }

        // Handle star rating
        nativeAd.starRating?.let {
            (adView.starRatingView as RatingBar?)?.rating = it.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        } ?: run {
            adView.starRatingView!!.visibility = View.GONE
        }

        // Handle advertiser
        nativeAd.advertiser?.let {
            (adView.advertiserView as TextView?)!!.text = it
            adView.advertiserView!!.visibility = View.VISIBLE
        } ?: run {
            adView.advertiserView!!.visibility = View.GONE
        }

        // Binds the ad only after all the asset views above have been set.
        adView.nativeAd = nativeAd

        // Uses a minimum media height of 120 for video content and 100 otherwise, and attaches the
        // video callback only for video.
        val vc = nativeAd.mediaContent!!.videoController
        if (vc.hasVideoContent()) {
            mediaView.minimumHeight = 120
            vc.videoLifecycleCallbacks = RingVideoCallback()
        } else {
            mediaView.minimumHeight = 100
        }
    }

    /**
     * Only calls the superclass when a video ends and adds no behaviour of its own.
     */
    private class RingVideoCallback : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }

}
