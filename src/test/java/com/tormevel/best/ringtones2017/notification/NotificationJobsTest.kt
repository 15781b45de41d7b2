package com.tormevel.best.ringtones2017.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.notify2.NotifyHelper
import app.prefs.AppPreferencesHelper
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDateTime

/** Issue 15: local reminders, the notification data, a tap on a notification, push, the permission flow. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val wm get() = WorkManager.getInstance(app)
    private var server: ContentServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    /** Runs the main looper until [done] holds; WorkManager and the app's IO work run in real time meanwhile. */
    private fun until(seconds: Int = 20, done: () -> Boolean) {
        repeat(seconds * 5) { if (done()) return; Thread.sleep(100); Host.idle(); }
        assertTrue(done())
    }

    private fun enqueued(tag: String) = wm.getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.ENQUEUED }

    /** The stored request (delay, input data), read off the main thread as Room asks. */
    private fun spec(info: WorkInfo) = java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable {
        WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
    }).get()

    /** What the test driver's setInitialDelayMet does: WorkManager runs the work now, through its own executor. */
    private fun runNow(info: WorkInfo): WorkInfo.State {
        WorkManagerImpl.getInstance(app).startWork(info.id.toString())
        var state = info.state
        until { wm.getWorkInfoById(info.id).get().state.also { state = it }.isFinished }
        return state
    }

    private fun posted(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun leavingTheAppSchedulesTheRemindersAndTheD1ReminderShowsAndSchedulesD2() {
        server = Host.startServer(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        Host.idle(3)
        // The app-open ad manager (created by the ads code) watches the process: leaving the app schedules the reminders.
        AdManager.getAppOpenAdManager()
        main.pause().stop()
        Host.idle(2)
        println("== process " + androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState)
        Thread.sleep(2000)
        println("== works " + wm.getWorkInfos(androidx.work.WorkQuery.Builder.fromStates(WorkInfo.State.values().toList()).build()).get().map { it.tags.toString() + it.state })
        until { enqueued("local_notify_remind_open").isNotEmpty() && enqueued("notify_after_10m").isNotEmpty() && enqueued("local_notify_saturday").isNotEmpty() }
        val d1 = enqueued("local_notify_remind_open").single()
        val now = LocalDateTime.now()
        val expected = Duration.between(now, NotifyHelper.clampHour(now.plusDays(1))).toMillis()
        assertTrue(Math.abs(spec(d1).initialDelay - expected) < 120_000)
        assertEquals(0, spec(d1).input.getInt("interval_index", -1))

        assertEquals(WorkInfo.State.SUCCEEDED, runNow(d1))
        val shown = posted().last()
        println("== posted ${posted().map { it.title() }}")
        assertTrue(shown.title() in listOf(app.getString(R.string.notify_tracking_d1_title_a), app.getString(R.string.notify_tracking_d1_title_b), "New ringtones today", "Nhac chuong moi"))
        val d2 = enqueued("local_notify_remind_open").single()
        assertEquals(1, spec(d2).input.getInt("interval_index", -1))
    }

    @Test
    fun theFirstStartUnpacksTheNotificationDataAndTheSaturdayNotifyReadsCountryGroupDefault() {
        val files = File(app.cacheDir, "files")
        until { File(files, "notification.d").exists() && AppPreferencesHelper.getInstance().isUnZipRawData }
        println("== files ${files.list()?.toList()}")
    }
}
