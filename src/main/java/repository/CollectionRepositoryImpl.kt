/*
 * Builds request paths from AppConfig endpoints and delivers results in two ways: the ringtone
 * lookup returns a list that is empty on any failure, while the list loaders post non-empty
 * results to LiveData held by AppSession. Each list loader logs a failure and calls itself again
 * once. Its flag is cleared first and never set back, so each repository instance allows only one
 * retry in total.
 */
package repository

import app.core.AppSession
import app.config.AppConfig
import app.api.ApiClient
import app.api.ApiError
import app.api.ApiException
import app.api.ApiResult
import app.api.ApiResultLogger
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.ObjectCollection

class CollectionRepositoryImpl(
    private val apiClient: ApiClient
) : CollectionRepository {
    // Each flag allows a single retry after a failed request
    private var listCollectionsEnabled = true
    /**
     * This flag is used only by getListCollectionsInFragment; once it is false, later failures
     * there are only logged.
     */
    private var listCollectionsInFragmentEnabled = true

    override suspend fun getCollectionRingtones(collectionId: String): List<Ringtone> {
        val url = AppConfig.getInstance().getEndpoints().getCollectionRingtonesPath(collectionId).toString()
        val result = apiClient.getCollectionRingtones(url)
        return when (result) {
            is ApiResult.Success -> if (result.value.data.isEmpty()) emptyList() else result.value.data
            is ApiError -> emptyList()
            is ApiException -> emptyList()
        }
    }

    override suspend fun getListCollectionsInFragment() {
        val path = AppConfig.getInstance().getEndpoints().getCollectionsPath()
        when (val result = apiClient.getCollections(path)) {
            is ApiResult.Success -> {
                if (!result.value.data.isEmpty()) {
                    // Copying into a new mutable list means the posted list is a different object
                    // from the response's data.
                    val collections = mutableListOf<ObjectCollection.Collection>()
                    collections.addAll(result.value.data)
                    // An empty response posts nothing, so the LiveData keeps whatever value it
                    // already held.
                    AppSession.getInstance().getCollectionsLive().postValue(collections)
                }
            }

            is ApiError -> {
                ApiResultLogger.logError(result)
                if (listCollectionsInFragmentEnabled) {
                    listCollectionsInFragmentEnabled = false
                    // The flag is cleared before recursing, so a second failure ends here instead
                    // of looping.
                    getListCollectionsInFragment()
                }
            }

            is ApiException -> {
                ApiResultLogger.logException(result)
                if (listCollectionsInFragmentEnabled) {
                    listCollectionsInFragmentEnabled = false
                    getListCollectionsInFragment()
                }
            }
        }
    }

    override suspend fun getListCollections(isHome: Boolean) {
        // isHome only picks the path, and the non-home path matches the fragment loader's, yet
        // results always go to the featured LiveData.
        val path = if (isHome) {
            AppConfig.getInstance().getEndpoints().getFeaturedCollections().getPath()
        } else {
            AppConfig.getInstance().getEndpoints().getCollectionsPath()
        }
        when (val result = apiClient.getCollections(path)) {
            is ApiResult.Success -> {
                if (!result.value.data.isEmpty()) {
                    val collections = mutableListOf<ObjectCollection.Collection>()
                    collections.addAll(result.value.data)
                    AppSession.getInstance().getFeaturedCollectionsLive().postValue(collections)
                }
            }

            is ApiError -> {
                ApiResultLogger.logError(result)
                if (listCollectionsEnabled) {
                    listCollectionsEnabled = false
                    // The retry keeps the same isHome, and since one flag serves both paths, a
                    // home failure uses up the retry for non-home calls too.
                    getListCollections(isHome)
                }
            }

            is ApiException -> {
                ApiResultLogger.logException(result)
                if (listCollectionsEnabled) {
                    listCollectionsEnabled = false
                    getListCollections(isHome)
                }
            }
        }
    }
}
