package com.tormevel.best.ringtones2017.widget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.prefs.AppPreferencesHelper
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.dialog.DialogAddWidget
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import contentserver.ContentServer
import events.WidgetUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import settings.AppSettings
import java.io.File
import java.time.LocalDate
import java.time.LocalTime

/** The home-screen widget (content from widget.zip, its provider, its schedule) and the add-widget dialog. */
@RunWith(RobolectricTestRunner::class)
// WorkManager stays bound to the application of the class's first test (its singleton outlives a test), and its
// worker draws through that application's AppWidgetManager: the provider's test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class WidgetTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer
    private lateinit var screen: ActivityController<MainActivity>
    private val main get() = screen.get()

    /** The entries of the server's widget.zip (catalogue.json "widget"): hour to medium title and name. */
    private val entries = listOf(Triple(8, "Summer Vibes", "#summer"), Triple(12, "Funny Sounds", "#funny"), Triple(20, "Love Songs", "#love"))

    private fun until(seconds: Int = 30, done: () -> Boolean): Boolean {
        repeat(seconds) { if (done()) return true; Thread.sleep(300); Host.idle() }
        return done()
    }

    /** The main screen fetches widget.zip from the config's widget storage and unpacks it in the cache. */
    @Before
    fun start() {
        server = Host.startServer(app)
        AppPreferencesHelper.getInstance().urlWidgetStorage = server.baseUrl() + "widget/"
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(until { File(app.cacheDir, "widget/widget.json").exists() && AppSettings.getInstance().isReady() })
    }

    @After
    fun stop() {
        screen.pause().stop().destroy() // one main screen at a time, as on a device (it leaves the app's event bus)
        server.stop()
    }

    @Test
    fun job1_widgetShowsTheEntryOfTheHourAndOpensItsCollection() {
        val manager = AppWidgetManager.getInstance(app)
        val widgets = shadowOf(manager)
        val id = widgets.createWidget(MediumWidgetProvider::class.java, R.layout.widget_medium)
        assertTrue(AppSettings.getInstance().isWidgetAdded())
        val hour = LocalTime.now().hour
        val shown = entries.lastOrNull { it.first <= hour } ?: entries.last()
        fun title() = widgets.getViewFor(id).findViewById<TextView>(R.id.txt_widget_title).text.toString()
        assertEquals(shown.second, title())

        // A tap opens the main screen with the entry's hashtag as search key
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.layout_widget).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(shown.third, opened.getStringExtra("searchKey"))

        // Sized wide: the large layout, stored with the widget id; the refresh schedule starts for it
        val options = Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 450); putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 200) }
        widgets.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(app, manager, id, options)
        assertEquals(R.layout.widget_large, AppSettings.getInstance().getLayoutId())
        assertEquals(id, AppSettings.getInstance().getWidgetId())
        val work = WorkManager.getInstance(app)
        // The worker runs at once, redraws the widget and enqueues itself for the next hour
        assertTrue(until { work.getWorkInfosByTag("ScheduleWidgetWorker").get().any { it.state == WorkInfo.State.ENQUEUED } })
        assertTrue(work.getWorkInfosByTag(ScheduleWidgetWorker::class.java.name).get().any { it.state == WorkInfo.State.SUCCEEDED })

        // Removed: the flag drops and the schedule stops
        widgets.getAppWidgetProviderFor(id).onDeleted(app, intArrayOf(id))
        assertFalse(AppSettings.getInstance().isWidgetAdded())
        assertTrue(until { work.getWorkInfosByTag("ScheduleWidgetWorker").get().all { it.state.isFinished } })
    }

    @Test
    fun job1b_aWidgetAddedBeforeItsContentIsDrawnOnceTheMainScreenFetchedIt() {
        File(app.cacheDir, "widget").deleteRecursively()
        File(app.cacheDir, "widget.zip").delete()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(MediumWidgetProvider::class.java, R.layout.widget_medium)
        val hour = LocalTime.now().hour
        val shown = entries.lastOrNull { it.first <= hour } ?: entries.last()
        // the provider posts WidgetUpdateEvent; the main screen fetches widget.zip again and draws the widget
        assertTrue(until { shown.second in widgets.getViewFor(id).findViewById<TextView>(R.id.txt_widget_title).text })
    }

    @Test
    fun job2_scheduleTakesTheNextHourOfTheListOrTomorrowsFirst() {
        val now = LocalTime.now()
        val next = ScheduleWidgetWorker.computeNextTime()!!
        val hour = entries.firstOrNull { now.isBefore(LocalTime.of(it.first, 0)) }?.first
        if (hour != null) assertEquals(LocalDate.now().atTime(hour, 0), next)
        else assertEquals(LocalDate.now().plusDays(1).atTime(8, 0), next)
        assertEquals(next.hour, AppPreferencesHelper.getInstance().lastSelectedTime)

        // Marked today for tomorrow: tomorrow's first hour
        AppSettings.getInstance().setScheduledForTomorrow(true)
        assertEquals(LocalDate.now().plusDays(1).atTime(8, 0), ScheduleWidgetWorker.computeNextTime())
        // A mark from another day is dropped
        app.getSharedPreferences("ringforandroidv3_dev2_pref", 0).edit().putString("scheduledDate", "000101").commit()
        ScheduleWidgetWorker.computeNextTime()
        assertFalse(AppSettings.getInstance().isScheduledForTomorrow())
    }

    @Test
    fun job3_addWidgetDialogPinsTheWidgetOrTellsTheApp() {
        val posted = mutableListOf<WidgetUpdateEvent>()
        val listener = object { @Subscribe fun on(e: WidgetUpdateEvent) { posted += e } }
        EventBus.getDefault().register(listener)
        try {
            // No pinning launcher: the app is told and the dialog closes
            DialogAddWidget.newInstance().show(main.supportFragmentManager, "add")
            Host.idle()
            val dialog = main.supportFragmentManager.findFragmentByTag("add") as DialogAddWidget
            assertEquals(WidgetHelper.getName(), dialog.binding.txtName.text.toString())
            assertTrue(AppPreferencesHelper.getInstance().isPinDialogShown)
            dialog.binding.btnYes.performClick()
            Host.idle()
            assertEquals(1, posted.size)
            assertTrue(main.supportFragmentManager.findFragmentByTag("add") == null)
            assertFalse(AppPreferencesHelper.getInstance().isPinDialogShown)

            // A pinning launcher is asked for MediumWidgetProvider; the dialog closes a second later
            shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
            DialogAddWidget.newInstance().show(main.supportFragmentManager, "add")
            Host.idle()
            (main.supportFragmentManager.findFragmentByTag("add") as DialogAddWidget).binding.btnYes.performClick()
            assertNotNull(main.supportFragmentManager.findFragmentByTag("add"))
            assertTrue(until(10) { main.supportFragmentManager.findFragmentByTag("add") == null })
            assertEquals(1, posted.size)

            // The screen saves its state (the launcher's prompt on top) within that second: the dialog still closes
            DialogAddWidget.newInstance().show(main.supportFragmentManager, "add")
            Host.idle()
            (main.supportFragmentManager.findFragmentByTag("add") as DialogAddWidget).binding.btnYes.performClick()
            screen.pause().saveInstanceState(Bundle()).stop()
            Host.idle(2)
            screen.start().resume()
            assertTrue(until(10) { main.supportFragmentManager.findFragmentByTag("add") == null })
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }
}
