/*
 * Exercises the app's view models directly, taken from a running MainActivity through
 * ViewModelProvider. Their results are checked against the content server's fixed data and against
 * the Room database. Each test records mark, the log size at its start, so served lists only that
 * test's requests. await runs the main looper and sleeps until a value is present, true or a
 * non-empty collection, which is how main-thread answers are collected. search resets a
 * SearchViewModel to page 1 before each query, and ringtone picks a real ringtone through it for
 * the favourite and download tests.
 */
package repository

import android.media.RingtoneManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.core.AppSession
import app.prefs.AppPreferencesHelper
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult
import com.tormevel.best.ringtones2017.ui.collection.CollectionViewModel
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailViewModel
import com.tormevel.best.ringtones2017.ui.detail.DetailViewModel
import com.tormevel.best.ringtones2017.ui.detail.DetailViewModel.RingTypeConstant
import com.tormevel.best.ringtones2017.ui.detail.RingtoneDetailListener
import com.tormevel.best.ringtones2017.ui.home.HomeViewModel
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.main.MainViewModel
import com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel
import com.tormevel.best.ringtones2017.ui.search.SearchViewModel
import com.tormevel.best.ringtones2017.ui.splash.SplashViewModel
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The data jobs as the screens ask them: each view model comes from the app's Hilt factory on
 * MainActivity (DaggerAppComponent's use cases and repositories), the data from the content server stand-in
 * (Host.startServer) or the Room database.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Recreated before each test, so view models belong to that test's activity.
     */
    private lateinit var screen: MainActivity

    /**
     * JUnit creates a new instance per test, so only the companion can keep one server for the
     * class.
     */
    companion object {
        /** One server for the class: the app's preference singleton keeps the first test's settings. */
        private var server: ContentServer? = null

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }

    /** What the server served during this test. */
    private var mark = 0
    /**
     * toList snapshots the log before drop, so the list a test inspects does not change while it
     * is read.
     */
    private val served get() = server!!.served.toList().drop(mark)

    @Before
    fun start() {
        if (server == null) server = Host.startServer(app)
        // Requests made before this point, including earlier tests' requests, are left out of
        // served.
        mark = server!!.served.size
        // Set before the activity starts, so the screen reads the value 0 from the start.
        AppPreferencesHelper.getInstance().timeDelay = 0
        screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The activity is the store owner, so repeated calls in one test return the same instance the
     * screen itself uses.
     */
    private fun <T : ViewModel> model(type: Class<T>): T = ViewModelProvider(screen)[type]

    /** Runs the main looper (the use cases answer there) until [value] gives something, for at most 15 s. */
    private fun <T> await(value: () -> T?): T {
        // 150 rounds of 100 ms plus idling give the 15 s limit.
        repeat(150) {
            val v = value()
            // null, false and empty collections mean not yet; anything else is returned as is,
            // e.g. true for a done flag or the list itself.
            if (v != null && v != false && (v !is Collection<*> || v.isNotEmpty())) return v
            // LiveData values and callbacks arrive on the main looper, so it is idled each round.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        throw AssertionError("nothing came")
    }

    private fun names(list: List<Ringtone>?) = list.orEmpty().map { it.name }

    /** A new search, as the search screen starts one (page 1); the names it shows, maybe none. */
    private fun search(model: SearchViewModel, key: String, index: Int = -1): List<String?> {
        // Clearing the value stops await from returning the previous search's list, and lastPage 0
        // makes the call a first page.
        model.ringtoneData.value = null
        model.lastPage = 0
        model.fetchListRingtoneByKeySearch(key, index)
        // Wrapped in a one-item list so an empty result still counts as an answer for await;
        // single unwraps it.
        return names(await { model.ringtoneData.value?.let { listOf(it) } }.single())
    }

    private fun ringtone(word: String): Ringtone {
        val model = model(SearchViewModel::class.java)
        search(model, word)
        // The first result of the search; throws if the search found nothing.
        return model.ringtoneData.value!!.first()
    }

    @Test
    fun theStartConfigChainAndItsFirstLoadsEndAtTheServer() {
        val splash = model(SplashViewModel::class.java)
        var done = false
        // Completion is reported only through the callback, which sets done for await.
        splash.loadInitRemoteData { done = true }
        await { done }
        val prefs = AppPreferencesHelper.getInstance()
        assertEquals(server!!.serverUrl(), prefs.commonInfo.server)
        assertEquals(server!!.baseUrl() + "java-storage/storage/rest/originstorage?appid=", AppConfig.originStorageUrl)

        splash.loadBeforeSomeApi()
        assertEquals(server!!.storageUrl(), await { AppConfig.storageOrigin })
        assertTrue(served.any { it.startsWith("GET /ringtonegz/rest/originstorage?") })

        // The home page the splash loads is the one the home screen shows first (page 0, without "global").
        splash.loadHomePageOnline()
        // Waits until AppSession's loading value is set and not false.
        await { AppSession.getInstance().loading.value }
        val home = model(HomeViewModel::class.java)
        // Cleared so the await below reads the getHomeRingtone answer, not an earlier value.
        home.ringtoneListLiveData.value = null
        home.getHomeRingtone(true)
        assertEquals(listOf("Morning Bell", "Happy Pop Beat", "Silly Duck", "Sweet Heart", "Moonlight Piano", "Neon Drive",
            "Golden Strings"), names(await { home.ringtoneListLiveData.value?.first }))
    }

    @Test
    fun theHomeFeedPagesOnAndRetriesFromTheFirstPage() {
        // The home screen behind pages on through the same page counter: let it finish first.
        var seen = -1
        // Repeats until the served count stays the same over about 0.9 s of idling (3 × 300 ms),
        // so the home screen's own requests have ended.
        while (seen != served.size) { seen = served.size; repeat(3) { Thread.sleep(300); Host.idle() } }
        // Page counter 0 and an empty saved feed make paging start at the first page.
        AppPreferencesHelper.getInstance().apply { setHomePage(0); setSavedHomeData("") }
        val home = model(HomeViewModel::class.java)
        // An empty feed shows the loading spinner until the page comes.
        home.ringtoneListLiveData.value = Pair(emptyList(), false)
        home.loadMoreHomePage()
        // Page 0 holds seven ringtones, the same seven the first test names.
        assertEquals(7, await { home.ringtoneListLiveData.value?.first }.size)
        assertFalse(home.isLoading.get())
        // Cleared so the await below sees page 1, not page 0 again.
        home.ringtoneListLiveData.value = null
        home.loadMoreHomePage()
        // The next page keeps its "global" ringtone (Beach Party).
        assertEquals(listOf("Pop Star", "Love Letter", "Digital Pulse", "Royal Fanfare", "Giggle Box", "Beach Party",
            "Forever Yours", "Synth Wave"), names(await { home.ringtoneListLiveData.value?.first }))
        // The retry asks page 0 again and saves it, which the check on Golden Strings reads back.
        home.getRetryHomeDefault()
        assertEquals("Morning Bell", names(await { home.ringtoneRetryLiveData.value }).first())
        assertTrue(AppPreferencesHelper.getInstance().getSavedHomeData().contains("Golden Strings"))
        // The last three feed requests are these (the home screen behind may have asked for its own page before).
        assertEquals(listOf("page=0", "page=1", "page=0"),
            served.filter { "/defaultrings/" in it }.map { Regex("page=\\d+").find(it)!!.value }.takeLast(3))
    }

    @Test
    fun collectionsCategoriesAndTheRankedListsComeFromTheServer() {
        model(CollectionViewModel::class.java).loadCollections()
        val collections = await { AppSession.getInstance().getCollectionsLive().value }
        assertEquals(listOf("Premium Ringtones", "Summer Vibes", "Funny Sounds", "Love Songs", "Bells", "Top Downloads", "Trending", "New Ringtones"),
            collections.map { it.name })

        val detail = model(CollectionDetailViewModel::class.java)
        // single fails unless exactly one collection has the hashtag love.
        val love = collections.single { it.hashtag == "love" }
        detail.initCollection(love)
        detail.fetchRingtone(love, true)
        assertEquals(listOf("Sweet Heart", "Moonlight Piano", "Love Letter", "Forever Yours"),
            names(await { detail.ringtoneListLiveData.value }))

        // A category suggestion searches its ringtones by category id, newest first; "#topdown" is the top downloads.
        val search = model(SearchViewModel::class.java)
        var suggestions: List<Suggestion>? = null
        // The suggestions arrive only through the success callback.
        search.fetchSuggests("pop", { suggestions = it }, {})
        assertEquals("category", await { suggestions }.first().type)
        // Index 0 picks the first suggestion, the category, so the search goes by cat=11 and not
        // by the word.
        assertEquals(listOf("Beach Party", "Love Letter", "Pop Star", "Happy Pop Beat"), search(search, "Pop", 0))
        assertTrue(served.any { it.startsWith("GET /ringtonegz/rest/ringtones?cat=11&") })
        assertEquals(listOf("Moonlight Piano", "Pop Star", "Happy Pop Beat"), search(search, "#topdown").take(3))
    }

    @Test
    fun aSearchFindsExactlyTheRingtonesHoldingTheWordAndKeepsItsHistory() {
        val search = model(SearchViewModel::class.java)
        // "love": in the name, the hashtags or the category name.
        assertEquals(listOf("Sweet Heart", "Moonlight Piano", "Love Letter", "Forever Yours"), search(search, "love"))
        // A blank query yields no ringtones and no request: only the love search is counted.
        assertEquals(emptyList<String>(), search(search, "  "))
        assertEquals(1, served.count { "/rest/search?" in it })

        search.fetchKeyWords()
        assertEquals(listOf("pop", "funny", "love", "piano", "summer", "alarm", "notification", "bell", "electronic",
            "classical"), await { search.listKeywordSearch.value }.map { it.name })

        // Under three letters and empty queries are answered from the saved history.
        var history: List<Suggestion>? = null
        // An empty query is answered from the history, which holds this test's love search.
        search.fetchSuggests("", { history = it }, {})
        assertEquals(listOf("love"), await { history }.map { it.name })
        var deleted = false
        search.deleteSuggestion(history!!.single(), { deleted = true }, {})
        await { deleted }
        history = null
        // Two letters are also answered from history, now empty after the deletion, and no
        // suggestion request goes out.
        search.fetchSuggests("lo", { history = it }, {})
        await { history != null }
        assertEquals(emptyList<Suggestion>(), history)
        assertEquals(0, served.count { "/rest/suggestion?" in it })
    }

    @Test
    fun moreAppsTheTopRequestsAndThePreloadedListsComeFromTheServer() {
        val menu = model(LeftMenuViewModel::class.java)
        menu.getMoreAppList()
        assertEquals(listOf("Wallpapers HD", "Music Player", "Call Screen"), await { menu.moreAppListLiveData.value }.map { it.name })
        // The home screen preloads the ranked lists and the apps where the config unlocks collections for the country.
        AppPreferencesHelper.getInstance().apply { supportCollectionLocalCountry = country }
        model(HomeViewModel::class.java).preLoadSomethingsData()
        // The three apps the server lists.
        assertEquals(3, await { AppSession.getInstance().appList }.size)
        // The list name is the failure message, so a failing check names the missing request.
        for (list in listOf("ringtrends", "ringtopnew", "ringtopdown")) assertTrue(list, served.any { "/rest/$list?" in it })
        val lists = model(ListRingToneViewModel::class.java)
        lists.getRequestListRing()
        assertEquals(listOf("Giggle Box", "Pop Star", "Sweet Heart"), names(await { lists.listRingtones.value }))
    }

    @Test
    fun aListTheCacheMayServeIsAnsweredFromItTheSecondTime() {
        val prefs = AppPreferencesHelper.getInstance()
        // The preference singleton outlives this test, so the flag is turned off again in finally.
        prefs.isCorrectUrlEnabled = true
        try {
            val search = model(SearchViewModel::class.java)
            var answers = 0
            // observeForever counts every publish, so the second fetch is seen even when it sends
            // an equal list.
            search.listKeywordSearch.observeForever { answers++ }
            search.fetchKeyWords()
            await { answers == 1 }
            val asked = served.count { "/statistic?" in it }
            search.fetchKeyWords()
            await { answers == 2 }
            // The second answer came without any new statistic request.
            assertEquals(asked, served.count { "/statistic?" in it })
        } finally {
            prefs.isCorrectUrlEnabled = false
        }
    }

    @Test
    fun theRingtoneStorageOfTheCountryOrItsRegionIsAnHttpsAddress() {
        val prefs = AppPreferencesHelper.getInstance()
        val country = prefs.country
        prefs.haOrgStorages = "US:us.storage.example;EU:eu.storage.example"
        try {
            prefs.country = "US"
            assertEquals("https://us.storage.example", prefs.getRingStorageUrl())
            prefs.country = "FR"
            assertEquals("https://eu.storage.example", prefs.getRingStorageUrl())
        } finally {
            // Restored so the country and storage list do not carry into later tests.
            prefs.haOrgStorages = ""
            prefs.country = country
        }
    }

    @Test
    fun aFavouriteIsKeptInTheDatabaseUntilItIsUnmarked() {
        val ring = ringtone("bell")
        val main = model(MainViewModel::class.java)
        // Toggles: this call marks the ringtone, the second call below unmarks it.
        main.updateFavoriteRing(ring)
        assertEquals(1, await { main.ringtone.value }.favorite)
        val lists = model(ListRingToneViewModel::class.java)
        lists.getListFavorited()
        assertEquals(listOf("Morning Bell"), names(await { lists.listRingtones.value }))
        // The DAO query suspends, so runBlocking waits for its answer.
        assertTrue(runBlocking { lists.ringtoneDao.isFavorite(ring.id) })

        main.updateFavoriteRing(ring)
        // The unmarking shows on the same ring object the test holds.
        await { ring.favorite == 0 }
        assertFalse(runBlocking { lists.ringtoneDao.isFavorite(ring.id) })
    }

    @Test
    fun aDownloadFetchesTheServersFileReportsItAndIsKept() {
        val ring = ringtone("alarm")
        AppSession.getInstance().currentRingtone = ring
        val detail = model(DetailViewModel::class.java)
        val updates = mutableListOf<Ringtone>()
        var set: SetRingtoneResult? = null
        // The view model holds its navigator weakly, as a screen does: the test keeps it.
        val listener = object : RingtoneDetailListener {
            override fun onClickBack() {}
            override fun onClickReport() {}
            override fun onSettingRingClick(pos: Int) {}
            override fun callbackUpdateRingtone(ringtone: Ringtone, pos: Int) { updates += ringtone }
            override fun setRingtoneSuccess(result: SetRingtoneResult) { set = result }
            override fun downloadSuccess(data: Ringtone, isSetRingtone: Boolean) {}
            override fun downloadFail(error: Boolean) {}
            override fun setRingtoneFail(result: SetRingtoneResult) {}
        }
        detail.navigator = listener
        detail.downloadCache(ring)
        await { !detail.isFileCacheDownloading.get() }
        // single fails if no cached file, or more than one, holds this name.
        val cached = File(app.cacheDir, "Download").listFiles().orEmpty().single { "Wake_Up_Alarm" in it.name }
        // The served file starts with the RIFF tag whatever its .mp3 name, which proves these are
        // the server's bytes.
        assertEquals("RIFF", cached.readBytes().copyOf(4).decodeToString())
        assertTrue(served.any { it.startsWith("GET /ringstorage/r4/wake_up_alarm.mp3 -> 200") })

        detail.sendRequestDownloadDone(ring)
        // The download report must reach the server with the ringtone's id.
        await { served.any { it.startsWith("GET /ringtonegz/rest/download/${ring.id}?type=down&datatype=ringtone") } }
        detail.updateDBDownload(ring)
        // After the database update the listener receives the ringtone with online 0.
        assertEquals(0, await { updates.firstOrNull() }.online)
        val lists = model(ListRingToneViewModel::class.java)
        lists.getListDownloaded()
        assertEquals(listOf("Wake Up Alarm"), names(await { lists.listRingtones.value }))

        detail.onSetRingtone(RingTypeConstant.RINGTONE, ring, null)
        val uri = await { set }.savedUri
        // The URI the set call returned must now be the system's default ringtone.
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        // Keeps listener strongly reachable until here, so the weakly held navigator cannot be
        // collected before setRingtoneSuccess arrives.
        java.lang.ref.Reference.reachabilityFence(listener)
    }
}
