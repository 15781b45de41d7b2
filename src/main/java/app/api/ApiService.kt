/*
 * Declares the content server's GET calls for Retrofit. Each takes its full URL through @Url,
 * which replaces any base URL. The suspend methods give an ApiResult, and the download and
 * feedback calls return a plain Call.
 */
package app.api

import com.tormevel.best.ringtones2017.data.model.AppResponse
import com.tormevel.best.ringtones2017.data.model.CategoryJson
import com.tormevel.best.ringtones2017.data.model.HomeRingtone
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tormevel.best.ringtones2017.data.model.ObjectJson
import com.tormevel.best.ringtones2017.data.model.ObjectKeywords
import com.tormevel.best.ringtones2017.data.model.ObjectSuggestion
import com.tormevel.best.ringtones2017.data.model.SearchKeywordResultJson
import com.tormevel.best.ringtones2017.di.module.ProviderMethod
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The content server's calls (Retrofit). Every URL is built whole by AppConfig; the lists the cache may
 * serve carry @ProviderMethod (GzipCacheInterceptor).
 */
interface ApiService {
    @ProviderMethod
    @GET
    suspend fun getHomeRingtone(@Url url: String): ApiResult<HomeRingtone>

    @ProviderMethod
    @GET
    suspend fun getRingtoneList(@Url url: String): ApiResult<ObjectJson>

    @ProviderMethod
    @GET
    suspend fun getCategoryRingtones(@Url url: String): ApiResult<CategoryJson>

    @ProviderMethod
    @GET
    suspend fun getCollections(@Url url: String): ApiResult<ObjectCollection>

    @ProviderMethod
    @GET
    suspend fun getMoreApps(@Url url: String): ApiResult<AppResponse>

    @GET
    suspend fun fetchSearchResults(@Url url: String): ApiResult<SearchKeywordResultJson>

    @GET
    suspend fun getSuggestion(@Url url: String): ApiResult<ObjectSuggestion>

    @ProviderMethod
    @GET
    suspend fun getKeywordSearch(@Url url: String): ApiResult<ObjectKeywords>

    /** A text answer: config JSON, origin storage JSON, a country code. */
    @GET
    suspend fun fetchText(@Url url: String): ApiResult<String>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>

    /**
     * The feedback is a GET that carries all its data in the URL, and the answer is read as a
     * String.
     */
    @GET
    fun sendFeedback(@Url url: String): Call<String>

    @Streaming
    @GET
    fun getFile(@Url url: String): Call<ResponseBody>
}
