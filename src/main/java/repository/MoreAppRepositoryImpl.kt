/*
 * Fetches the app list through ApiClient and caches it in memory for later calls.
 */
package repository

import app.api.ApiClient
import com.tormevel.best.ringtones2017.data.model.AppResponse
import app.api.ApiResult

class MoreAppRepositoryImpl(private val apiClient: ApiClient) : MoreAppRepository {
    /**
     * An empty list means nothing is cached yet, so a failed or empty response makes the next call
     * request again.
     */
    var apps : List<AppResponse.App> = emptyList()
    override suspend fun getMoreApp(): List<AppResponse.App> {
        if(apps.isNotEmpty()){
            return apps
        }else {
            val moreApp = apiClient.getMoreApps()
            if (moreApp is ApiResult.Success) {
                val data = moreApp.value
                if (data.data.isNotEmpty()) {
                    apps = data.data
                }
            }
            return apps
        }
    }
}
