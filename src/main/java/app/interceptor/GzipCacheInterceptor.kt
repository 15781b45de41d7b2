/*
 * OkHttp interceptor that points each request at a configured host, adds identifying headers,
 * answers some Retrofit calls from an encrypted local cache and stores fresh gzip responses back
 * into it. Control runs intercept → interceptCorrected, which rewrites the URL with correctUrl,
 * tries the cache, calls the network, and retries on failure. Gzip responses then pass through
 * cacheResponse, which unzips them and inserts a row. The cache key and the request host are
 * computed once in interceptCorrected and shared by lookup and store, so both must stay in step.
 * If anything throws, intercept makes one retry through getFailedDomain and otherwise returns a
 * synthetic response.
 */
package app.interceptor

import android.os.Build
import app.checksum.Crc32Util
import app.common.CacheCipher
import app.config.AppConfig
import app.core.AppSession
import app.data.dao.CacheDao
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import app.util2.sha1WithSalt
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.CacheModel
import com.tormevel.best.ringtones2017.data.model.ObjectJsonCache
import com.tormevel.best.ringtones2017.di.module.ProviderMethod
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okio.GzipSource
import okio.buffer
import retrofit2.Invocation
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds only the DAO; hosts, flags and keys are read from singletons on every call, so preference
 * changes apply to the next request.
 */
class GzipCacheInterceptor constructor(private val cacheDao: CacheDao) :
    Interceptor {

    companion object {
        private const val TAG = "GzipInterceptor"
    }

    /**
     * Branches are tested in order and the first substring match wins, so any URL containing "mp3"
     * never reaches the "/rest/" rewrite.
     */
    private fun correctUrl(url: String): String {
        var newUrl = url
        url.apply {
            if (contains("mp3")) {
                // get correct domain for mp3
                val prefs = AppConfig.prefs
                val ringStorageUrl = prefs.getRingStorageUrl()
                if (!ringStorageUrl.isNullOrEmpty()) {
                    val pattern = (Regex("(http.*)/ringstorage/"))
                    newUrl = pattern.replaceFirst(url, ringStorageUrl)
                }
            } else if (contains(AppConfig.prefs.getServerUrl()) || contains("getoriginstorage")) {
                // ignore case here
            } else if (contains(AppSession.instance.dataFilePrefix + "gz_data.json")) {
                var originDomain = AppConfig.storageUrl
                // Keeps the text up to and including "/default/"; if that marker is absent,
                // replaceAfter returns the string unchanged.
                originDomain = originDomain.replaceAfter("/default/", "")
                val pattern = (Regex("(http.*)/rest/"))
                newUrl = pattern.replaceFirst(url, originDomain)
            } else {
                if (contains("/rest/")) {
                    val pattern = (Regex("(http.*)/rest/"))
                    newUrl = pattern.replaceFirst(url, AppConfig.prefs.getServerUrl())
                }
            }
        }
        return newUrl
    }

    /**
     * Builds the alternate URL used after a failure, returning "" for "minringtone" URLs and for
     * non-mp3 URLs without "/rest/". Passing "" to Request.Builder.url throws, and intercept's
     * inner catch then produces the synthetic response.
     */
    private fun getFailedDomain(url: String): String {
        var failedDomain = ""
        url.apply {
            if (contains("mp3")) {
                // Normalises the older path segment first, so both spellings are rewritten by the
                // same pattern onto the mp3 domain.
                var newUrl = url.replace("/ringtonestorage/", "/ringstorage/")
                val pattern = (Regex("(http.*)/ringstorage/"))
                newUrl = pattern.replaceFirst(newUrl, AppConfig.mp3Domain)
                failedDomain = newUrl
            } else if (contains("minringtone")) {
                // ignore case here
            } else {
                if (contains("/rest/")) {
                    val pattern = (Regex("(http.*)/rest/"))
                    // The "&error=true" marker is appended after the host swap, so the fallback
                    // request differs from the original in both host and query.
                    failedDomain = pattern.replaceFirst(url, AppConfig.restDomain) + "&error=true"
                }
            }
        }

        TaggedLogger.instance.logDebug(TAG, "getFailedDomain " + failedDomain)
        return failedDomain
    }

    /**
     * Check response to replace with a decompressed response.
     * Then put that response to database
     */
    @Throws(IOException::class)
    private fun cacheResponse(
        originalResponse: Response,
        id: String? = "",
        domain: String? = ""
    ): Response {
        // A response without a body is returned as is and nothing is cached.
        val responseBody = originalResponse.body ?: return originalResponse
        val source = responseBody.source()
        // Reads the whole gunzipped body into memory; this consumes the source, which is why a new
        // body is built below.
        val decompressedString = GzipSource(source).buffer().readUtf8()

        //upadte db
        if (id!!.isNotEmpty() && originalResponse.code == 200 && !decompressedString.isNullOrEmpty()) {
            val now = System.currentTimeMillis()

            // default lifetime is 24 hours
            val lifeTime = 24 * 60 * 60 * 1000.toLong()

            val expired = now + lifeTime
            // All three columns go through CacheCipher with the host as the second argument; a
            // null result is stored as "".
            val encryptData = CacheCipher.encrypt(decompressedString, domain!!) ?: ""
            val encryptLastModified = CacheCipher.encrypt(now.toString(), domain) ?: ""
            val encryptEpired = CacheCipher.encrypt(expired.toString(), domain) ?: ""
            val cacheModel = CacheModel(
                id = id,
                data = encryptData,
                createdAt = encryptLastModified,
                expired = encryptEpired
            )
            cacheDao.insert(cacheModel)
        }
        val contentType = responseBody.contentType()
        val body = decompressedString.toResponseBody(contentType)

        // Both headers are removed because the body is now plain text of a different length;
        // keeping them would make later readers unzip it again or trust the wrong length.
        val headers = originalResponse.headers
            .newBuilder()
            .removeAll("Content-Encoding")
            .removeAll("Content-Length")
            .build()

        return originalResponse
            .newBuilder()
            .headers(headers)
            .body(body)
            .message(originalResponse.message)
            .build()
    }

    /**
     * Wraps the main path so that any exception, including one from the cache or the retry inside
     * interceptCorrected, triggers one more attempt on the failure host.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val infoApi = chain.request().url.toUrl().toString()
        // Read per request, so turning it off disables cache lookups; responses are still stored
        // when an annotated request yields a key.
        val isCorrectUrlMode = AppPreferencesHelper.instance.isCorrectUrlEnabled

        try {
            return interceptCorrected(
                chain,
                originalRequest,
                infoApi,
                isCorrectUrlMode,
            )
        } catch (throwable: Exception) {
            try {
                // Built from the unrewritten URL, so this retry does not carry the headers added
                // in interceptCorrected.
                val correctUrl = getFailedDomain(infoApi)
                val newRequest = chain.request()
                    .newBuilder()
                    .url(correctUrl)
                    .build()

                val response = chain.proceed(newRequest)
                if (response.isGzipEncoded()) {
                    return cacheResponse(response)
                }
                return response
            } catch (e2: Exception) {
                // Code 999 marks a locally built failure. The message is picked from the first
                // exception, not e2. SocketTimeout, UnknownHost and ConnectionShutdown exceptions
                // are all IOExceptions, so they must be matched before the IOException branch.
                return Response.Builder()
                    .request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(
                        when (throwable) {
                            is SocketTimeoutException -> {
                                "Timeout - Please check your internet connection"
                            }

                            is UnknownHostException -> {
                                "Unable to make a connection. Please check your internet"
                            }

                            is ConnectionShutdownException -> {
                                "Connection shutdown. Please check your internet"
                            }

                            is IOException -> {
                                "Server is unreachable, please try again later."
                            }

                            else -> {
                                throwable.message.toString()
                            }
                        }
                    )
                    .body(
                        "{$throwable}"
                            .toResponseBody(null)
                    )
                    .build()
            }
        }
    }

    /**
     * Returns either a cached response, a network response, or a retried network response,
     * unzipped and stored when gzip-encoded.
     */
    private fun interceptCorrected(
        chain: Interceptor.Chain,
        originalRequest: Request,
        url: String,
        isCorrectUrlMode: Boolean,
    ): Response {
        val correctUrl = correctUrl(url)
        TaggedLogger.instance.logDebug(TAG, ">>>>>>>>>>>>>>>Start correctUrl =$correctUrl")
        val tempoStartSent = System.currentTimeMillis()
        // addHeader appends rather than replaces, so headers already set on the request remain
        // alongside these.
        val requestBuilder = chain.request().newBuilder().url(correctUrl)
        requestBuilder.addHeader("User-Agent", MainApplication.instance.HEADER_USER_AGENT)
        requestBuilder.addHeader("Accept-Encoding", "gzip, deflate, sdch")
        requestBuilder.addHeader("AppID", AppSession.instance.secretKey)
        val deviceId = Crc32Util.getStringCRC32(Build.MODEL)
        requestBuilder.addHeader("deviceID", deviceId)
        requestBuilder.addHeader("mobileID", MainApplication.getAndroidId())

        val newRequest = requestBuilder.build()
        val domain = newRequest.url.host
        var requestId = ""

        // Retrofit tags each request with its Invocation; only methods carrying ProviderMethod get
        // a cache key, and for other requests requestId stays "" so nothing is stored.
        val invocation = originalRequest.tag(Invocation::class.java)
        val annotation: ProviderMethod? =
            invocation?.method()?.getAnnotation(ProviderMethod::class.java)

        if (annotation != null && isCorrectUrlMode) {
            /**
             * check id on database
             */
            var serviceUrl = newRequest.url.toString()
            val pattern = Pattern.compile(".+" + newRequest.url.host + "(.+?)&token.+")
            val lastMatcher = pattern.matcher(newRequest.url.toString())
            if (lastMatcher.find()) {
                serviceUrl = lastMatcher.group(1) ?: newRequest.url.toString()
            }
            serviceUrl = Regex("&mobileid=.+").replace(serviceUrl, "")
            // Strips the listed punctuation and lowercases, so "/rest/list?page=1" becomes
            // "restlistpage1" before hashing.
            serviceUrl = Regex("[+^\\\\\"*&%$#@!~=;:<>/?.()]")
                .replace(serviceUrl, "").lowercase(Locale.ENGLISH)


            // The same key and host are later passed to cacheResponse, so a stored entry can be
            // found by the next identical call.
            requestId = sha1WithSalt(serviceUrl, domain)
            /**
             * get data in database
             */
            val cacheModel = cacheDao.findById(requestId)

            if (cacheModel != null && cacheModel.data.isNotEmpty()) {
                val decryptExpired = CacheCipher.decrypt(cacheModel.expired, domain)
                // A null decryption gives 0 and counts as expired. Non-numeric text makes toLong
                // throw, and intercept's catch handles it.
                val expired = decryptExpired?.toLong() ?: 0
                val now = System.currentTimeMillis()
                if (expired > now) {
                    var isStatusOk: Boolean
                    val decryptData = CacheCipher.decrypt(cacheModel.data, domain)
                    try {
                        // A hit is served only if the decrypted JSON parses with status "200";
                        // otherwise the request falls through to the network.
                        isStatusOk =
                            Gson().fromJson(decryptData, ObjectJsonCache::class.java).status == "200"
                    } catch (e: JsonSyntaxException) {
                        TaggedLogger.instance.logDebug(
                            TAG,
                            ">>>>>>>>>>>>>>>" + TAG + " json convert JsonSyntaxException"
                        )
                        isStatusOk = false
                    }
                    if (!decryptData.isNullOrEmpty() && isStatusOk) {
                        TaggedLogger.instance
                            .logDebug(TAG, "<OkHttp>  Id: $requestId from cache: ${newRequest.url}")
                        // Served without touching the network; no gzip header is set, so the
                        // cacheResponse step below is never reached.
                        return Response.Builder()
                            .code(200)
                            .body(decryptData.toResponseBody("application/json".toMediaTypeOrNull()))
                            .message("Response")
                            .addHeader("Content-Type", "application/json")
                            .request(newRequest)
                            .protocol(Protocol.HTTP_2)
                            .build()
                    }
                } else {
                    // clear expired data
                    val allCache = cacheDao.getAll()
                    val deleteList = mutableListOf<CacheModel>()
                    allCache.forEach {
                        val de = CacheCipher.decrypt(it.expired, domain)
                        val itemExpired = de?.toLongOrNull() ?: return@forEach
                        if (itemExpired < now) {
                            deleteList.add(it)
                        }
                    }
                    cacheDao.delete(deleteList)
                }
            }
        }

        val originalResponse = chain.proceed(newRequest)
        val tempoEndSent = System.currentTimeMillis()

        TaggedLogger.instance.logDebug(
            TAG,
            ">>>>>>>>>>>>>>>End " + (tempoEndSent - tempoStartSent) + "ms ---correctUrl =" + correctUrl + " "
        )
        val response: Response
        // A non-2xx response is closed to release its connection, then retried once on the failure
        // host. That retry keeps requestId, so a gzip 200 from it is still cached under the same
        // key.
        if (!originalResponse.isSuccessful) {
            originalResponse.close()
            val correctUrl = getFailedDomain(url)
            val newRequest = chain.request()
                .newBuilder()
                .url(correctUrl)
                .build()

            response = chain.proceed(newRequest)
        } else {
            // A 203 triggers a resend only when the two string resources are equal; the extra
            // query parameter is passed through correctUrl again, and the headers are rebuilt
            // because the request comes from chain.request().
            if (originalResponse.code == 203) {
                if (MainApplication.instance.getString(R.string.gcm_id) == MainApplication.instance.getString(
                        R.string.apikey_android
                    )
                ) {
                    val newCorrectUrl =
                        correctUrl(correctUrl + "&gcm_id=" + MainApplication.instance.getString(R.string.apikey_android))
                    TaggedLogger.instance.logDebug(
                        TAG,
                        ">>>>>>>>>>>>>>>newCorrectUrl =$newCorrectUrl"
                    )
                    val requestBuilder = chain.request().newBuilder().url(newCorrectUrl)
                    requestBuilder.addHeader(
                        "User-Agent",
                        MainApplication.instance.HEADER_USER_AGENT
                    )
                    requestBuilder.addHeader("Accept-Encoding", "gzip, deflate, sdch")
                    requestBuilder.addHeader("AppID", AppSession.instance.secretKey)
                    val deviceId = Crc32Util.getStringCRC32(Build.MODEL)
                    requestBuilder.addHeader("deviceID", deviceId)
                    requestBuilder.addHeader("mobileID", MainApplication.getAndroidId())
                    originalResponse.close()
                    response = chain.proceed(requestBuilder.build())
                } else {
                    response = originalResponse
                }
            } else {
                // Waiting time is recorded only for successful responses other than 203.
                MetricsLoggerHelper.getInstance()!!
                    .recordApiWaitingTime(newRequest.url, tempoStartSent)
                response = originalResponse
            }
        }

        // Applies to whichever response won, whether original, fallback or resent.
        if (response.isGzipEncoded()) {
            return cacheResponse(response, requestId, domain)
        }

        return response
    }

    /**
     * Case-sensitive exact match on the last Content-Encoding value, so "GZIP" or "gzip, br" are
     * passed through unchanged.
     */
    private fun Response.isGzipEncoded(): Boolean {
        return header("Content-Encoding") != null
                && header("Content-Encoding") == "gzip"
    }
}
