/*
 * Passes each content-server request on to the Retrofit service, with one method named for each
 * thing it fetches. The suspend calls give an ApiResult that the caller tests for success or
 * failure. downloadFile, sendFeedback and getFile give a Retrofit Call that the caller must
 * execute or enqueue. Most methods take their whole URL from the caller. getCategoryRingtones,
 * getMoreApps and fetchFirebaseHosting build theirs from AppConfig.
 */
package app.api

import app.config.AppConfig
import com.tormevel.best.ringtones2017.data.model.AppResponse
import com.tormevel.best.ringtones2017.data.model.CategoryJson
import com.tormevel.best.ringtones2017.data.model.HomeRingtone
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tormevel.best.ringtones2017.data.model.ObjectJson
import com.tormevel.best.ringtones2017.data.model.ObjectKeywords
import com.tormevel.best.ringtones2017.data.model.ObjectSuggestion
import com.tormevel.best.ringtones2017.data.model.SearchKeywordResultJson
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The app's calls to the content server, by what they fetch; [apiService] makes them.
 */
class ApiClient(private val apiService: ApiService) {

    suspend fun getHomeRingtone(url: String): ApiResult<HomeRingtone> = apiService.getHomeRingtone(url)

    /**
     * These five differ only in name. Each asks getRingtoneList, so which list comes back depends
     * only on the URL the caller passes.
     */
    suspend fun getTopNewRingtone(url: String): ApiResult<ObjectJson> = apiService.getRingtoneList(url)
    suspend fun getTopDownload(url: String): ApiResult<ObjectJson> = apiService.getRingtoneList(url)
    suspend fun getTopTrendingRingtone(url: String): ApiResult<ObjectJson> = apiService.getRingtoneList(url)
    suspend fun getNotificationRingtone(url: String): ApiResult<ObjectJson> = apiService.getRingtoneList(url)
    suspend fun getListRequest(url: String): ApiResult<ObjectJson> = apiService.getRingtoneList(url)

    /** A category's ringtones, 40 from offset, newest downloads first. */
    suspend fun getCategoryRingtones(cateId: String, offset: String): ApiResult<CategoryJson> {
        // offset goes into the template as text, so "40" asks for the second page of 40.
        return apiService.getCategoryRingtones(AppConfig.getCategoryRingtonesUrl(cateId, offset))
    }

    suspend fun getCollections(url: String): ApiResult<ObjectCollection> = apiService.getCollections(url)

    suspend fun getCollectionRingtones(url: String): ApiResult<ObjectJson> = apiService.getRingtoneList(url)

    suspend fun getMoreApps(): ApiResult<AppResponse> = apiService.getMoreApps(AppConfig.getAppsUrl())

    suspend fun fetchSearchResults(url: String): ApiResult<SearchKeywordResultJson> = apiService.fetchSearchResults(url)

    suspend fun getSuggestion(url: String): ApiResult<ObjectSuggestion> = apiService.getSuggestion(url)

    suspend fun getKeywordSearch(url: String): ApiResult<ObjectKeywords> = apiService.getKeywordSearch(url)

    fun downloadFile(url: String): Call<ResponseBody> = apiService.downloadFile(url)

    fun sendFeedback(url: String): Call<String> = apiService.sendFeedback(url)

    fun getFile(url: String): Call<ResponseBody> = apiService.getFile(url)

    /**
     * All five text fetches, from here to fetchCountryCode, share fetchText and differ only by
     * URL. fetchFirebaseHosting takes its URL from AppConfig instead of the caller.
     */
    suspend fun fetchOriginStorage(url: String): ApiResult<String> = apiService.fetchText(url)

    suspend fun fetchConfig(url: String): ApiResult<String> = apiService.fetchText(url)

    /** The config file on the hosting server (the config URL InitConfigUseCase set). */
    suspend fun fetchFirebaseHosting(): ApiResult<String> = apiService.fetchText(AppConfig.getFirebaseConfigUrl())

    suspend fun fetchS3Config(url: String): ApiResult<String> = apiService.fetchText(url)

    suspend fun fetchCountryCode(url: String): ApiResult<String> = apiService.fetchText(url)
}
