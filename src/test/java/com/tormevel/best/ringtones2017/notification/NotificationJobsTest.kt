package com.tormevel.best.ringtones2017.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.notification.NotificationScheduler
import app.notify2.NotifyDataLoader
import app.notify2.NotifyHelper
import app.prefs.AppPreferencesHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.notification.worker.IAPSaleOffNotifyWorker
import com.tormevel.best.ringtones2017.notification.worker.NotifyAfter10mWorker
import com.tormevel.best.ringtones2017.notification.worker.NotifyIAPAfter1mWorker
import com.tormevel.best.ringtones2017.service.FirebaseNotificationService
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Local reminders, the notification data, a tap on a notification, push, the permission flow. */
@RunWith(RobolectricTestRunner::class)
// The reminders first: the process lifecycle (whose stop schedules them) watches the first test's application only.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class NotificationJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val wm get() = WorkManager.getInstance(app)
    private var server: ContentServer? = null

    private val started = mutableListOf<ActivityController<*>>()

    /** The app's singletons outlive a test: each activity leaves the event bus, as it does when Android destroys it. */
    @After
    fun tearDown() {
        started.forEach { it.destroy() }
        server?.stop()
    }

    private fun main(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup()

    /** Runs the main looper until [done] holds; WorkManager and the app's IO work run in real time meanwhile. */
    private fun until(seconds: Int = 20, done: () -> Boolean) {
        repeat(seconds * 5) { if (done()) return; Thread.sleep(100); Host.idle() }
        assertTrue(done())
    }

    private fun enqueued(tag: String) = wm.getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.ENQUEUED }

    /** The stored request (delay, input data), read off the main thread as Room asks. */
    private fun spec(info: WorkInfo) = Executors.newSingleThreadExecutor().submit(Callable {
        WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
    }).get()

    /** What the test driver's setInitialDelayMet does: WorkManager runs the work now, on its own executor. */
    private fun runNow(info: WorkInfo): WorkInfo.State {
        WorkManagerImpl.getInstance(app).startWork(info.id.toString())
        var state = info.state
        until { wm.getWorkInfoById(info.id).get().state.also { state = it }.isFinished }
        return state
    }

    /**
     * Waits for this start's unzip of the notification data. WorkManager and the prefs helper keep the first test's
     * application (one per JVM, as one per process on a device): the data lands in its cache.
     */
    private fun unzipped() = WorkManagerImpl.getInstance(app).applicationContext.also { context ->
        until { wm.getWorkInfosByTag("Unzip").get().all { it.state.isFinished } }
        until { File(context.cacheDir, "files/topnew.d").exists() && AppPreferencesHelper.getInstance().isUnZipRawData }
    }

    private fun posted(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    /** The main screen started with [intent] shows the search page with [key] in its input. */
    private fun assertSearchOpens(intent: Intent, key: String) {
        val main = main(intent).get()
        Host.idle(2)
        assertEquals(2, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(key, main.findViewById<TextView>(R.id.inputSearch).text.toString())
    }

    @Test
    fun a_leavingTheAppSchedulesTheRemindersAndD1ShowsAndSchedulesD2() {
        server = Host.startServer(app)
        val main = main()
        Host.idle(3)
        // The app-open ad manager (the ads code creates it) watches the process: leaving the app schedules the reminders.
        AdManager.getAppOpenAdManager()
        // The session's reminders whose rule gives a time now (before 8:00, a target at :59 gives none).
        val session = mapOf("notify_after_10m" to NotifyAfter10mWorker.next10mDateTime(),
            "notify_iap_after_1m" to NotifyIAPAfter1mWorker.nextIapDateTime()).filterValues { it != null }.keys
        main.pause().stop()
        until { (listOf("local_notify_remind_open", "local_notify_saturday", "local_notify_sale_off") + session).all { enqueued(it).isNotEmpty() } }
        val d1 = enqueued("local_notify_remind_open").single()
        val now = LocalDateTime.now()
        assertTrue(Math.abs(spec(d1).initialDelay - Duration.between(now, NotifyHelper.clampHour(now.plusDays(1))).toMillis()) < 120_000)
        assertEquals(0, spec(d1).input.getInt("interval_index", -1))

        assertEquals(WorkInfo.State.SUCCEEDED, runNow(d1))
        assertTrue(posted().last().title() in listOf(app.getString(R.string.notify_tracking_d1_title_a),
            app.getString(R.string.notify_tracking_d1_title_b), "New ringtones today", "Ưu đãi VIP"))
        // On the channel the app created at its first start (the only start that does: one per JVM here).
        assertTrue(app.getSystemService(NotificationManager::class.java).getNotificationChannel(posted().last().channelId) != null)
        // The 10-minute and the buy-VIP reminders of the same session show too.
        for (tag in session) assertEquals(WorkInfo.State.SUCCEEDED, runNow(enqueued(tag).single()))
        assertEquals(1 + session.size, posted().size)
        if ("notify_iap_after_1m" in session) assertTrue(posted().any { it.title() == app.getString(R.string.title_notify_1m_iap) })
        val d2 = enqueued("local_notify_remind_open").single()
        assertEquals(1, spec(d2).input.getInt("interval_index", -1))

        // Coming back cancels the pending reminders of the use session.
        main.start().resume()
        until { enqueued("local_notify_remind_open").isEmpty() && enqueued("notify_after_10m").isEmpty() }
    }

    @Test
    fun b_theFirstStartUnpacksTheNotificationDataReadByCountryThenGroupThenDefault() {
        val context = unzipped()
        assertEquals(setOf("newringtone", "top"), context.getSharedPreferences("ringforandroidv3_dev2_pref", 0).getStringSet("OT_NOTIFY", null))
        val weekend = { country: String -> AppPreferencesHelper.getInstance().country = country; NotifyDataLoader.getWeekendNotify(context)!!.objectId }
        assertEquals("keysearch:funny", weekend("US"))
        assertEquals("keysearch:pop", weekend("CO")) // CO is in the ES group
        assertEquals("keysearch:newringtone", weekend("FR")) // the default "OT"
        // The shipped sale-off texts parse as the sale reminder reads them.
        assertTrue(IAPSaleOffNotifyWorker.pickSaleOffer(app)!!.title!!.isNotEmpty())
    }

    @Test
    fun c_tappingANotificationOpensTheSearchWithItsKeyOrTheAppItNames() {
        server = Host.startServer(app)
        unzipped()
        AppPreferencesHelper.getInstance().country = "US"
        NotificationScheduler.scheduleNotify(app, SplashActivity::class.java, SaturdayNotifyWorkerClass)
        until { enqueued("local_notify_saturday").isNotEmpty() }
        assertEquals(WorkInfo.State.SUCCEEDED, runNow(enqueued("local_notify_saturday").single()))
        val tap = shadowOf(posted().last().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("notify_saturday", tap.getStringExtra("notify_tracking_tag"))

        AppPreferencesHelper.getInstance().isShowQuestionAge = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).also { started += it }.setup().get()
        splash.onStartMainActivityEvent(model.StartMainActivityEvent())
        val toMain = shadowOf(app).nextStartedActivity
        assertEquals("funny", toMain.getStringExtra("searchKey"))
        assertSearchOpens(toMain, "funny")

        // A push the system showed (its data in the launch extras) naming another app: the main screen opens its store page.
        val push = Intent(app, SplashActivity::class.java).putExtra("objectId", "moreapp:com.example.other")
        Robolectric.buildActivity(SplashActivity::class.java, push).also { started += it }.setup().get()
            .onStartMainActivityEvent(model.StartMainActivityEvent())
        val pushToMain = shadowOf(app).nextStartedActivity
        assertEquals("com.example.other", pushToMain.getStringExtra("openApp"))
        main(pushToMain)
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("market://details?id=com.example.other"))
    }

    @Test
    fun d_aPushDataMessageIsShownLaterAndOpensItsSearch() {
        server = Host.startServer(app)
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("objectId", "keysearch:Love")
            .putExtra("gcm.notification.title", "Love songs").putExtra("gcm.notification.body", "New love ringtones")
        Robolectric.buildService(FirebaseNotificationService::class.java, message).create().startCommand(0, 1)
        until { enqueued("addTagWorkManager").isNotEmpty() }
        val work = enqueued("addTagWorkManager").single()
        assertTrue(spec(work).initialDelay >= Duration.ofHours(AppPreferencesHelper.getInstance().loadHomePageCount.toLong()).toMillis())

        assertEquals(WorkInfo.State.SUCCEEDED, runNow(work))
        val shown = posted().last()
        assertEquals("Love songs", shown.title())
        assertEquals("tpnotification_channel_fcm_id", shown.channelId)
        assertSearchOpens(shadowOf(shown.contentIntent).savedIntent, "love")
    }

    @Test
    fun e_thePermissionFlowAsksExplainsAndRecordsTheAnswer() {
        server = Host.startServer(app)
        fun dialog(main: MainActivity, tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        fun DialogFragment.tap(id: Int) { requireView().findViewById<View>(id).performClick(); Host.idle() }
        fun recorded() = FirebaseAnalytics.getInstance(app).loggedEvents.last { it.name == "ev2_g7_notify_request_permission" }.params

        // Denied: ALLOW, the system's no, then the explanation's SKIP.
        var main = main().get()
        Host.idle()
        dialog(main, "PrePermissionNotify")!!.tap(R.id.btnAllowPermission)
        assertEquals(1, AppPreferencesHelper.getInstance().countShowPrePermissionNotify)
        var request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Host.idle()
        dialog(main, "ExplainPermissionNotify")!!.tap(R.id.btnSkipPermission)
        assertEquals(listOf(0, 0, 0, 1), listOf("tp_by_system", "tp_popup_explain", "tp_status", "tp_open_time").map { recorded().get(it) })

        // Granted on the next start.
        started.removeLast().destroy()
        main = main().get()
        Host.idle()
        dialog(main, "PrePermissionNotify")!!.tap(R.id.btnAllowPermission)
        request = shadowOf(main).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(1, -1, 1, 2), listOf("tp_by_system", "tp_popup_explain", "tp_status", "tp_open_time").map { recorded().get(it) })

        // With the permission the dialog no longer shows.
        started.removeLast().destroy()
        main = main().get()
        Host.idle()
        assertNull(dialog(main, "PrePermissionNotify"))
    }

    @Test
    fun f_eightyPendingRemindersAreDroppedAndNothingIsScheduledWithNotificationsOff() {
        val parked = (1..80).map {
            androidx.work.OneTimeWorkRequest.Builder(SaturdayNotifyWorkerClass).setInitialDelay(30, java.util.concurrent.TimeUnit.DAYS)
                .addTag("local_notify").build()
        }
        wm.enqueue(parked).result.get()
        NotificationScheduler.scheduleNotify10mAfterUsingApp(app, SplashActivity::class.java, true)
        until { parked.all { wm.getWorkInfoById(it.id).get().state == WorkInfo.State.CANCELLED } }
        until { enqueued("notify_after_10m").isNotEmpty() }

        AppPreferencesHelper.getInstance().showNotification = false
        NotificationScheduler.scheduleNotifyWhenOpenApp(app, SplashActivity::class.java)
        Thread.sleep(1000)
        assertEquals(emptyList<WorkInfo>(), enqueued("local_notify"))
        AppPreferencesHelper.getInstance().showNotification = true
    }

    private val SaturdayNotifyWorkerClass = com.tormevel.best.ringtones2017.notification.worker.SaturdayNotifyWorker::class.java
}
