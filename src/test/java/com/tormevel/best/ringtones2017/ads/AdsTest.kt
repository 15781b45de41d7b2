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
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tormevel.best.ringtones2017.ui.faq.FAQActivity
import com.tormevel.best.ringtones2017.ui.intro.IntroWelcomeBackFragment
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.tp.tracking.event.UIType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.ump.UserMessagingPlatform
import com.tormevel.best.ringtones2017.application.MainApplication
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each ad kind through the stand-ins, from the splash's consent on; the AppLovin fallback; none for VIP. */
@RunWith(RobolectricTestRunner::class)
// The process lifecycle counts every activity a test leaves started, so the app-open test runs first; AdManager allows
// two interstitial loads from the main screen's retries per process, so the interstitial test comes second; the VIP
// purchase stays in the billing singleton: its test runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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
        UserMessagingPlatform.setConsentDeclined(false)
    }

    private fun enqueued(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().count { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun a_theAppOpenAdShowsWhenTheAppComesBackWhoseForegroundCancelsTheRemindersAndTimesUse() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(until { AdManager.rewardFlag })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        splash.pause().stop() // covered by the main screen
        // the main screen's ad retries (after 20 s) load a rewarded ad, which brings the app-open manager and its ad
        assertTrue(until(40) { analytics.loggedEvents.any { it.name == "ev2_g1_ads_load" && "${it.params.get("tp_ads_type")}" == "Open" } })
        main.pause().stop()
        Host.idle(2) // the process lifecycle reports the background 700 ms after the last activity stopped
        assertTrue(until { enqueued("notify_after_10m") == 1 })
        val job = MainApplication::class.java.getDeclaredField("jobForTimeUseApp").apply { isAccessible = true }
        main.restart().start().resume()
        Host.idle(2)
        assertEquals(1, shown("Open").size)
        assertTrue(until { enqueued("notify_after_10m") == 0 })
        assertTrue((job.get(app) as Job).isActive)
    }

    @Test
    fun d_theSplashShowsItsInterstitialAndNativeAndBannersLoadOnceConsentAllowsAds() {
        splash()
        assertTrue(until { shown("Inter").any { it.params.getString("tp_ad_position") == UIType.SPLASH.value } })
        assertTrue(AppSession.getInstance().isRateAllowed)
        assertTrue(AppSession.getInstance().nativeAds.value != null)
        val faq = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        assertTrue(until { shown("Banner").isNotEmpty() })
        assertEquals(View.VISIBLE, faq.findViewById<View>(R.id.adaptiveAdViewBanner).visibility)
    }

    @Test
    fun c_declinedConsentRequestsNoAdAndTheSplashGoesOnWithoutOne() {
        UserMessagingPlatform.setConsentDeclined(true)
        UserMessagingPlatform.getConsentInformation(app).reset() // a new install: no answer kept from an earlier start
        val before = analytics.loggedEvents.size
        val splash = splash()
        // no splash ad: the welcome back waits for Continue
        assertTrue(until { splash.findViewById<View>(R.id.btnContinue).isShown })
        Host.tap(splash, "btnContinue")
        assertTrue(until { splash.supportFragmentManager.fragments.any { it is IntroWelcomeBackFragment } })
        assertFalse(AppSession.getInstance().isRateAllowed)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildActivity(FAQActivity::class.java).setup()
        Host.idle(25) // the main screen's ad retries run after 20 s
        val events = analytics.loggedEvents.drop(before)
        // the splash reports its interstitial as not requested; the kinds the code gates on consent are never loaded
        assertEquals("0", "${events.single { it.name == "ev2_g1_ads_show" && it.params.getString("tp_ad_position") == UIType.SPLASH.value }.params.get("tp_request_ads")}")
        assertEquals(emptyList<String>(), events.filter { it.name.startsWith("ev2_g1_ads") && "${it.params.get("tp_show")}" == "1" }.map { "$it" })
        val gated = listOf("Inter", "Native", "Open", "Banner", "Rewarded")
        assertEquals(emptyList<String>(), events.filter { it.name == "ev2_g1_ads_load" && it.params.getString("tp_ads_type") in gated }.map { "$it" })
    }

    @Test
    fun b_anInterstitialShowsWhenACollectionClosesAndNoneInsideItsCooldown() {
        val main = main()
        assertTrue(until(30) { AdManager.getInterstitialManager().hasLoadedAd() })
        val love = ObjectCollection.Collection("1", "Love", "0", "#love", null, 0)
        val counts = mutableListOf<Int>()
        fun closeCollection() {
            main.openCollectionDetail(love, 0)
            Host.idle()
            main.onBackPressed()
            Host.idle(2)
            counts += shown("Inter").count { it.params.getString("tp_ad_position") == UIType.COLLECTION.value }
        }
        // the first close only marks the next; the second shows one, which starts the cooldown (60 s by default);
        // the third only marks again and the fourth falls inside the cooldown: none; after it, one again
        repeat(4) { closeCollection() }
        Host.idle(AppPreferencesHelper.getInstance().waitingShowNextInter + 1)
        closeCollection()
        assertEquals(listOf(0, 1, 1, 1, 2), counts)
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
    fun e_aRewardedVideoAndARewardedInterstitialRewardTheCaller() {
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
    fun f_aFailedRewardedLoadFallsBackToAppLovin() {
        val main = main()
        AdsStandIn.setFailLoads(true)
        AdManager.getRewardManager().clearAd()
        // nothing from AdMob: the check shows AppLovin's rewarded ad, preloaded by the main screen
        assertTrue(AdManager.canShowRewardInActivity(main))
    }

    @Test
    fun z_vipUsersGetNoAdRequested() {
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
