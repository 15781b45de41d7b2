/*
 * Fetches ringtone lists from remote endpoints through ApiClient, reads stored entries through
 * RingtoneDao, and falls back to saved or bundled data for the home list. Each remote fetch
 * returns the response's data on ApiResult.Success and an empty list otherwise. getNextHomeRing
 * and retryFetchHomeRingtone request a home page, store the page id returned by the server, and
 * pass first-page results to setListHomeRingtoneData, which fills the in-memory ringtones cache
 * and, on retry, the saved JSON. getRingtonesByFilter then serves that cache, the saved JSON or
 * the bundled asset, in that order, and records the source used in AppSession's home page state.
 */
package repository

import app.common.CommonUtils
import app.config.AppConfig
import app.core.AppSession
import app.data.dao.RingtoneDao
import app.api.ApiClient
import app.api.ApiResult
import app.prefs.AppPreferencesHelper
import app.util.AppConstants
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RingtoneRepositoryImpl(
    private val apiClient: ApiClient,
    private val ringtoneDao: RingtoneDao
) : RingtoneRepository2 {
    private val tag = "RingtoneRepository"
    /**
     * In-memory home list, written only by setListHomeRingtoneData and read by
     * getRingtonesByFilter; it starts empty, so the first filter call falls through to stored
     * data.
     */
    var ringtones: List<Ringtone> = emptyList()

    override suspend fun getListRequest(): List<Ringtone> {

        var list : List<Ringtone> = emptyList()

        when (val result = apiClient.getListRequest(
            AppConfig.instance.getListRequestUrl().toString()

        )) {
            is ApiResult.Success -> {
                // A successful response with no data leaves the default empty list, so callers see
                // the same result for an empty page and a failed request.
                if (result.body.data.isNotEmpty()) {
                    list = result.body.data
                }
            }
            else -> {}
        }
        return list


    }

    override suspend fun getTopNewRingtone(): List<Ringtone> {
        var list : List<Ringtone> = emptyList()

        when (val result = apiClient.getTopNewRingtone(
            AppConfig.instance.getTopNewUrl().toString()
        )) {
            is ApiResult.Success -> {
                if (result.body.data.isNotEmpty()) {
                    list = result.body.data
                }


            }
            else -> {}
        }
        return list
    }

    // Global ringtones are kept from the second page on, or when they are enabled.
    private fun filterRingtones(home: Int, data: List<Ringtone>): List<Ringtone> {
        val temp = data
        // Example: with home 0, global disabled and data [a, b(global)], only [a] is kept; with
        // home 1 both are returned.
        if (home > 0) {
            return temp
        }
        if (AppPreferencesHelper.instance.isGlobalEnabled()) {
            return temp
        }
        val filteredList: MutableList<Ringtone> = ArrayList()
        for (ringtone in temp) {
            if (ringtone.hometype != "global") {
                filteredList.add(ringtone)
            }
        }
        return filteredList
    }

    /**
     * The page to request is read from preferences, and each successful non-empty response
     * overwrites it with the server's pageId, so repeated calls walk forward through the pages.
     */
    override suspend fun getNextHomeRing( isRefresh: Boolean): List<Ringtone> {
        val prefManager = AppPreferencesHelper.instance

        val home = prefManager.getHomePage()
        val all: MutableList<Ringtone> = java.util.ArrayList()
        val url :String = AppConfig.instance.getHomeRingtoneUrl().withKey(AppSession.instance.secretKey)
            .withCountry(prefManager.getCountryCode()).withPage(home.toString()).withLanguage(prefManager.getLanguageCode())
            .toString()

        when (val result = apiClient.getHomeRingtone(url)) {
            is ApiResult.Success -> {
                // Page 0 is used only while no home data is cached; once it is, a page-0 success
                // is ignored and an empty list is returned.
                if (home >= 1 || !prefManager.isHomeCached()) {
                    if(result.body.data.isNotEmpty()){
                        if(home <= 0){
                            val filtered =  result.body.data
                                .filter { it.hometype != "global" }

                            // isPopular is false here, so the first page only refreshes the
                            // in-memory cache and is not written to saved home data.
                            setListHomeRingtoneData(filtered, false)
                        }
                        // The returned list may differ from the cached one: when global is
                        // enabled, global entries are returned here but were already removed from
                        // what was cached.
                        all.addAll(filterRingtones(home, result.body.data))
                        prefManager.setHomePage(result.body.pageId.toInt())
                    }
                }

            }
            else -> {
            }
        }

        return all

    }

    override suspend fun getNotificationRingtone(): List<Ringtone> {
        var list : List<Ringtone> = emptyList()

        when (val result = apiClient.getNotificationRingtone(
            AppConfig.instance.getNotificationUrl().toString()
        )) {
            is ApiResult.Success -> {
                if (result.body.data.isNotEmpty()) {
                    list = result.body.data
                }
            }
            else -> {}
        }

        return list
    }

    override suspend fun getRingtonesByFilter(status: Boolean ): List<Ringtone> {
        AppPreferencesHelper.instance
        // The cache is used only when the caller asks for it and something has been cached;
        // otherwise saved JSON and then the bundled asset are tried.
        if (status && !ringtones.isEmpty()) {
            AppSession.instance.homePage.firstTypeData = AppConstants.DataSourceType.DEFAULT
            AppSession.instance.homePage.secondTypeData = AppConstants.DataSourceType.NONE
            // A pending global flag lets global entries through once and is cleared so that later
            // calls filter them again.
            if ((!AppPreferencesHelper.instance.isGlobalEnabled()) && (!AppPreferencesHelper.instance.isGlobalPending())) {
                return ringtones.filter { it.hometype != "global" }
            } else {
                AppPreferencesHelper.instance.setGlobalPending( false)
                return ringtones
            }


        } else {
            val saveDataAsString = AppPreferencesHelper.instance.getSavedHomeData()
            return if (saveDataAsString.isNotEmpty()) {
                    AppSession.instance.homePage.firstTypeData = AppConstants.DataSourceType.DATABASE
                    val type: java.lang.reflect.Type = Ringtone.listType
                    val savedList: List<Ringtone> =
                        CommonUtils.fromJsonList(saveDataAsString, type)
                     // Saved JSON can hold global entries because setListHomeRingtoneData stores
                     // the unfiltered list, so they are removed on read.
                     savedList.filter { it.hometype != "global" }

            } else{

                    try {
                        loadOfflineRingtones()
                    } catch (e: java.io.IOException) {
                        e.printStackTrace()
                        AppSession.instance.homePage.firstTypeData = AppConstants.DataSourceType.NONE
                        return emptyList()
                    }

            }

        }
    }

    private fun loadOfflineRingtones(): List<Ringtone> {


        // Once offline data has been served, later calls get an empty list instead of the bundled
        // list again.
        if (AppSession.instance.homePage.firstTypeData == AppConstants.DataSourceType.OFFLINE) {
            return emptyList()
        }

        try {
            val json = readAssetText("infodata.json")
            val type = object :
                TypeToken<ArrayList<Ringtone>>() {}.type
            val list = Gson().fromJson<List<Ringtone>>(json, type)
            // Each parsed entry is tagged "offline" in place, which also keeps it from being
            // treated as a global entry by the filters above.
            list.map { it.hometype="offline" }
            AppSession.instance.homePage.firstTypeData =  AppConstants.DataSourceType.OFFLINE
          return list

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Reached after any parse or read failure, marking that no data source succeeded.
        AppSession.instance.homePage.firstTypeData = AppConstants.DataSourceType.NONE
        return  emptyList()
    }


    private fun readAssetText(fileName: String): String? {
        try {
            // Returns null instead of throwing when the asset cannot be opened or read; use closes
            // the reader after readText.
            val `is`: InputStream = MainApplication.instance.assets.open(fileName)
            return `is`.bufferedReader(Charsets.UTF_8).use(BufferedReader::readText)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return null
    }

    override suspend fun getTopTrendingRingtone(): List<Ringtone> {
        var list : List<Ringtone> = emptyList()

        when (val result = apiClient.getTopTrendingRingtone(
            AppConfig.instance.getTopTrendingUrl().toString()
        )) {
            is ApiResult.Success -> {
                if (result.body.data.isNotEmpty()) {
                    list = result.body.data

                }
            }
            else -> {}
        }
        return list
    }

    override suspend fun getTopDownload(): List<Ringtone> {
        var list : List<Ringtone> = emptyList()

        when (val result = apiClient.getTopDownload(
            AppConfig.instance.getTopDownloadUrl().toString()
        )) {
            is ApiResult.Success -> {
                if (result.body.data.isNotEmpty()) {
                    list = result.body.data
                }
            }
            else -> {}
        }

        return list
    }

    override suspend fun retryFetchHomeRingtone(): List<Ringtone> {
        val prefManager = AppPreferencesHelper.instance

        val all: MutableList<Ringtone> = java.util.ArrayList()
        // Always requests page 0, unlike getNextHomeRing, and ignores whether home data is already
        // cached.
        val url :String = AppConfig.instance.getHomeRingtoneUrl().withKey(AppSession.instance.secretKey)
            .withCountry(prefManager.getCountryCode()).withPage(0.toString()).withLanguage(prefManager.getLanguageCode())
            .toString()

        when (val result = apiClient.getHomeRingtone(url)) {
            is ApiResult.Success -> {
                if(result.body.data.isNotEmpty()){

                    val data = result.body.data.filter { it.hometype != "global" }
                        // isPopular is true, so a non-empty result is also saved as JSON for later
                        // use by getRingtonesByFilter.
                        setListHomeRingtoneData(data, true)
                        all.addAll(data)
                    prefManager.setHomePage(result.body.pageId.toInt())

                }
            }
            else -> {
            }
        }

        return all
    }

    override suspend fun getRandomRingtones(): List<Ringtone> {
        return ringtoneDao.getDownloadedRingtones()
    }

    override suspend fun setListHomeRingtoneData(listRingtone: List<Ringtone>, isPopular: Boolean) {
        // Runs on the IO dispatcher because saving to preferences can write to disk; any failure
        // is only logged and leaves earlier state as it was.
        withContext(Dispatchers.IO) {
            try {
                val filtered = listRingtone.filter { it.hometype != "global" }
                // When global is enabled the cache keeps every entry; otherwise it holds only
                // non-global ones.
                ringtones = if (AppPreferencesHelper.instance.isGlobalEnabled()) listRingtone else filtered
                if (isPopular && !ringtones.isEmpty()) {
                    // The full input list is saved, including global entries, which is why readers
                    // of saved home data filter again.
                    AppPreferencesHelper.instance.setSavedHomeData(Gson().toJson(listRingtone))
                }
            } catch (e: Exception) {
                TaggedLogger.instance.logDebug(tag,"Error setListHomeRingtoneData:${e.message}")
            }
        }
    }

    override suspend fun getDownloadedRingtones(): List<Ringtone> {
        return ringtoneDao.getFavorites()
    }
}
