/*
 * Exercises the analytics event tracker under Robolectric in three ways: direct tracker calls,
 * install-referrer broadcasts and the Play install-referrer service, and a full run from the
 * splash screen through the main screen against a local content server. Each check reads events
 * back from the analytics instance's logged events, filtered by event name. Tests share one
 * process and its preferences singleton, so assertions use last(), single() or a count taken
 * before the call, depending on whether another test may already have logged the same name.
 */
package analytics

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.core.ReferrerHelper
import app.prefs.AppPreferencesHelper
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.material.tabs.TabLayout
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.tormevel.best.ringtones2017.ui.search.SearchView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// AppPreferencesHelper keeps the preferences of the process's first app: the test that points them at the server runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class EventTrackerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built with the data-site content type, the collection group, app id "app-1" and mobile id
     * "mobile-1"; the first test expects those two ids on the event it sends as tp_app_id and
     * tp_mobile_id.
     */
    private val tracker = EventTracker(context, ContentType.DATA_SITE, ContentGroupType.COLLECTION, "app-1", "mobile-1")
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Returns every logged event with this name in log order, so callers pick the newest with
     * last(), demand exactly one with single(), or compare sizes.
     */
    private fun sent(name: String) = analytics.loggedEvents.filter { it.name == name }

    @Test
    fun anEventIsSentWithEachAnnotatedFieldUnderItsKey() {
        // Open time 3 with status OK and a null third argument: the assertions expect OK to arrive
        // as tp_load_home_done 1 and the null to leave no tp_wait_time key at all, not a zero.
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
        // The receiver only runs when the main looper is idled, so every broadcast is followed by
        // an idle before the log is read.
        context.sendBroadcast(referrer)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero or on two events; utm_source, utm_medium and utm_campaign map to
        // the tp_campaign_ source, medium and name keys, and anid maps to the ad network key.
        val params = sent("ev2_g10_installv2").single().params
        assertEquals("google", params.getString("tp_campaign_source"))
        assertEquals("cpc", params.getString("tp_campaign_medium"))
        assertEquals("spring", params.getString("tp_campaign_name"))
        assertEquals("admob", params.getString("tp_campaign_ad_network"))
        // The same referrer a second time must log nothing new: the count stays 1, so a referrer
        // is recorded once.
        context.sendBroadcast(referrer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sent("ev2_g10_installv2").size)
    }

    /** A device's Play Store as the Install Referrer library binds it: the package, its service, and the binder it hands out. */
    private fun playStoreWithReferrer(referrer: String) {
        // The library only finds the service if the package is installed, the service is
        // registered and an intent filter for the bind action resolves to it; all three steps
        // below are needed.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = store.packageName; longVersionCode = 80837300 })
        pm.addServiceIfNotPresent(store)
        pm.addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Answers every request with a bundle holding the given referrer under install_referrer.
        val binder = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        }
        // Robolectric then hands this binder to any bindService call made with exactly this action
        // and component.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store), store, binder)
    }

    @Test
    fun theSplashsReferrerFetchRecordsOnlyWhatPlayAnswers() {
        val prefs = AppPreferencesHelper.getInstance()
        // no Play Store (Robolectric's device): the connection reports the service unavailable and nothing is recorded
        ReferrerHelper.connect(context)
        // The connection result is delivered on the main looper, so it is idled before
        // installReferrer is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, prefs.installReferrer)
        playStoreWithReferrer("utm_source=google&utm_medium=cpc")
        ReferrerHelper.connect(context)
        shadowOf(Looper.getMainLooper()).idle()
        // The same connect call, now with a package and service to bind, records the referrer and
        // flips the flag to true.
        assertEquals(true, prefs.installReferrer)
    }

    /** The content server stand-in serves the main screen. */
    @Test
    fun aMainScreenOpenAPlayAndASearchSendTheirEvents() {
        // Starts the local content server and points the app's preferences at it; the finally
        // block stops it even when an assertion fails.
        val server = Host.startServer(context)
        try {
            // the splash loads the config and the home page, then the main screen starts as it starts it
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // 60 rounds of 20 ms real sleep and 200 ms of looper time: about 12 s of app time and
            // 1.2 s of real time for the splash's config and home loads.
            repeat(60) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // until gives up silently after its rounds, so a missing event shows up as the next
            // line's single() failing.
            until { sent("ev2_g8_openapp").isNotEmpty() }
            // the home page counts this open (the count it keeps in prefs) and sends it
            assertEquals(AppPreferencesHelper.getInstance().openCount, sent("ev2_g8_openapp").single().params.getInt("tp_open_time"))
            // a row's play, once the tone has played to its end, sends the play under the ringtone's id
            val home = main.findViewById<RecyclerView>(R.id.recycleRingtoneHome)
            // Only attached children are visited, so only rows on screen count; filterIsInstance
            // drops holders of other types.
            fun rows() = (0 until home.childCount).map { home.getChildViewHolder(home.getChildAt(it)) }
                .filterIsInstance<RingtoneAdapter.RingtoneViewHolder>()
            until { rows().isNotEmpty() }
            val row = rows().first()
            row.binding.layoutIconLeft.performClick()
            // Playback starts asynchronously; the current ringtone's id is read only once the
            // player reports one.
            until { RingtonePlayer.getInstance().getCurrentRingtone() != null }
            val id = RingtonePlayer.getInstance().getCurrentRingtone()!!.id
            until { sent("ev2_g2_play").isNotEmpty() }
            // Both sides are compared as strings because the bundle's get() returns Any and the
            // test does not fix tp_ring_id's type.
            assertEquals("$id", "${sent("ev2_g2_play").single().params.get("tp_ring_id")}")
            // searches are tracked in the config's countries: the user's (OT until the server's country answer, US)
            AppPreferencesHelper.getInstance().supportCollectionLocalCountry = "OT,US"
            // Tab index 2 of the bottom bar, the third tab, opens the screen holding inputSearch.
            main.findViewById<TabLayout>(R.id.bottom_bar).getTabAt(2)!!.view.performClick()
            // The condition never holds, so this always runs all 100 rounds: about 10 s of real
            // time and 20 s of looper time, a fixed wait for the search screen to load.
            until { false }
            val input = main.findViewById<SearchView>(R.id.inputSearch)
            input.setText("pop")
            // Sends the keyboard's search action, which is what starts the search, rather than
            // just changing the text.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            until { sent("ev2_g3_search").isNotEmpty() }
            val params = sent("ev2_g3_search").single().params
            assertEquals("pop", params.getString("tp_keyword"))
            // A positive tp_size needs the content server to return at least one result for "pop".
            assertTrue(params.getInt("tp_size") > 0)
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper with the app's network threads until [done] (20 s at most). */
    private fun until(done: () -> Boolean) {
        // Each round checks first, then sleeps 100 ms of real time for the network threads and
        // advances the looper 200 ms: at most 100 rounds, 20 s of app time, with no failure on
        // timeout.
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    @Test
    fun aRepeatedG2EventWithinOneSecondIsDropped() {
        // Counted relative to the current size, because earlier tests in the same process may have
        // logged this name.
        val before = sent("ev2_g2_request_ring").size
        tracker.trackRequestRing("search", 1)
        // An identical call straight after the first is dropped, so the count grows by 1 rather
        // than 2.
        tracker.trackRequestRing("search", 1)
        assertEquals(before + 1, sent("ev2_g2_request_ring").size)
    }
}
