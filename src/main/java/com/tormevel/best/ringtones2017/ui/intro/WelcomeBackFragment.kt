/*
 * Shows the welcome-back screen in the splash flow, with a continue button and, for users without
 * a lifetime purchase, a native ad. Setup runs once in onViewCreated. It wires a click handler and
 * two observers of shared AppSession LiveData, bound to the view lifecycle. A click plays a short
 * shrink animation, posts StartMainActivityEvent on the default EventBus, then finishes a
 * SplashActivity host.
 */
package com.tormevel.best.ringtones2017.ui.intro

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import model.StartMainActivityEvent
import app.util.TaggedLogger
import app.util2.setSafeOnClickListener
import utils.show
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.databinding.FragmentWelcomBackBinding
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class WelcomeBackFragment : BaseFragment<FragmentWelcomBackBinding, IntroViewModel>() {

    override val viewModel: IntroViewModel by viewModels()

    override val layoutId: Int = R.layout.fragment_welcom_back

    companion object {
        private const val TAG_NAME = "WelcomeBackFragment"
        /**
         * Arguments are set to an empty Bundle, so arguments is non-null even though nothing here
         * reads it.
         */
        fun create(): WelcomeBackFragment = WelcomeBackFragment().apply {
            arguments = Bundle()
        }

        /**
         * Static alias of create for Java callers.
         */
        @JvmStatic
        fun newInstance(): WelcomeBackFragment = create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    private fun setUpView() {
        binding.btnContinue.setSafeOnClickListener {
            viewModel.viewModelScope.launch {
                animateClick(it)
                // The 200 ms wait lets most of the 300 ms animation play, since animateClick
                // returns as soon as the animator starts.
                delay(200)
                // The safe cast skips finishing when the host is some other activity.
                EventBus.getDefault().post(StartMainActivityEvent())
                (activity as? SplashActivity)?.finish()
            }
        }

        // Each emission, whatever its value, records a native-ad show with NOK statuses for the
        // welcome screen.
        AppSession.instance.interstitialReady.observe(viewLifecycleOwner) {
            MainApplication.instance.eventTrackingManager.trackAdsShow(
                AdsType.NATIVE, AdManager.instance.welcomeBackNativeId,
                StatusType.NOK, StatusType.NOK, null, UIType.WELCOME, null, null,
                if (AppSession.instance.isRateAllowed) StatusType.OK else StatusType.NOK
            )
        }

        // Skipped for lifetime purchasers or when the pair's first element is null.
        AppSession.instance.nativeAds.observe(viewLifecycleOwner) { nativeAds ->
            if (!BillingManager.getInstance().isLifetimePurchased && nativeAds.first != null) {
                // Visibility and tracking come before binding, so if the cast or bindNativeAdFull
                // throws, the container is already visible and logged as OK.
                try {
                    binding.layoutNativeAds.visibility = View.VISIBLE
                    binding.nativeSplash.show()
                    MetricsLoggerHelper.getInstance()!!.recordAdShow("native", "success", adPosition = "welcome")
                    MainApplication.instance.eventTrackingManager.trackAdsShow(
                        AdsType.NATIVE, AdManager.instance.welcomeBackNativeId,
                        StatusType.OK, StatusType.OK, null, UIType.WELCOME, null, null,
                        if (AppSession.instance.isRateAllowed) StatusType.OK else StatusType.NOK
                    )

                    AdManager.instance.bindNativeAdFull(
                        nativeAds.first!!, binding.nativeSplash as NativeAdView
                    )
                } catch (e: Exception) {
                    TaggedLogger.instance.logException(
                        TAG_NAME, e,
                        "show native error: "
                    )
                }
            }

        }
    }

    /**
     * With the default 0.96, the view shrinks to 0.96 at about 150 ms and is back to full size at
     * 300 ms, with X and Y scaled alike.
     */
    private fun animateClick(view: View, scale: Float = 0.96f) {
        val animator = ValueAnimator.ofFloat(1f, scale, 1f).apply {
            duration = 300
            addUpdateListener { animation ->
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
        }
        animator.start()
    }
}
