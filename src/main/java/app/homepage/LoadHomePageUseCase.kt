/*
 * Loads the home page ringtone list in two stages and reports the outcome only through shared
 * AppSession state. The first stage runs getHomeRingtoneUseCase. A non-empty result is saved
 * through the repository and both source types are marked DEFAULT. An error, an empty list or the
 * default-fail test flag switches to the fallback. The fallback fetches a config JSON for the
 * stored country, builds ringtones from the matching entry and saves them. It then records
 * S3AMAZON as the first or second source type. Both stages set isFirstShowHomePage and post true
 * to AppSession.loading.
 */
package app.homepage

import app.api.ApiClient
import app.api.ApiResult
import app.common.CommonUtils
import app.config.AppConfig
import app.core.AppSession
import app.prefs.AppPreferencesHelper
import app.usecase.AppError
import app.usecase.FetchParams
import app.usecase.GetHomeRingtoneUseCase
import app.usecase.Result
import app.usecase2.UseCase
import app.util.AppConstants
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.JsonSetting
import com.tormevel.best.ringtones2017.data.model.Settings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.RingtoneRepository2

class LoadHomePageUseCase(
    private val apiClient: ApiClient,
    private val ringtoneRepository: RingtoneRepository2,
    private val getHomeRingtoneUseCase: GetHomeRingtoneUseCase
) : UseCase<UseCase.Empty, UseCase.Empty>() {
    /**
     * Returns Success at once, because the loading is only launched in the inherited scope;
     * callers learn the outcome by observing AppSession.loading, not from this result.
     */
    override suspend fun run(params: Empty): Result<AppError, Empty> {
        loadHomePageOnline()
        return Result.Success(Empty())
    }


    private fun loadHomePageOnline() {
        val appPreferencesHelper = AppPreferencesHelper.getInstance()
        appPreferencesHelper.resetCount(0)
        // With a null scope neither stage runs, so nothing is saved and loading is never posted.
        scope?.let { scope ->
            getHomeRingtoneUseCase(
                params = FetchParams(showLoading = false, includeLiveData = true),
                scope = scope
            ) {
                // The left branch handles an error and goes straight to the fallback; the right
                // branch receives the fetched ringtone list as it.
                it.fold(
                    { processLoadHomepageAfterFailed() }
                ) {
                    // This preference flag forces the fallback even when the remote call
                    // succeeded.
                    if (appPreferencesHelper.isHomeTestDefaultFail()) {
                        TaggedLogger.logDebug(
                            TAG_LOAD_HOME_PAGE_USE_CASE,
                            "load homepage Default Fail...."
                        )
                        processLoadHomepageAfterFailed()
                        return@fold Unit
                    }
                    if (it.isNotEmpty()) {
                        // Saving runs on the IO dispatcher, and postValue is used because this
                        // code is off the main thread.
                        scope.launch(Dispatchers.IO) {
                            ringtoneRepository.saveRingtones(it, true)
                            AppSession.getInstance().homePage.isFirstShowHomePage = true
                            AppSession.getInstance().homePage.firstTypeData =
                                AppConstants.DataSourceType.DEFAULT
                            AppSession.getInstance().homePage.secondTypeData =
                                AppConstants.DataSourceType.DEFAULT
                            AppSession.getInstance().loading.postValue(true)
                            TaggedLogger.logDebug(
                                TAG_LOAD_HOME_PAGE_USE_CASE,
                                "load homepage remote done...................."
                            )
                        }
                        return@fold Unit

                    }
                    // An empty list is treated the same as a failed call.
                    processLoadHomepageAfterFailed()
                }
            }
        }


    }

    /**
     * Increments the session counter on every fallback attempt. If the result is not Success, the
     * S3 test flag is set, the body is empty or the body lacks "commonInfo", it returns without
     * saving anything or posting loading.
     */
    private fun processLoadHomepageAfterFailed() {
        AppSession.getInstance().incrementCounter()
        val appPreferencesHelper = AppPreferencesHelper.getInstance()
        val country = appPreferencesHelper.country
        scope?.launch(Dispatchers.IO) {
            val configUrl = CommonUtils.mapConfigUrl(country, AppConfig.getBaseUrl())
            val result = apiClient.fetchConfig(configUrl)
            if (result is ApiResult.Success) {
                if (appPreferencesHelper.isHomeTestS3Fail()) {
                    TaggedLogger.logDebug(
                        TAG_LOAD_HOME_PAGE_USE_CASE,
                        "load homepage S3 Fail...."
                    )
                    return@launch
                }
                val responseData = result.data
                if (responseData.isEmpty()) return@launch
                if (!responseData.contains("commonInfo")) return@launch
                var serverInfo = Settings(country)
                var defaultInfo = serverInfo
                var found = false
                // If parsing yields null, no entry is scanned and serverInfo stays the fresh
                // Settings(country).
                val settings: JsonSetting? = Gson().fromJson<JsonSetting>(
                    responseData,
                    JsonSetting.type
                )
                // pick the entry for this country, remembering the "ot" entry as fallback
                settings?.ServerInfo?.forEach {
                    // The match ignores case, and a later matching entry overrides an earlier one.
                    // Example: entries [us, ot] with country "US" give serverInfo = us and
                    // defaultInfo = ot.
                    if (it.country.equals(country, ignoreCase = true)) {
                        serverInfo = it
                        found = true
                    }
                    if (it.country.equals(
                            "ot",
                            ignoreCase = true
                        )
                    ) {
                        defaultInfo = it
                    }
                }
                // With no country match, the "ot" entry is used; if there is no "ot" entry either,
                // the fresh Settings(country) is used.
                if (!found) {
                    serverInfo = defaultInfo
                }
                var ringtones = serverInfo.ringtones
                // An entry with no ringtones borrows the "ot" list, so a country can override the
                // settings but still fall back to the shared ringtones.
                if (ringtones.isEmpty()) {
                    ringtones = defaultInfo.ringtones
                }
                val entityRingtones = ArrayList<Ringtone>()

                // Indexes start at 1000 and rise by one in list order, so three ringtones get
                // 1000, 1001 and 1002.
                var baseID = 1000
                ringtones.forEach {
                    val r = Ringtone(
                        id = it.id,
                        name = it.name,
                        url = null,
                        path = it.path,
                        file = null,
                    )
                    r.index = baseID++
                    r.hometype = it.hometype
                    // url is filled from path after construction, since the constructor was given
                    // null.
                    r.url = it.path
                    entityRingtones.add(r)
                }
                ringtoneRepository.saveRingtones(entityRingtones, true)

                appPreferencesHelper.resetCount(0)

                // If DATABASE or OFFLINE already holds the first slot, S3AMAZON goes into the
                // second slot; otherwise it takes the first slot, replacing DEFAULT or any other
                // value.
                if (AppSession.getInstance().homePage.firstTypeData != AppConstants.DataSourceType.DATABASE && AppSession.getInstance().homePage.firstTypeData != AppConstants.DataSourceType.OFFLINE) {
                    AppSession.getInstance().homePage.firstTypeData =
                        AppConstants.DataSourceType.S3AMAZON
                } else {
                    AppSession.getInstance().homePage.secondTypeData =
                        AppConstants.DataSourceType.S3AMAZON
                }
                AppSession.getInstance().homePage.isFirstShowHomePage = true
                AppSession.getInstance().loading.postValue(true)
            }
        }
    }

    companion object {
        private const val TAG_LOAD_HOME_PAGE_USE_CASE = "LoadHomePageUseCase"
    }
}
