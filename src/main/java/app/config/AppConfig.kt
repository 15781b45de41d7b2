package app.config

import androidx.lifecycle.MutableLiveData
import app.common.CommonUtils
import app.prefs.AppPreferencesHelper
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.model.AppResponse
import java.util.Locale

/**
 * The app's URLs: InitConfigUseCase sets the base URL, the config and storage URLs and the request path
 * templates (each a String.format pattern ending in appid=...); the builders below fill a template and
 * put it after the current server (AppPreferencesHelper.getServerUrl()). The interceptor reads the
 * storage and fail-over domains from here.
 */
object AppConfig {

    private const val DEFAULT_SERVER = "https://backend.example/minringtone/rest/"
    private const val DEFAULT_STORAGE = "https://storage.example/ringstorage/"
    private const val DEFAULT_SHARE_SERVER = "https://backend.example/"

    @get:JvmName("instance")
    val instance: AppConfig get() = this
    fun getInstance(): AppConfig = this

    val prefs: AppPreferencesHelper get() = AppPreferencesHelper.getInstance()

    fun defaultServer(): String = if (serverMin.isNotEmpty() && serverMin != "null") serverMin else DEFAULT_SERVER
    fun getDefaultServer(): String = defaultServer()
    fun defaultStorage(): String = if (storage.isNotEmpty() && storage != "null") storage else DEFAULT_STORAGE
    fun getDefaultStorage(): String = defaultStorage()
    fun defaultShareServer(): String = DEFAULT_SHARE_SERVER

    // ---- set by InitConfigUseCase and LoadRemoteConfigUseCase ----
    private var baseUrl = "https://api.example/"
    private var countryUrl = ""
    private var firebaseConfigUrl = ""
    var s3Url = ""
        private set
    private var defaultConfigUrl = ""
    private var countryCodeUrl = ""
    private var serverMin = ""
    private var serverFailed = ""
    private var storage = ""
    var originStorageUrl = ""
        private set
    private var originStoragePattern = ""
    private var urlStorageFailed = ""
    private var ringtoneStorageUrl = DEFAULT_STORAGE
    private var ringtonePathFormat = "r4/%s"
    private val paths = HashMap<String, String>()

    // ---- the origin storage answer (OriginStorageRepositoryImpl) ----
    var folderSupport: String? = null
    var storageNCVN: String? = null
    var storageOrigin: String? = null

    fun setBaseUrl(url: String) { baseUrl = url }
    fun getBaseUrl(): String = baseUrl
    fun setCountryUrl(url: String) { countryUrl = url }
    fun getCountryUrl(): String = countryUrl
    fun getCountryUrlRetry(): String = if (countryCodeUrl.isNotEmpty() && countryCodeUrl != "null") countryCodeUrl else countryUrl
    fun setFirebaseConfigUrl(url: String) { firebaseConfigUrl = url }
    fun getFirebaseConfigUrl(): String = firebaseConfigUrl
    fun setStorageConfigUrl(url: String) { s3Url = url }
    fun setDefaultConfigUrl(url: String) { defaultConfigUrl = url }
    fun getDefaultConfigUrl(): String = defaultConfigUrl
    fun setCountryCodeUrl(url: String) { countryCodeUrl = url }
    fun setServerMin(url: String) { serverMin = url }
    fun setServerFailed(url: String) { serverFailed = url }
    fun setStorage(url: String) { storage = url }
    fun setOriginStorageUrl(url: String) { originStorageUrl = url }
    fun setOriginStoragePattern(pattern: String) {
        originStoragePattern = pattern
        originStorageUrl = pattern.replace("APPID", getAppId())
    }
    fun setUrlStorageFailed(url: String) { urlStorageFailed = url }
    fun setRingtoneStorageUrl(url: String) { ringtoneStorageUrl = url }
    fun setRingtonePathFormat(format: String) { ringtonePathFormat = format }

    /** gz_data.json files are read from here (the config storage). */
    val storageUrl: String get() = defaultConfigUrl.ifEmpty { s3Url }

    /** Fail-over for REST calls: the config's serverFailed, else the default server. */
    val restDomain: String get() = if (serverFailed.isNotEmpty() && serverFailed != "null") serverFailed else defaultServer()

    /** Fail-over for ringtone files: the config's urlStorageFailed, else the ringtone storage. */
    val mp3Domain: String get() = urlStorageFailed.ifEmpty { ringtoneStorageUrl }

    /** Forgets the per-country origin storage so the next call resolves it again from the new config. */
    fun resetServer() {
        folderSupport = null
        storageNCVN = null
        storageOrigin = null
    }

    /** Where ringtone files are read: the origin storage when the server gave one, else the configured one. */
    fun getRingStorage(): String = storageOrigin ?: prefs.getRingStorageUrl()

    /** The storage that serves a ringtone url (the url itself when it is already absolute). */
    fun getStorageHost(url: String): String = if (url.startsWith("http")) url else getRingStorage()

    /** The collection adapters' image URLs: a relative path is read from the ring storage. */
    fun UrlBuilder() = ImageUrlBuilder()

    class ImageUrlBuilder {
        fun build(path: String): String = if (path.startsWith("http")) path else getRingStorage() + path
    }

    class ServerConfig(var countryCode: String = "", var lang: String = "") {
        /** Where a request for a new ringtone is posted (RequestNewRingViewModel). */
        val requestServer = RequestServer()
    }

    /** The requirering path, filled with the current token. */
    class RequestServer {
        val url: String? get() = restUrl("requirering", token())
    }

    @get:JvmName("serverConfig")
    val serverConfig = ServerConfig()
    fun getServerConfig(): ServerConfig = serverConfig

    private val featuredApp = MutableLiveData<AppResponse.App>()
    fun getFeaturedApp(): MutableLiveData<AppResponse.App> = featuredApp

    // ---- path templates (InitConfigUseCase.configureUrls) ----
    fun setOriginStoragePath(p: String) { paths["originstorage"] = p }
    fun setSearchPath(p: String) { paths["search"] = p }
    fun setKeywordStatisticPath(p: String) { paths["keyword"] = p }
    fun setNotificationsPath(p: String) { paths["notifies"] = p }
    fun setDownloadPath(p: String) { paths["download"] = p }
    fun setDownloadDataTypePath(p: String) { paths["downloadDataType"] = p }
    fun setCollectionPath(p: String) { paths["collection"] = p }
    fun setVipCollectionPath(p: String) { paths["vipCollection"] = p }
    fun setCategoriesPath(p: String) { paths["categories"] = p }
    fun setRingtonesPath(p: String) { paths["ringtones"] = p }
    fun setDefaultRingsPath(p: String) { paths["defaultrings"] = p }
    fun setTopDownloadPath(p: String) { paths["topdown"] = p }
    fun setTopNewPath(p: String) { paths["topnew"] = p }
    fun setRequestUpdatePath(p: String) { paths["requestupdate"] = p }
    fun setNotificationSoundsPath(p: String) { paths["notificationsounds"] = p }
    fun setTrendsPath(p: String) { paths["trends"] = p }
    fun setAppsPath(p: String) { paths["apps"] = p }
    fun setAdClickPath(p: String) { paths["adclick"] = p }
    fun setFaqUrl(p: String) { paths["faq"] = p }
    fun setLikePath(p: String) { paths["like"] = p }
    fun setRequireRingPath(p: String) { paths["requirering"] = p }
    fun setFeedbackPath(p: String) { paths["feedback"] = p }
    fun setCategoryItemPath(p: String) { paths["categoryItem"] = p }
    fun setSharePath(p: String) { paths["share"] = p }

    // ---- values the templates take ----
    private fun lang(): String = Locale.getDefault().language
    private fun mobileId(): String = MainApplication.getAndroidId()
    private fun token(): String = (MainApplication.getInstance() as AppConfigProvider).getCurrentToken()
    private fun firstOpen(): String = prefs.firstOpenTime.toString()

    /** The current server followed by the template filled with args. */
    private fun restUrl(key: String, vararg args: Any?): String =
        prefs.getServerUrl() + String.format(Locale.US, paths[key] ?: "", *args)

    /** A list of the form name?lang&mobileid&token&firstopen. */
    class ListUrl(private val key: String) {
        override fun toString(): String = restUrl(key, lang(), mobileId(), token(), firstOpen())
    }

    fun getListRequestUrl() = ListUrl("requestupdate")
    fun getTopNewUrl() = ListUrl("topnew")
    fun getTopDownloadUrl() = ListUrl("topdown")
    fun getTopTrendingUrl() = ListUrl("trends")
    fun getNotificationUrl() = ListUrl("notificationsounds")

    /** defaultrings/key?country&page&config=false&age&mobileid&token&firstopen. */
    class HomeRingtoneUrl {
        private var key = ""
        private var country = ""
        private var page = "0"
        private var language = ""
        fun withKey(key: String) = apply { this.key = key }
        fun withCountry(country: String) = apply { this.country = country }
        fun withPage(page: String) = apply { this.page = page }
        fun withLanguage(language: String) = apply { this.language = language }
        override fun toString(): String =
            restUrl("defaultrings", key, country, page, language, mobileId(), token(), firstOpen())
    }

    fun getHomeRingtoneUrl() = HomeRingtoneUrl()

    /** search: path?q&coll=true&lang&offset&limit&mobileid&token&firstopen, 40 a page. */
    class SearchUrl {
        private var keyword = ""
        private var page = 1
        fun addParam(keyword: String) = apply { this.keyword = keyword }
        fun setPage(page: Int) = apply { this.page = page }
        override fun toString(): String =
            restUrl("search", "search", keyword, lang(), (page - 1) * PAGE_SIZE, PAGE_SIZE, mobileId(), token(), firstOpen())
    }

    const val PAGE_SIZE = 40
    val searchUrlBuilder: SearchUrl get() = SearchUrl()

    /** Suggestions for what is typed: the search path asked with a limit. */
    class SuggestionUrl {
        private var query = ""
        private var limit = 5
        fun query(query: String) = apply { this.query = query }
        fun limit(limit: Int) = apply { this.limit = limit }
        fun toUrl(): String =
            restUrl("search", "suggestion", query, lang(), 0, limit, mobileId(), token(), firstOpen())
    }

    fun suggestionRequest() = SuggestionUrl()

    class KeywordUrl {
        override fun toString(): String = restUrl("keyword", lang(), mobileId(), token(), firstOpen())
    }

    fun keywordSearchRequest() = KeywordUrl()

    /** Ringtone files and the download feedback. */
    class ApiUrls {
        private var url = ""
        /** A ringtone file: absolute urls stay, others go under the ringtone storage (r4/%s). */
        fun downloadUrl(path: String) = apply {
            url = if (path.startsWith("http")) path
            else ringtoneStorageUrl + String.format(Locale.US, ringtonePathFormat, path)
        }
        fun feedbackUrl(id: String, type: String, datatype: String?) = apply {
            url = restUrl("downloadDataType", id, type, datatype ?: "", lang(), mobileId(), token())
        }
        fun build(): String = url
    }

    fun apiUrls() = ApiUrls()

    /** Collections: their list with the home ones (home and the collections tab each pick theirs) and a collection's ringtones. */
    class Endpoints {
        fun getCollectionsPath(): String = restUrl("vipCollection", false, lang(), mobileId(), token(), firstOpen(), true)
        fun getFeaturedCollections(): Path = Path(getCollectionsPath())
        /** The tag goes into the query encoded, as the search keyword does: a typed "#summer" keeps its '#'. */
        fun getCollectionRingtonesPath(id: String): Path =
            Path(restUrl("collection", "tag", CommonUtils.urlEncode(id), lang(), mobileId(), token(), firstOpen()))
    }

    class Path(private val path: String) {
        fun getPath(): String = path
        fun build(): String = path
        override fun toString(): String = path
    }

    fun getEndpoints() = Endpoints()

    /** ringtones?cat&lang&offset&limit (40)&order=downDate_desc&mobileid&token&firstopen. */
    fun getCategoryRingtonesUrl(cateId: String, offset: String): String =
        restUrl("ringtones", cateId, lang(), offset, PAGE_SIZE, mobileId(), token(), firstOpen())

    /** apps?lang&os=android&mobileid&token. */
    fun getAppsUrl(): String = restUrl("apps", lang(), mobileId(), token())

    /** An ad or more-app click: clickadvertis?advid&lang&mobileid&token. */
    fun clickApp(id: String) = Path(restUrl("adclick", id, lang(), mobileId(), token()))

    /** The app's id on the server (appid=). */
    fun getAppId(): String = app.core.AppSession.Instance.secretKey

    /** Whether the app shows ads and its splash entry at all (both on unless switched off here). */
    var adsEnabled = true
    var splashEnabled = true
    fun isAdsEnabled(): Boolean = adsEnabled
    fun isSplashEnabled(): Boolean = splashEnabled

    /** The FAQ page on the current server's host: the template's own host (faq.example) is a placeholder. */
    fun getLinkFaq(): String = String.format(Locale.US, paths["faq"] ?: "", prefs.country, "android",
        android.os.Build.MODEL, mobileId(), MainApplication.getInstance().packageName, false)
        .replaceFirst(ORIGIN, ORIGIN.find(prefs.getServerUrl())?.value ?: "\$0")

    private val ORIGIN = Regex("^\\w+://[^/]+")

    fun getShareLink(id: String): String = restUrl("share", id, "android", lang(), mobileId(), token())
}
