package analytics

import android.content.Intent
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tracker = EventTracker(context, ContentType.DATA_SITE, ContentGroupType.COLLECTION, "app-1", "mobile-1")
    private val analytics = FirebaseAnalytics.getInstance(context)

    private fun sent(name: String) = analytics.loggedEvents.filter { it.name == name }

    @Test
    fun anEventIsSentWithEachAnnotatedFieldUnderItsKey() {
        tracker.trackOpenApp(3, StatusType.OK, null)
        val params = sent("ev2_g8_openapp").last().params
        assertEquals(3, params.getInt("tp_open_time"))
        assertEquals(1, params.getInt("tp_load_home_done"))
        assertEquals("app-1", params.getString("tp_app_id"))
        assertEquals("mobile-1", params.getString("tp_mobile_id"))
        assertEquals("OT", params.getString("tp_country"))
        assertEquals(false, params.containsKey("tp_wait_time"))
    }

    @Test
    fun anInstallReferrerIsRecordedOnceAndSentWithItsCampaign() {
        val referrer = Intent("com.android.vending.INSTALL_REFERRER")
            .putExtra("referrer", "utm_source=google&utm_medium=cpc&utm_campaign=spring&anid=admob")
        context.sendBroadcast(referrer)
        shadowOf(Looper.getMainLooper()).idle()
        val params = sent("ev2_g10_installv2").single().params
        assertEquals("google", params.getString("tp_campaign_source"))
        assertEquals("cpc", params.getString("tp_campaign_medium"))
        assertEquals("spring", params.getString("tp_campaign_name"))
        assertEquals("admob", params.getString("tp_campaign_ad_network"))
        context.sendBroadcast(referrer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sent("ev2_g10_installv2").size)
    }

    @Test
    fun aRepeatedG2EventWithinOneSecondIsDropped() {
        val before = sent("ev2_g2_request_ring").size
        tracker.trackRequestRing("search", 1)
        tracker.trackRequestRing("search", 1)
        assertEquals(before + 1, sent("ev2_g2_request_ring").size)
    }
}
