package com.tormevel.best.ringtones2017.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.audio.PlayerService
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.detail.DetailActivity
import com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitApp
import com.tormevel.best.ringtones2017.ui.search.SearchFragment
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import app.core.AppSession
import app.prefs.AppPreferencesHelper
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import contentserver.ContentServer
import com.tormevel.best.ringtones2017.di.module.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The main screen after the splash (which loads the home page from the content server stand-in): the home feed page by
 * page, a failed load retried, tabs, the search key hand-over, back and the exit dialog.
 */
@RunWith(RobolectricTestRunner::class)
// The server's failure last: AppSession counts failed loads for the process.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: ContentServer? = null

    companion object {
        /** One port for all methods: the app's singletons (AppPreferencesHelper) keep the prefs the first start wrote. */
        private val port = ContentServer.start(0).run { stop(); baseUrl().substringAfterLast(':').trim('/').toInt() }
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    /** Fake time in small steps, with real time between them for the loader and player threads. */
    private fun run(seconds: Int) = repeat(seconds * 10) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun runUntil(seconds: Int = 15, done: () -> Boolean) {
        for (i in 1..seconds * 10) {
            if (done()) return
            Thread.sleep(40); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    /**
     * The main looper one task at a time, the clock in small steps: the player's thread (timed by that clock) reports
     * READY and, for a short tone, ENDED soon after; this stops between the two.
     */
    private fun stepUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 1..5000) {
            if (done()) return
            if (looper.isIdle) { Thread.sleep(2); ShadowSystemClock.advanceBy(Duration.ofMillis(5)) } else looper.runOneTask()
        }
        assertTrue(done())
    }

    private fun MainActivity.tab(position: Int) =
        findViewById<TabLayout>(R.id.bottom_bar).getTabAt(position)!!.view.performClick()

    /**
     * The splash (first run) loads config and home page, then the main screen starts as the splash starts it; until its
     * home list shows rows.
     */
    private fun startMain(beforeMain: () -> Unit = {}, extras: Intent.() -> Unit = {}): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        run(12) // past the splash's wait for its config and ads (9 s at most)
        beforeMain()
        val intent = Intent(app, MainActivity::class.java).apply(extras)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { runUntil { it.rows().isNotEmpty() } }
    }

    private fun MainActivity.home() = findViewById<RecyclerView>(R.id.recycleRingtoneHome)
    private fun MainActivity.names() = (home()?.adapter as? RingtoneAdapter)?.items.orEmpty().map { it.name }
        .filter { it != "NativeAd" && it != "LoadingItemName" }
    private fun MainActivity.rows() = home()?.let { home -> (0 until home.childCount).map { home.getChildViewHolder(home.getChildAt(it)) } }
        .orEmpty().filterIsInstance<RingtoneAdapter.RingtoneViewHolder>()

    @Test
    fun e_failedHomeLoadIsRetried() {
        server = Host.startServer(app, port).apply { stop() } // the prefs point at a server that is down
        val failed = AppSession.instance.getSessionCount()
        // The splash's home load fails; the server is back when the main screen asks again (retryHomePageCoroutine).
        val main = startMain(beforeMain = { runUntil { AppSession.instance.getSessionCount() > failed }; server = ContentServer.start(port) })
        runUntil { main.names().firstOrNull() == "Morning Bell" }
        assertEquals("Morning Bell", main.names().firstOrNull())
    }

    @Test
    fun a_homeShowsServerPagesOneAfterAnother() {
        server = Host.startServer(app, port)
        AppPreferencesHelper.instance.setHomePage(0) // a fresh install asks for the server's first page
        val main = startMain()
        runUntil { "Pop Star" in main.names() }
        val names = main.names()
        // The first page without "global" ringtones, then the second page as the list nears its end.
        assertEquals(listOf("Morning Bell", "Happy Pop Beat", "Silly Duck"), names.take(3))
        assertTrue("Crazy Frog Laugh" !in names)
        assertTrue(Host.texts(main.window.decorView).contains("Morning Bell"))
        // The server's next page follows (one more online page: the prefs' count_load_home_page, 1 by default).
        assertTrue("Pop Star" in names)
        assertTrue("Soft Chime" !in names)
        // Native-ad rows between the ringtones (ad stand-in).
        assertTrue((main.home().adapter as RingtoneAdapter).items.any { it.name == "NativeAd" })
    }

    @Test
    fun b_rowPlaysInlineAndPausesAndItsInfoOpensTheDetail() {
        server = Host.startServer(app, port)
        // The player service MainActivity binds (the host binds nothing under Robolectric).
        Robolectric.buildService(PlayerService::class.java).create().get().onBind(Intent())
        val main = startMain()
        val row = main.rows().first()
        val name = row.binding.ringName.text.toString()
        val player = RingtonePlayer.getInstance()
        row.binding.layoutIconLeft.performClick()
        stepUntil { player.getPlaybackState() == RingtonePlayer.PlayerState.PLAY }
        assertTrue(player.isPlaying())
        assertEquals(name, player.getCurrentRingtone()?.name)
        assertEquals(View.VISIBLE, row.binding.progressBarTimeRingDetail.visibility)
        assertEquals(View.GONE, row.binding.imgRingPlay.visibility)
        // A second tap pauses: the row keeps its progress and shows the still equalizer.
        row.binding.layoutIconLeft.performClick()
        assertEquals(RingtonePlayer.PlayerState.PAUSE, player.getPlaybackState())
        assertTrue(!player.isPlaying())
        assertEquals(View.VISIBLE, row.binding.equalizerRow.visibility)
        // The row's text opens the ringtone's detail screen (MainActivity.onOpenDetail).
        row.binding.layoutInfoRow.performClick()
        run(1)
        assertEquals(DetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(name, AppSession.instance.currentRingtone!!.name)
        assertEquals(name, AppSession.instance.adManager!!.name)
    }

    @Test
    fun c_tabsBackAndExitDialog() {
        server = Host.startServer(app, port)
        val main = startMain()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        main.tab(3)
        run(1)
        assertEquals(3, pager.currentItem)
        main.onBackPressed()
        run(1)
        assertEquals(0, pager.currentItem)
        main.onBackPressed()
        run(1)
        val dialog = main.supportFragmentManager.findFragmentByTag("DialogExitApp") as DialogExitApp
        assertTrue(dialog.isVisible)
        dialog.requireDialog().findViewById<View>(R.id.btnYes).performClick()
        run(1)
        assertTrue(main.isFinishing)
    }

    @Test
    fun c_homeTabTappedAgainScrollsToTheTopThenOffersTheExit() {
        server = Host.startServer(app, port)
        val main = startMain()
        val layout = main.home().layoutManager as LinearLayoutManager
        main.home().scrollBy(0, 3000)
        run(1)
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        main.tab(0) // HomeFragment.onClickButtonHome: to the top
        runUntil { layout.findFirstVisibleItemPosition() == 0 }
        main.tab(0) // at the top: the exit dialog
        runUntil { main.supportFragmentManager.findFragmentByTag("DialogExitApp") != null }
    }

    @Test
    fun c_anExitDialogsAppOpensItsStorePageAndTheDialogCloses() {
        server = Host.startServer(app, port)
        // the more apps are loaded in a country the config names for local collections
        val main = startMain(beforeMain = { AppPreferencesHelper.getInstance().supportCollectionLocalCountry = "OT" })
        runUntil { AppSession.instance.appList.isNotEmpty() }
        main.processExitDialog()
        run(1)
        val dialog = main.supportFragmentManager.findFragmentByTag("DialogExitApp") as DialogExitApp
        val apps = dialog.requireDialog().findViewById<RecyclerView>(R.id.recycleMoreApp)
        assertTrue(apps.isShown)
        apps.getChildAt(0).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("id=com.example."))
        run(1)
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun b_anAvailableUpdateDownloadsAndItsSnackbarInstallsIt() {
        server = Host.startServer(app, port)
        AppUpdateManager.setUpdateAvailable(true) // Play offers a newer version
        val main = startMain()
        // the snackbar (its slide-in aside): the message and the action that installs
        fun snackbar() = main.findViewById<android.view.ViewGroup>(android.R.id.content).let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Snackbar.SnackbarLayout>().singleOrNull()
        }
        runUntil { snackbar() != null }
        assertEquals(app.getString(R.string.update_downloaded), snackbar()!!.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        snackbar()!!.findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(UpdateAvailability.UPDATE_NOT_AVAILABLE, AppUpdateManagerFactory.create(app).appUpdateInfo.result.updateAvailability())
    }

    @Test
    fun d_aRowsHeartFlipsItsFavouriteInTheDatabase() {
        server = Host.startServer(app, port)
        val main = startMain()
        val row = main.rows().first()
        val id = (main.home().adapter as RingtoneAdapter).items[row.bindingAdapterPosition].id
        val dao = DatabaseModule().let { it.provideRingtoneDao(it.provideDatabase(app)) }
        row.binding.iconFavoriteStatus.performClick()
        runUntil { runBlocking { dao.isFavorite(id) } }
        row.binding.iconFavoriteStatus.performClick()
        runUntil { !runBlocking { dao.isFavorite(id) } }
    }

    @Test
    fun d_aRewardedCountrysTopCollectionsRowAdvancesByItself() {
        server = Host.startServer(app, port)
        // the config names the user's country (the default "OT") for rewarded ads
        val main = startMain(beforeMain = { AppPreferencesHelper.getInstance().supportRewardedCountry = "OT" })
        val top = main.findViewById<RecyclerView>(R.id.rvTopCollections)
        fun hashtags(list: RecyclerView) = (list.adapter as? CollectionAdapter)?.listCollection.orEmpty().map { it.hashtag }
        val below = main.findViewById<RecyclerView>(R.id.rvCollections)
        runUntil { hashtags(top).isNotEmpty() && hashtags(below).isNotEmpty() }
        assertEquals(listOf("premiumringtones", "topdown", "ringtrend", "newringtone"), hashtags(top))
        // the row below it holds the home's own collections (collType 1)
        assertEquals(listOf("bell"), hashtags(below))
        // four seconds without a swipe move it one on
        runUntil(40) { (top.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 1 }
    }

    @Test
    fun d_searchKeyOpensSearchTab() {
        server = Host.startServer(app, port)
        val main = startMain(extras = { putExtra("searchKey", "love") })
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(2, pager.currentItem)
        assertTrue(main.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(2)) is SearchFragment)
    }
}
