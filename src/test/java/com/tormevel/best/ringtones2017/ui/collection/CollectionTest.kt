package com.tormevel.best.ringtones2017.ui.collection

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferencesHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.adapter.CustomCollectionAdapter
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailFragment
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** The collections tab and a collection's screen. */
@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = shared!!

    companion object {
        /** One server for the class: the app's preference singleton keeps the first test's settings. */
        private var shared: ContentServer? = null

        @AfterClass
        @JvmStatic
        fun stopServer() {
            shared?.stop()
        }
    }

    /** The screens a test started; they close after it, as the app's singletons outlive them. */
    private val shown = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        if (shared == null) shared = Host.startServer(app)
    }

    @After
    fun tearDown() = shown.forEach { it.pause().stop().destroy() }


    /** Starts the app and taps the collections tab; the grid has come. */
    private fun openCollections(): Pair<MainActivity, CollectionFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        shown.add(controller)
        val activity = controller.get()
        // A user looks before tapping: the app ignores taps within its debounce time of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<TabLayout>(R.id.bottom_bar).getTabAt(1)!!.view.performClick()
        val fragment = activity.supportFragmentManager.findFragmentByTag("f1") as CollectionFragment
        Host.waitFor { rows(fragment.requireView(), R.id.rvCollections).isNotEmpty() }
        return activity to fragment
    }

    private fun rows(root: View, id: Int): List<String> {
        val list = root.findViewById<RecyclerView>(id)
        return (0 until list.childCount).flatMap { Host.texts(list.getChildAt(it)) }
    }

    private fun detail(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fl_content) as? CollectionDetailFragment

    private fun ringtones(activity: MainActivity): List<String> =
        (detail(activity)?.view?.findViewById<RecyclerView>(R.id.rvCateRingtone)?.adapter as? RingtoneAdapter)
            ?.items?.mapNotNull { it.name }?.filter { it != "NativeAd" && it != "LoadingItemName" }.orEmpty()

    /** The names the content server itself answers for a request. */
    private fun served(request: String): List<String> =
        JsonParser.parseString(URL(server.serverUrl() + request).readText()).asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject.get("name").asString }

    @Test
    fun gridShowsTheServerCollectionsAndTheCrown() {
        val (_, fragment) = openCollections()
        // The tab leaves out the premium collection, the home lists and the home's own collections (collType 1).
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.rvCollections).adapter as CustomCollectionAdapter
        assertEquals(listOf("Summer Vibes", "Funny Sounds", "Love Songs"), grid.listCollection.map { it.name })
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.imgVip).visibility)
    }

    @Test
    fun openedCollectionListsExactlyItsRingtones() {
        val (activity, _) = openCollections()
        Host.tap(activity, "Summer Vibes")
        Host.waitFor { ringtones(activity).isNotEmpty() }
        assertEquals("Summer Vibes", detail(activity)!!.requireView().findViewById<TextView>(R.id.cateName).text.toString())
        assertEquals(served("collection?tag=summer"), ringtones(activity))
    }

    @Test
    fun lockedCollectionOpensAfterTheRewardedAd() {
        // A config whose country (the default "OT") unlocks collections by a rewarded ad.
        AppPreferencesHelper.getInstance().supportCollectionLocalCountry = "OT"
        AppPreferencesHelper.getInstance().supportRewardedCountry = "OT"
        val (activity, _) = openCollections()
        Host.tap(activity, "Funny Sounds")
        Host.waitFor { ringtones(activity).isNotEmpty() }
        assertEquals(served("collection?tag=funny"), ringtones(activity))
        // The reward unlocked it: the next tap opens it without an ad.
        assertTrue(!AppPreferencesHelper.getInstance().isCollectionNotInList("103"))
    }

    @Test
    fun backFromTheCollectionReturnsToTheGrid() {
        val (activity, fragment) = openCollections()
        Host.tap(activity, "Summer Vibes")
        Host.waitFor { ringtones(activity).isNotEmpty() }
        Host.tap(activity, "imgBack")
        Host.waitFor { detail(activity) == null }
        assertNull(detail(activity))
        assertTrue(fragment.requireView().isShown)
    }
}
