/*
 * Runs a paged keyword search through the API client and remembers whether the server reported
 * another page. canLoadMore persists between calls and is reset by every page-1 request.
 */
package repository

import app.api.ApiClient
import app.api.ApiResult
import app.config.AppConfig
import app.common.CommonUtils
import com.tormevel.best.ringtones2017.data.model.ObjectSearchOnline

class SearchRepositoryImpl (private val apiClient: ApiClient) : SearchRepository {
    /**
     * Updated from the server's hasnext flag after each successful fetch.
     */
    private var canLoadMore = true
    override suspend fun searchRingtone(keyword: String, page: Int): ObjectSearchOnline {
        var result = ObjectSearchOnline(null)
        // Past the last page, a request for page 2 or later returns an empty
        // ObjectSearchOnline(null) without a network call. A request for page 1 always fetches.
        if(!canLoadMore && page>1){
            return result
        }
        canLoadMore = true
        // The keyword is trimmed and URL-encoded before it is added as a parameter.
        val searchUrl = AppConfig.getInstance().searchUrlBuilder
            .addParam(CommonUtils.urlEncode(keyword.trim()))
            .setPage(page)
        when(val apiResult = apiClient.fetchSearchResults(searchUrl.toString())) {
            is ApiResult.Success -> {
                val searchKeywordJson = apiResult.data
                 result =  ObjectSearchOnline(searchKeywordJson)
                setCanLoadMore(searchKeywordJson.hasnext )
            }else->{}
        }
        return result
    }
    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }
}
