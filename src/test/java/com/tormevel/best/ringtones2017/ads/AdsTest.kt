package com.tormevel.best.ringtones2017.ads

import android.view.View
import app.ads.RewardedAdListener
import app.billing.BillingManager
import app.core.AppSession
import app.prefs.AppPreferencesHelper
import com.android.billingclient.api.BillingClient
import com.applovin.mediation.MaxStandIn
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.faq.FAQActivity
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.tp.tracking.event.UIType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 13: each ad kind through the stand-ins, from the splash's consent on; the AppLovin fallback; none for VIP. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the VIP purchase stays in the billing singleton: its test runs last
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val analytics get() = FirebaseAnalytics.getInstance(app)

    /** The ev2_g1_ads_show events of [type] that reported a shown ad (tp_show 1). */
    private fun shown(type: String) = analytics.loggedEvents.filter {
        it.name == "ev2_g1_ads_show" && it.params.getString("tp_ads_type") == type && "${it.params.get("tp_show")}" == "1"
    }

    private fun until(seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds) { if (done()) return true; Thread.sleep(200); Host.idle() }
        return done()
    }

    /** A returning user's start: the splash gathers consent, starts the SDK and loads its ads. */
    private fun splash(): SplashActivity {
        AppPreferencesHelper.getInstance().isShowQuestionAge = true
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AdsStandIn.setFailLoads(false)
        MaxStandIn.setFailLoads(false)
    }

    @Test
    fun theSplashShowsItsInterstitialAndNativeAndBannersLoadOnceConsentAllowsAds() {
        splash()
        assertTrue(until { shown("Inter").any { it.params.getString("tp_ad_position") == UIType.SPLASH.value } })
        assertTrue(AppSession.getInstance().isRateAllowed)
        assertTrue(AppSession.getInstance().nativeAds.value != null)
        val faq = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        assertTrue(until { shown("Banner").isNotEmpty() })
        assertEquals(View.VISIBLE, faq.findViewById<View>(R.id.adaptiveAdViewBanner).visibility)
    }

    /** The main screen after a returning user's splash, with the ads the splash allowed. */
    private fun main(): MainActivity {
        splash()
        until { AdManager.rewardFlag }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.idle(3)
        return main
    }

    @Test
    fun aRewardedVideoAndARewardedInterstitialRewardTheCaller() {
        val main = main()
        val rewards = mutableListOf<String>()
        val listener = object : RewardedAdListener {
            override fun onUserEarnedReward(rewardItem: RewardItem?) { rewards += "earned" }
            override fun onRewardedAdLoadFailed() { rewards += "failed" }
            override fun onRewardedAdDismissScreen() { rewards += "dismissed" }
            override fun onRewardedAdLoadSuccessShowFail(count: Int) { rewards += "show failed" }
        }
        AdManager.getRewardManager().listener = listener
        AdManager.getRewardManager().preloadAd()
        Host.idle()
        assertTrue(AdManager.canShowRewardInActivity(main))
        Host.idle()
        assertEquals(listOf("earned", "dismissed"), rewards)

        rewards.clear()
        AdManager.showRewardedInterstitialAd(main, {}, listener)
        until { rewards.isNotEmpty() }
        Host.idle(2)
        assertEquals(listOf("earned", "dismissed"), rewards)
    }

    @Test
    fun aFailedRewardedLoadFallsBackToAppLovin() {
        val main = main()
        AdsStandIn.setFailLoads(true)
        AdManager.getRewardManager().clearAd()
        // nothing from AdMob: the check shows AppLovin's rewarded ad, preloaded by the main screen
        assertTrue(AdManager.canShowRewardInActivity(main))
    }

    @Test
    fun vipUsersGetNoAdRequested() {
        val billing = BillingManager.getInstance()
        BillingClient.setTestPurchaseApproved(true)
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        billing.launchPurchaseFlow(activity, "com.tp.produce.lifetime", object : BillingManager.BuyResultListener {
            override fun onSuccess() {}
            override fun onError(p0: Int, p1: String) {}
            override fun onStart() {}
        })
        assertTrue(until { billing.isLifetimePurchased })
        val before = analytics.loggedEvents.size
        main()
        Robolectric.buildActivity(FAQActivity::class.java).setup()
        Host.idle(10)
        assertEquals(emptyList<String>(), analytics.loggedEvents.drop(before).filter { it.name.startsWith("ev2_g1_ads") }.map { "$it" })
    }
}
