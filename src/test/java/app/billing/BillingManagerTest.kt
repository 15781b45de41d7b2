/*
 * Drives BillingManager, the paywall activities and the VIP state through the app's real code,
 * with a local content server answering the subscription API and the test billing client answering
 * purchases. Setup points the preferences at the server before ApiClient is built, then waits
 * until billing has loaded its product maps. Helpers open whatever activity the app last started,
 * read its shown texts, and run the paywall's buy button. Teardown undoes purchase approval, test
 * purchases and the user's subscription, so each test starts as a non-VIP user.
 */
package app.billing

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.billing2.PurchaseRequest
import app.common.AppUtils
import app.config.AppConfigProvider
import app.iap.ApiClient
import app.prefs.AppPreferencesHelper
import com.android.billingclient.api.BillingClient
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tp.inappbilling.ui.AbTestingIAPLifetimeActivity
import com.tp.inappbilling.ui.BaseIAPActivity
import com.tp.inappbilling.ui.IAPActivity
import com.tp.inappbilling.ui.IAPActivityFreeTrial
import com.tp.inappbilling.ui.IAPLifetimeActivity
import com.tp.inappbilling.ui.IAPSaleOffUSActivity
import com.tp.inappbilling.ui.IapSaleOffActivity
import com.tp.inappbilling.ui.ViewIAPInfoActivity
import com.tp.inappbilling.worker.SaleOffInAppNotifyWorker
import com.tp.tracking.event.FromIAP
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.AppPrefs
import java.time.Duration

/** Billing, the paywalls and the VIP state, driven through the app's own code against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    /**
     * A getter, so the application is looked up on every access rather than held from
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var billing: BillingManager
    private lateinit var server: ContentServer

    /**
     * Up to 150 rounds of 100 ms of looper time plus 20 ms of real sleep, about 15 s of app time;
     * the final check is returned so callers can assert on it.
     */
    private fun settle(until: () -> Boolean): Boolean {
        repeat(150) {
            if (until()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return until()
    }

    @Before
    fun setUp() {
        // What the config fetch does once it names the servers: the IAP client follows the content server's host.
        server = ContentServer.start(0)
        // Must come before ApiClient.createInstance on the next line, since the client is created
        // from these preferences.
        AppPreferencesHelper.getInstance().apply { isActiveServer = true; settingServer = server.serverUrl() }
        ApiClient.createInstance(MainApplication.getInstance())
        AppPrefs.getInstance(app).saleOff = true // the config's sale-off switch (CommonInfo.isSaleOff, on by default)
        billing = BillingManager.getInstance()
        // Setup fails unless, within settle's window, the in-app map exists and the subscription
        // map holds exactly 5 entries.
        assertTrue(settle { billing.inAppMap.value != null && (billing.subscriptionMap.value?.size ?: 0) == 5 })
    }

    @After
    fun tearDown() {
        // Resets purchase approval and clears test purchases, then clears the user's subscription
        // and waits for VIP to turn off, so the next test's first purchase is cancelled again.
        BillingClient.setTestPurchaseApproved(false)
        BillingClient.clearTestPurchases()
        billing.clearUserSubscription()
        settle { !billing.isLifetimePurchased }
        server.stop()
    }

    /**
     * Instantiates whichever class the intent names; the cast to T is unchecked, so a wrong T only
     * fails where the caller uses the result.
     */
    private fun <T : android.app.Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun texts(activity: android.app.Activity) = Host.texts(activity.window.decorView)

    /**
     * Assumes goVip opens the free-trial paywall, as the second test asserts; the cast fails if
     * the rules pick another one.
     */
    private fun buyFromPaywall(): BaseIAPActivity<*> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.goVip(FromIAP.TOP_BAR)
        // nextStartedActivity consumes the intent, so each started activity can be read only once.
        val paywall = open<BaseIAPActivity<*>>(shadowOf(app).nextStartedActivity)
        (paywall as IAPActivityFreeTrial).binding.btnGoVip.performClick()
        return paywall
    }

    @Test
    fun billingStartsWithTheAppAndTakesTheSubscriptionTheServerKnows() {
        assertTrue(billing.isBillingAvailable())
        // Exactly one in-app product is expected, the lifetime one.
        assertEquals(setOf("com.tp.produce.lifetime"), billing.inAppMap.value!!.keys)
        assertFalse(billing.isLifetimePurchased)

        // The subscription server knows a purchase of this install (made elsewhere): loading the user's
        // subscription saves it and turns VIP on.
        val token = (billing.application as AppConfigProvider).getCurrentToken()
        runBlocking {
            // Registers a purchase on the server directly, without going through the store, to
            // mimic one made on another device.
            ApiClient.getInstance(app).registerSubscription(token, PurchaseRequest(token, billing.appId, "",
                "token-1", app.packageName, "com.tp.produce.one_month", null))
        }
        billing.loadUserSubscription()
        // isLifetimePurchased is the flag that turns true here, even though the registered sku is
        // monthly; the latest subscription then carries that sku.
        assertTrue(settle { billing.isLifetimePurchased })
        assertEquals("com.tp.produce.one_month", runBlocking { billing.getLatestSubscription() }!!.sku)
    }

    @Test
    fun goVipOpensThePaywallTheRulesPickWithPricesAndADelayedClose() {
        // With a 3-second delay, the Host.idle(3) calls below are what make the hidden close view
        // appear.
        AppPrefs.getInstance(app).closeButtonDelay = 3
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.goVip(FromIAP.TOP_BAR)
        // The yearly pack has a 3-day trial: the free-trial paywall, with the month price and the yearly sale price.
        val paywall = open<IAPActivityFreeTrial>(shadowOf(app).nextStartedActivity)
        val shown = texts(paywall)
        // The failure message lists every shown text; "$2.99" must match a whole text view, while
        // "$9.99" may sit inside a longer one.
        assertTrue(shown.toString(), "$2.99" in shown && shown.any { it.contains("$9.99") })
        val close = paywall.findViewById<View>(R.id.L)
        assertFalse(close.isShown)
        Host.idle(3)
        assertTrue(close.isShown)
        close.performClick()
        assertTrue(paywall.isFinishing)

        // The left menu's VIP banner goes the same way.
        Host.tap(main, "Menu")
        Host.idle(1)
        // tap returns false when no shown view has that id name or text, so this also asserts that
        // the banner is present.
        assertTrue(Host.tap(main, "layoutVip"))
        assertEquals(IAPActivityFreeTrial::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The config's sale-off test (isAbTestingIapSaleOff, saved by the config load): a paywall the user opens
        // starts the day-long sale-off countdown, and it is the sale one.
        AppPrefs.getInstance(app).abTestingIapSaleOff = true
        try {
            // The sale-off flag is now on, so the same entry point is expected to start the
            // sale-off paywall instead of the free-trial one.
            billing.showPurchaseScreen(main, false, false, FromIAP.DETAIL_BANNER)
            val sale = open<IapSaleOffActivity>(shadowOf(app).nextStartedActivity)
            assertTrue(texts(sale).any { it.contains("$9.99") })
            // Its close button shows after the same delay.
            val saleClose = sale.findViewById<View>(R.id.L)
            assertFalse(saleClose.isShown)
            Host.idle(3)
            assertTrue(saleClose.isShown)
            // Opening the sale paywall is what sets saleOffRunning.
            assertEquals(true, AppPrefs.getInstance(app).saleOffRunning)
            // The config's sale-off switched off, a US user's running countdown opens the US sale paywall.
            AppPrefs.getInstance(app).saleOff = false
            billing.countryCode = "US" // as the config load finds it
            // With the switch off and the country set to US, the running countdown now leads to
            // the US sale paywall.
            billing.showPurchaseScreen(main, false, false, FromIAP.DETAIL_BANNER)
            assertEquals(IAPSaleOffUSActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            // Resets the country and the sale-off preferences even on failure, so later tests see
            // their defaults.
            billing.countryCode = null
            AppPrefs.getInstance(app).apply { abTestingIapSaleOff = null; saleOffRunning = null; saleOffEndTime = null }
        }
    }

    @Test
    fun everyPaywallShowsTheStorePrices() {
        // Four paywall variants, each opened from its own start intent, not through the selection
        // rules.
        val intents = listOf(
            IAPActivity.getStartIntent(app, true, false),
            IAPLifetimeActivity.getStartIntent(app, true, false, false, false),
            AbTestingIAPLifetimeActivity.getStartIntent(app, showFlag = false),
            IAPSaleOffUSActivity.getStartIntent(app, showButton = true, isShowTwoButton = false),
        )
        for (intent in intents) {
            val paywall = open<BaseIAPActivity<*>>(intent)
            Host.idle(1)
            val shown = texts(paywall)
            // Every paywall must show at least one text containing "$"; the message names the
            // failing class and its texts.
            assertTrue("${paywall.javaClass.simpleName}: $shown", shown.any { it.contains("$") })
        }
    }

    @Test
    fun aPurchaseEndsUnpaidUnlessTheStoreApprovesItThenVipIsOn() {
        val paywall = buyFromPaywall()
        // Without approval the purchase is expected to end with USER_CANCELED recorded in
        // trackingIap.
        assertTrue(settle { billing.trackingIap?.errorCode == BillingClient.BillingResponseCode.USER_CANCELED })
        assertFalse(paywall.isFinishing) // the buyer cancelled: the paywall stays to pick again
        assertFalse(billing.isLifetimePurchased)

        BillingClient.setTestPurchaseApproved(true)
        val bought = buyFromPaywall()
        // With approval, VIP turns on and the paywall finishes within the same wait.
        assertTrue(settle { billing.isLifetimePurchased && bought.isFinishing })
        // Posted to the subscription server and saved.
        val token = (billing.application as AppConfigProvider).getCurrentToken()
        val onServer = runBlocking {
            ApiClient.getInstance(app).fetchUserPurchases(token, billing.appId, "", "", "")
        }
        // The server's entitlement and the locally stored latest subscription must both be active.
        assertTrue(onServer.data!!.isEntitlementActive)
        assertTrue(runBlocking { billing.getLatestSubscription() }!!.isEntitlementActive)
        // Once VIP, shouldShowAd answers false.
        assertFalse(AppUtils.shouldShowAd()) // VIP: no ads

        // A VIP's goVip shows the subscription instead of a paywall.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.goVip(FromIAP.TOP_BAR)
        // For a VIP, goVip starts the subscription info screen instead of a paywall.
        assertEquals(ViewIAPInfoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVipCancelsTheSubscriptionOnTheServer() {
        BillingClient.setTestPurchaseApproved(true)
        buyFromPaywall()
        assertTrue(settle { billing.isLifetimePurchased })

        val info = open<ViewIAPInfoActivity>(ViewIAPInfoActivity.getStartIntent(app))
        // Waits for a text containing "/", the expiry date, which arrives from the server after
        // the screen opens.
        assertTrue(texts(info).toString(), settle { texts(info).any { it.contains("/") } }) // the expiry date
        info.findViewById<View>(R.id.d).performClick()
        Host.idle(1)
        // The confirmation is looked up by its fragment tag; the cast throws if no such dialog was
        // added.
        val dialog = info.supportFragmentManager.findFragmentByTag("dialog_confirm_cancel") as androidx.fragment.app.DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.m).performClick()
        // Confirming must finish the screen, show the success toast and then turn VIP off, in that
        // order of checks.
        assertTrue(settle { info.isFinishing })
        assertEquals(app.getString(R.string.cancel_subscription_success), ShadowToast.getTextOfLatestToast())
        assertTrue(settle { !billing.isLifetimePurchased })
    }

    @Test
    fun leavingAPaywallStartsTheSaleOffForAQuickReturnAndSchedulesItsReminder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.goVip(FromIAP.TOP_BAR)
        // Built as a controller from the started intent so the test can drive its lifecycle;
        // pause, stop and destroy stand for the user leaving.
        val paywall = Robolectric.buildActivity(IAPActivityFreeTrial::class.java, shadowOf(app).nextStartedActivity).setup()
        paywall.pause().stop().destroy()
        // Leaving must have enqueued exactly one unique work named sale_off_in_app.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sale_off_in_app").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        // Coming back to the paywall within 40 s of leaving it opens the sale-off one.
        main.goVip(FromIAP.TOP_BAR)
        assertEquals(IapSaleOffActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        Host.idle(1) // its sale-off broadcast reaches the main screen

        // Cleared first, so a true value afterwards can only come from the broadcast's receiver.
        AppPrefs.getInstance(app).showHeaderAlert = null
        app.sendBroadcast(Intent(SaleOffInAppNotifyWorker.ACTION_SHOW_SALE_OFF_IN_APP_NOTIFY))
        Host.idle(1)
        assertEquals(true, AppPrefs.getInstance(app).showHeaderAlert)
        assertNotNull(main)
    }
}
