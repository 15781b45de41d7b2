package com.tormevel.best.ringtones2017.ads

import android.view.View
import app.ads.RewardedAdListener
import app.billing.BillingManager
import app.common.NetworkUtils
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 13: each ad kind through the stand-ins, from the splash's consent on; the AppLovin fallback; none for VIP. */
@RunWith(RobolectricTestRunner::class)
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
        timber.log.Timber.plant(object : timber.log.Timber.Tree() { override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { println("LOG $tag $message ${t?.stackTraceToString()?.take(1500)}") } })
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
        until(10) { shown("Banner").isNotEmpty() }; println("DBG rewardFlag=${AdManager.rewardFlag} vip=${BillingManager.getInstance().isLifetimePurchased} net=${NetworkUtils.isNetworkAvailable()}"); analytics.loggedEvents.forEach { println("EV " + it) }
        assertTrue(until { shown("Banner").isNotEmpty() })
        assertEquals(View.VISIBLE, faq.findViewById<View>(R.id.adaptiveAdViewBanner).visibility)
    }
}
