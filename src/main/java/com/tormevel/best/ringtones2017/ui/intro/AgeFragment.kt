/*
 * Shows an onboarding screen where the user picks one of five age ranges from a list and confirms
 * it with a continue button. Tapping a row stores the choice in selectedUserAge, and the button
 * checks that value before saving it to preferences and an age-group tag, posting an event to open
 * the main screen, and closing the splash host. The screen also watches shared AppSession live
 * data and reports native-ad tracking events, showing the native ad only when one arrives while
 * detail loading is in progress. On destroy the last selection, or AGE_ZERO, is written again and
 * passed to the tracking manager.
 */
package com.tormevel.best.ringtones2017.ui.intro

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prefs.AppPrefs
import app.prefs.AppPreferencesHelper
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.billing.BillingManager
import model.StartMainActivityEvent
import app.util.TaggedLogger
import app.util2.setSafeOnClickListener
import utils.show
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.databinding.FragmentAgeBinding
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import org.greenrobot.eventbus.EventBus

class AgeFragment : BaseFragment<FragmentAgeBinding, IntroViewModel>(){

    private var personalizedContentAdapter: AgeAdapter? = null

    /**
     * Written by the adapter's row clicks and read by the continue button and onDestroy; it starts
     * as AGE_NONE until a row is tapped.
     */
    @JvmField
    var selectedUserAge : AgeUser = AgeUser.AGE_NONE

    override val viewModel: IntroViewModel
        get() = IntroViewModel()

    override val layoutId: Int
        get() = R.layout.fragment_age

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {

        // The stored age is cleared each time the view is set up, so a value exists again only
        // after the user confirms or the fragment is destroyed.
        AppPreferencesHelper.getInstance().ageUser = 0 // reset

        personalizedContentAdapter = AgeAdapter()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recycleUserAge.layoutManager = linearLayoutManager
        binding.recycleUserAge.adapter = personalizedContentAdapter
        binding.btnContinue.setSafeOnClickListener {

            // Only a selection that compares above AGE_ZERO counts as an answer; otherwise the
            // else branch shows a toast asking for an age.
            if (selectedUserAge > AgeUser.AGE_ZERO) {

                // Mark the age as confirmed
                AppPreferencesHelper.getInstance().isShowQuestionAge = true

                // Set Tag AgeGroup
                when(selectedUserAge){
                    // Only the four ranges from 18 up get a named group; picking "under 18"
                    // (AGE_18) falls to the else branch and stores an empty group string.
                    AgeUser.AGE_1824 ->  AppPrefs.getInstance(MainApplication.getInstance()).setAgeGroup("AGE1824")
                    AgeUser.AGE_2534 ->  AppPrefs.getInstance(MainApplication.getInstance()).setAgeGroup("AGE2534")
                    AgeUser.AGE_3544 ->  AppPrefs.getInstance(MainApplication.getInstance()).setAgeGroup("AGE3544")
                    AgeUser.AGE_45 ->  AppPrefs.getInstance(MainApplication.getInstance()).setAgeGroup("AGE45")
                    else -> AppPrefs.getInstance(MainApplication.getInstance()).setAgeGroup("")
                }


                // Save the age to LocalStorage
                AppPreferencesHelper.getInstance().ageUser = selectedUserAge.value

                // Posted before finishing the host so a subscriber can start the main activity;
                // the host is closed only when it is a SplashActivity, and any other host stays
                // open.
                EventBus.getDefault().post(StartMainActivityEvent())

                activity?.let {
                    if (it is SplashActivity) {
                        it.finish()
                    }
                }



            }else{
                Toast.makeText(context,context!!.getString(R.string.please_select_your_age),Toast.LENGTH_SHORT).show()
            }

        }

        // The ad container starts hidden, and both observers below log the native ad as neither
        // loaded nor shown, with the request status taken from isRateAllowed at the moment each
        // event fires.
        binding.layoutNativeAds.visibility = View.GONE
        // Report the native ad as not shown
        AppSession.instance.interstitialReady.observe(viewLifecycleOwner) { _ ->
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                adType = AdsType.NATIVE,
                ad_unit_id = AdManager.splashNativeId,
                isLoadAd = StatusType.NOK,
                showStatusAds = StatusType.NOK,
                uiType = UIType.ASK_AGE,
                requestAdStatus = if(AppSession.instance.isRateAllowed) StatusType.OK else StatusType.NOK
            )

        }


        // Report the native ad as not shown
        AppSession.instance.toastEvent.observe(viewLifecycleOwner) { _ ->
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                adType = AdsType.NATIVE,
                ad_unit_id = AdManager.splashNativeId,
                isLoadAd = StatusType.NOK,
                showStatusAds = StatusType.NOK,
                uiType = UIType.ASK_AGE,
                requestAdStatus = if(AppSession.instance.isRateAllowed) StatusType.OK else StatusType.NOK
            )

        }

        // Each emission carries the ad and an id, which is later passed as the start time of the
        // show metric.
        AppSession.instance.nativeAds.observe(viewLifecycleOwner) { (ad, id) ->
            if(BillingManager.getInstance().isLifetimePurchased){
                // Lifetime purchasers never see the ad, and no show event is tracked for them.
                return@observe
            }
            if (ad != null) {
                // An ad that arrives while isDetailLoading is false is ignored and the container
                // stays hidden.
                if(!AppSession.instance.isDetailLoading){
                    return@observe
                }
                try {
                    binding.layoutNativeAds.visibility = View.VISIBLE
                    binding.nativeSplash.show()

                    // Records a successful splash native show (isSplash = 1) at the "age"
                    // position.
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        adType = "native",
                        showState = "success",
                        isSplash = 1,
                        startTime = id,
                        adPosition = "age"
                    )


                    MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                        adType = AdsType.NATIVE,
                        ad_unit_id = AdManager.splashNativeId,
                        isLoadAd = StatusType.OK,
                        showStatusAds = StatusType.OK,
                        uiType = UIType.ASK_AGE,
                        requestAdStatus = if(AppSession.instance.isRateAllowed) StatusType.OK else StatusType.NOK
                    )

                    // Fills the ad's assets into nativeSplash, which must be a NativeAdView or the
                    // cast throws into the catch below.
                    AdManager.bindNativeAdFull(
                        ad,

                        binding.nativeSplash as NativeAdView
                    )

                } catch (e: Exception) {
                    // A failure here is only logged, so the container may already be visible
                    // without ad content.
                    TaggedLogger.logException(TAG_NAME, e, "show native error: ")
                }
            }
        }

    }



    /**
     * Saves the selection even if the user never pressed continue; for example, tapping "25 to 34"
     * and leaving still stores AGE_2534's value, while no tap stores AGE_ZERO's value.
     */
    override fun onDestroy() {
        super.onDestroy()


        if (selectedUserAge > AgeUser.AGE_ZERO) {

            AppPreferencesHelper.getInstance().ageUser = selectedUserAge.value

            MainApplication.getInstance().eventTrackingManager.setAgeUser(selectedUserAge)
        }else{
            AppPreferencesHelper.getInstance().ageUser = AgeUser.AGE_ZERO.value

            MainApplication.getInstance().eventTrackingManager.setAgeUser(AgeUser.AGE_ZERO)
        }

    }


    /**
     * A single-choice list of five age options; it writes the outer fragment's selectedUserAge
     * directly because it is an inner class.
     */
    private inner class AgeAdapter : RecyclerView.Adapter<AgeAdapter.AgeViewHolder>() {
        private val items = listOf(
            AgeOption(resources.getString(R.string.under_18), AgeUser.AGE_18),
            AgeOption(resources.getString(R.string.age_from_18_to_24), AgeUser.AGE_1824),
            AgeOption(resources.getString(R.string.age_from_25_to_34), AgeUser.AGE_2534),
            AgeOption(resources.getString(R.string.age_from_35_to_44), AgeUser.AGE_3544),
            AgeOption(resources.getString(R.string.over_45), AgeUser.AGE_45)
        )
        /**
         * -1 means no row is highlighted.
         */
        private var selectedPosition = -1
        var onClickItem: ((Int) -> Unit)? = null
            private set

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_age_row, parent, false)
            return AgeViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: AgeViewHolder, position: Int) {
            holder.ageButton.text = items[position].name

            // Every row is rebound on each bind, so the non-selected branch must reset both the
            // background and the tick, or recycled views would keep a stale highlight.
            if (selectedPosition >= 0 && position == selectedPosition) {
                holder.ageButton.setBackgroundResource(R.drawable.bg_age_select)
                holder.tickIcon.visibility = View.VISIBLE

            } else {
                holder.ageButton.setBackgroundResource(R.drawable.bg_age_disable)
                holder.tickIcon.visibility = View.GONE
            }
            // The click uses the position captured at bind time, which holds because the item list
            // never changes.
            holder.ageButton.setSafeOnClickListener {
                animateScale(it, 0.95f)
                selectedPosition = position
                selectedUserAge = items[position].value
                // A full refresh rebinds every row, which clears the previous row's highlight and
                // marks the new one.
                notifyDataSetChanged()
            }
        }
        inner class AgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tickIcon: AppCompatImageView = itemView.findViewById(R.id.ic_tick)
                private set
            var ageButton: AppCompatTextView = itemView.findViewById(R.id.btn_user_age)
                private set

        }

        /**
         * Animates both axes from 1 down to targetScale and back to 1 over 200 ms, giving a brief
         * press effect; with 0.95 the view shrinks by 5% and then returns to full size.
         */
        fun animateScale(
            view: View,
            targetScale: Float,
        ) {
            val scaleAnim = ValueAnimator.ofFloat(1f, targetScale, 1f).apply {
                duration = 200
                addUpdateListener {
                    view.scaleX = it.animatedValue as Float
                    view.scaleY = it.animatedValue as Float
                }
            }

            scaleAnim.start()
        }

        /**
         * Pairs a localized label with the AgeUser value that is stored when the row is chosen.
         */
        inner class AgeOption(
            val name: String, val value: AgeUser
        )
    }
    companion object {
        private const val TAG_NAME = "AgeFragment"

        /**
         * Returns a fragment with an empty arguments bundle, since the screen reads no arguments.
         */
        @JvmStatic
        fun newInstance() = AgeFragment().apply {
            arguments = Bundle()
        }
    }

}
