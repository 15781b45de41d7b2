package app.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.tp.inappbilling.ui.IAPActivityFreeTrial
import com.tp.tracking.event.FromIAP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun thePaywallOpensAndAPurchaseIsCancelledUnlessTheStoreApprovesIt() {
        val app = RuntimeEnvironment.getApplication()
        BillingManager.initialize(app, "app-1", "Ringtones")
        val billing = BillingManager.getInstance()
        settle { billing.inAppMap.value?.containsKey(LIFETIME) == true && billing.subscriptionMap.value != null }

        assertTrue(billing.showPurchaseScreen(app, true, false, FromIAP.LEFT_MENU))
        val paywall = shadowOf(app).nextStartedActivity
        assertEquals(IAPActivityFreeTrial::class.java.name, paywall.component!!.className)
        Robolectric.buildActivity(IAPActivityFreeTrial::class.java, paywall).setup()

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val errors = mutableListOf<Int>()
        val listener = object : BillingManager.BuyResultListener {
            override fun onSuccess() {}
            override fun onError(p0: Int, p1: String) { errors += p0 }
            override fun onStart() {}
        }

        assertEquals(BillingClient.BillingResponseCode.OK, billing.launchPurchaseFlow(activity, LIFETIME, listener))
        settle { errors.isNotEmpty() }
        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), errors)
        assertFalse(billing.isLifetimePurchased)

        BillingClient.setTestPurchaseApproved(true)
        try {
            billing.launchPurchaseFlow(activity, LIFETIME, listener)
            settle { billing.isLifetimePurchased }
            assertTrue(billing.isLifetimePurchased)
        } finally {
            BillingClient.setTestPurchaseApproved(false)
            BillingClient.clearTestPurchases()
        }
    }

    private companion object {
        const val LIFETIME = "com.tp.produce.lifetime"
    }
}
