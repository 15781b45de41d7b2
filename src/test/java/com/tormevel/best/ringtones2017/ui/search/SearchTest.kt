/*
 * Drives the app's search tab under Robolectric against a local content server. Most expected
 * lists come from asking that server the same query, not from fixed strings. Each test starts
 * MainActivity through start (optionally with a launch intent), usually opens tab 2 through
 * openSearch, then types, submits, taps or posts EventBus keyword events. Host.waitFor waits until
 * the lists fill. Tests read the server's served log before an action so they count only the
 * requests that action caused. Started screens are kept in shown and torn down after each test,
 * and the server lives in the companion object for the whole class.
 */
package com.tormevel.best.ringtones2017.ui.search

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.NetworkUtils
import app.model.KeywordHolder
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.data.model.Keyword
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingFragment
import contentserver.ContentServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The search tab: typed words, suggestions, history, keyword chips, hashtags, a handed-over key, requests. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Read on each use, so each test gets the application Robolectric created for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Non-null only after setUp has run; reading it earlier throws.
     */
    private val server get() = shared!!

    /**
     * JUnit creates a new SearchTest instance per test, so only the companion can keep one server
     * across them.
     */
    companion object {
        /** One server for the class: the app's preference singleton keeps the first test's settings. */
        private var shared: ContentServer? = null

        /**
         * Runs once after the last test of the class; the ?. skips stopping when no test ever
         * started a server.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() {
            shared?.stop()
        }
    }

    /** The screens a test started; they close after it, as the app's singletons outlive them. */
    private val shown = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Only the first test starts the server, and later tests reuse it with its growing served log,
     * so request checks must be taken relative to served.size at the moment of the action.
     */
    @Before
    fun setUp() {
        if (shared == null) shared = Host.startServer(app)
    }

    /**
     * Pause, stop and destroy in lifecycle order for every controller still in shown; a test that
     * destroys a screen itself removes it from shown first, so no screen is destroyed twice.
     */
    @After
    fun tearDown() = shown.forEach { it.pause().stop().destroy() }


    /**
     * setup takes the activity through create, start, resume and visible, and the controller is
     * recorded before any wait so tearDown closes it even if a later step fails.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): Pair<MainActivity, SearchFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shown.add(controller)
        val activity = controller.get()
        // A user looks before tapping: the app ignores taps within its debounce time of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The cast throws if no fragment carries the tag f2 or if it is another type, failing the
        // test at once.
        val search = activity.supportFragmentManager.findFragmentByTag("f2") as SearchFragment
        return activity to search
    }

    /** Starts the app and taps the search tab; the keyword chips have come. */
    private fun openSearch(): Pair<MainActivity, SearchFragment> {
        val (activity, search) = start()
        // Tab 2 is the search tab, as backClearsTheQueryFirstThenGoesHome asserts; getTabAt gives
        // null past the last tab and !! turns that into a failure.
        activity.findViewById<TabLayout>(R.id.bottom_bar).getTabAt(2)!!.view.performClick()
        // Waiting for chip rows proves both that the tab switched and that the keyword answer from
        // the server reached the screen.
        Host.waitFor { rows(search, R.id.rvContainerKeyWord).isNotEmpty() }
        return activity to search
    }

    private fun input(search: SearchFragment) = search.requireView().findViewById<SearchView>(R.id.inputSearch)

    /** A finger on the search box. */
    private fun touch(search: SearchFragment) {
        // A down then an up at (1,1) with zero times makes a complete tap for the view's touch
        // handling; obtain takes downTime, eventTime, action, x, y and metaState.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            input(search).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        // Lets the app's reaction to the tap settle before the test types.
        Host.waitFor(15)
    }

    /**
     * setText alone does not search; the IME search action is what a keyboard's search key sends,
     * and an empty string still fires it, as emptySearchStaysOnTheKeywords needs.
     */
    private fun submit(search: SearchFragment, text: String) {
        input(search).setText(text)
        input(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The texts of the rows a list shows (and holds). */
    private fun rows(search: SearchFragment, id: Int): List<String> {
        val list = search.requireView().findViewById<RecyclerView>(id)
        // A list that is not VISIBLE counts as empty, so a wait on rows also waits for the list to
        // be shown.
        if (list.visibility != View.VISIBLE) return emptyList()
        // Only attached children are read, so this is what is on screen rather than the adapter's
        // whole data; one child can give several texts.
        return (0 until list.childCount).flatMap { Host.texts(list.getChildAt(it)) }
    }

    /**
     * Reads the adapter's items rather than views, so rows off screen count too. The NativeAd and
     * LoadingItemName entries are dropped so ads and the loading row never enter a comparison, and
     * a missing adapter gives an empty list.
     */
    private fun results(search: SearchFragment): List<String> =
        (search.requireView().findViewById<RecyclerView>(R.id.listSearchRingtone).adapter as? RingtoneAdapter)
            ?.items?.mapNotNull { it.name }?.filter { it != "NativeAd" && it != "LoadingItemName" }.orEmpty()

    /** The names the content server itself answers for a request. */
    private fun served(request: String, key: String = "name"): List<String> =
        JsonParser.parseString(URL(server.serverUrl() + request).readText()).asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject.get(key).asString }

    /**
     * Suggestions are compared with the server's answer for limit 5, and the search with its
     * answer for limit 40, so the test follows whatever the server's data holds.
     */
    @Test
    fun typedWordShowsServerSuggestionsAndSearchesIt() {
        val (_, search) = openSearch()
        touch(search)
        input(search).setText("pop")
        Host.waitFor { rows(search, R.id.rvSuggestion).size >= 2 }
        // The suggestion adapter is read by position through getItem, independent of which rows
        // the recycler has attached.
        assertEquals(served("suggestion?q=pop&limit=5"), search.searchRingtoneAdapter!!.let { a -> (0 until a.itemCount).map { a.getItem(it)!!.name } })
        input(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.waitFor { results(search).isNotEmpty() }
        assertEquals(served("search?q=pop&limit=40"), results(search))
    }

    @Test
    fun emptySearchStaysOnTheKeywords() {
        val (_, search) = openSearch()
        // Log size before the action, so the check below sees only requests the empty submit
        // caused.
        val before = server.served.size
        touch(search)
        submit(search, "")
        Host.waitFor(15)
        assertTrue(server.served.drop(before).none { it.contains("/search?") })
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.listSearchRingtone).visibility)
    }

    @Test
    fun aChipTappedOfflineFetchesNothingAndStopsLoading() {
        val (_, search) = openSearch()
        // The manager NetworkUtils asks (it keeps the first one it got).
        NetworkUtils.isNetworkAvailable()
        // The private connectivityManager field is read by reflection so the shadow changes the
        // very instance NetworkUtils consults, not a fresh manager from the context.
        val network = shadowOf(NetworkUtils::class.java.getDeclaredField("connectivityManager")
            .apply { isAccessible = true }.get(NetworkUtils) as ConnectivityManager)
        network.setDefaultNetworkActive(false)
        try {
            EventBus.getDefault().post(KeywordHolder(Keyword("0", "funny")))
            Host.waitFor(15)
            // ViewModelProvider on the fragment returns the SearchViewModel the screen already
            // uses, so isLoading is the screen's own flag.
            assertFalse(ViewModelProvider(search)[SearchViewModel::class.java].isLoading.get())
        } finally {
            // NetworkUtils keeps this manager for later tests of the class, so the network is
            // switched back on even when the assertion fails.
            network.setDefaultNetworkActive(true)
        }
    }

    @Test
    fun aLocalizedChipPagesOnWithItsKey() {
        val (_, search) = openSearch()
        val before = server.served.size
        // The chip's label is "#New ringtone"; its key "#newringtone" asks the new-ringtone list.
        EventBus.getDefault().post(KeywordHolder(Keyword("0", "newringtone")))
        // Two new-ringtone requests show the key is still used for the next page; the waits and
        // checks read only requests made after before.
        Host.waitFor { server.served.drop(before).count { "/ringtopnew?" in it } >= 2 }
        assertTrue(server.served.drop(before).none { "/collection?" in it })
        assertEquals(2, server.served.drop(before).count { "/ringtopnew?" in it })
    }

    @Test
    fun historyKeepsTheWordAcrossARestartAndDeletesIt() {
        val (_, search) = openSearch()
        touch(search)
        submit(search, "bell")
        Host.waitFor { results(search).isNotEmpty() }
        // Removed from shown before it is destroyed so tearDown does not destroy it again; the
        // history must survive this full teardown and a new MainActivity.
        shown.removeAt(0).pause().stop().destroy()
        val (_, again) = openSearch()
        touch(again)
        Host.waitFor { rows(again, R.id.rvSuggestion).isNotEmpty() }
        // The latest search comes first.
        assertEquals("bell", rows(again, R.id.rvSuggestion).first())
        val list = again.requireView().findViewById<RecyclerView>(R.id.rvSuggestion)
        // The first row holds bell, as the assertion above showed, so this deletes that entry.
        list.getChildAt(0).findViewById<View>(R.id.deleteSuggestion).performClick()
        Host.waitFor { !rows(again, R.id.rvSuggestion).contains("bell") }
        assertTrue(!rows(again, R.id.rvSuggestion).contains("bell"))
    }

    @Test
    fun keywordChipAndCategorySuggestionSearch() {
        val (activity, search) = openSearch()
        val chips = rows(search, R.id.rvContainerKeyWord)
        assertTrue(chips.isNotEmpty())
        // The server's keyword statistic sends one comma-separated string in its first item; the
        // chips are its first chips.size words, in order.
        assertEquals(served("statistic?type=keyword", "keyword")[0].split(",").take(chips.size), chips)
        // A later keyword fetch replaces the chips.
        ViewModelProvider(search)[SearchViewModel::class.java].listKeywordSearch.value = listOf(Keyword("0", "funny"), Keyword("1", "rain"))
        Host.waitFor(15)
        assertEquals(listOf("funny", "rain"), rows(search, R.id.rvContainerKeyWord))
        Host.tap(activity, "funny")
        Host.waitFor { results(search).isNotEmpty() }
        assertEquals(served("search?q=funny&limit=40"), results(search))
        // A tapped suggestion decides what is searched: the category Pop lists the category's ringtones.
        Host.tap(activity, "btnBackSearch")
        touch(search)
        input(search).setText("pop")
        Host.waitFor { rows(search, R.id.rvSuggestion).contains("Pop") }
        Host.tap(activity, "Pop")
        Host.waitFor { results(search).isNotEmpty() }
        // Tapping the Pop category suggestion searches by category id 11, not by the typed text,
        // so the expected list is the server's ringtones?cat=11 answer.
        assertEquals(served("ringtones?cat=11"), results(search))
    }

    @Test
    fun hashtagSearchesTheCollection() {
        val (activity, search) = openSearch()
        touch(search)
        submit(search, "#topdown")
        Host.waitFor { results(search).isNotEmpty() }
        // #topdown goes to the top-downloads list, not to the collection endpoint.
        assertEquals(served("ringtopdown"), results(search))
        // Any other hashtag is sent as typed, '#' and all (encoded): the collection of that tag.
        Host.tap(activity, "btnBackSearch")
        touch(search)
        submit(search, "#summer")
        val summer = served("collection?tag=summer")
        // Waits for equality, not merely for results, because the list still shows the #topdown
        // results until the #summer answer arrives.
        Host.waitFor { results(search) == summer }
        assertEquals(summer, results(search))
        // The last collection request must carry the tag with '#' encoded as %23 and followed by
        // further parameters.
        assertTrue(server.served.last { it.contains("/collection?") }.contains("tag=%23summer&"))
    }

    @Test
    fun searchKeyOfTheLaunchIntentOpensItsResults() {
        // The searchKey extra alone must open the search tab and search, with no tap.
        val (activity, search) = start(Intent(app, MainActivity::class.java).putExtra("searchKey", "#topnew"))
        Host.waitFor { results(search).isNotEmpty() }
        assertEquals(2, activity.findViewById<TabLayout>(R.id.bottom_bar).selectedTabPosition)
        // The box shows the key's label, not the raw #topnew.
        assertEquals("#New ringtone", input(search).text.toString())
        assertEquals(served("ringtopnew"), results(search))
    }

    @Test
    fun noResultOffersTheRequestScreen() {
        val (activity, search) = openSearch()
        touch(search)
        submit(search, "zzz")
        // The request button being shown marks the no-result state.
        Host.waitFor { search.requireView().findViewById<View>(R.id.buttonAdRequest).isShown }
        assertTrue(Host.texts(search.requireView()).contains("No ringtone found"))
        // After a search that found ringtones, one that finds none shows the same.
        submit(search, "bell")
        Host.waitFor { results(search).isNotEmpty() }
        submit(search, "zzz")
        Host.waitFor { search.requireView().findViewById<View>(R.id.buttonAdRequest).isShown }
        assertTrue(search.requireView().findViewById<View>(R.id.buttonAdRequest).isShown)
        Host.tap(activity, "buttonAdRequest")
        // The request screen must be the fragment in fl_content, checked by its type.
        Host.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_content) != null }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is RequestNewRingFragment)
    }

    @Test
    fun backClearsTheQueryFirstThenGoesHome() {
        val (activity, search) = openSearch()
        touch(search)
        submit(search, "bell")
        Host.waitFor { results(search).isNotEmpty() }
        // First back with a query: the text clears and the chips return while tab 2 stays
        // selected.
        activity.onBackPressed()
        Host.waitFor { rows(search, R.id.rvContainerKeyWord).isNotEmpty() }
        assertEquals("", input(search).text.toString())
        assertEquals(2, activity.findViewById<TabLayout>(R.id.bottom_bar).selectedTabPosition)
        // Second back, with an empty query, goes to tab 0.
        activity.onBackPressed()
        Host.waitFor { activity.findViewById<TabLayout>(R.id.bottom_bar).selectedTabPosition == 0 }
        assertEquals(0, activity.findViewById<TabLayout>(R.id.bottom_bar).selectedTabPosition)
    }
}
