/*
 * Drives the ringtone search screen: it loads keyword lists and suggestions, saves and deletes
 * suggestion history, and turns a typed or picked query into one of three fetches (category,
 * collection or keyword) whose results are posted to ringtoneData. fetchSuggests fills
 * getSuggestion, which fetchListRingtoneByKeySearch then reads to resolve a query's type and
 * search key, so suggestions must be loaded before a search that passes an index. lastPage,
 * timeSearch and searchTracking are state shared across calls: each search advances lastPage and
 * stamps timeSearch, and a first page with results may report searchTracking and then replace it.
 */
package com.tormevel.best.ringtones2017.ui.search

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.common.CommonUtils
import app.data.dao.RingtoneDao
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.usecase.FetchCollectionRingtonesParams
import app.usecase.DeleteHistoryParams
import app.usecase.DeleteHistorySuggestUseCase
import app.usecase.FetchCollectionRingtonesUseCase
import app.usecase.FetchKeywordUseCase
import app.usecase.FetchRingtoneByCategoryIdUseCase
import app.usecase.FetchRingtonesByKeywordUseCase
import app.usecase.FetchSuggestUseCase
import app.usecase.KeywordParams
import app.usecase.SuggestHistoryParams
import app.usecase.SaveHistorySuggestUseCase
import app.usecase2.UseCase
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.tormevel.best.ringtones2017.data.model.Keyword
import com.tormevel.best.ringtones2017.data.model.SearchKeywordResultJson
import com.tp.tracking.event.SearchType
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingSearch

class SearchViewModel(private val fetchKeywordUseCase: FetchKeywordUseCase,
                      private val fetchSuggestUseCase: FetchSuggestUseCase,
                      private val saveHistorySuggestUseCase: SaveHistorySuggestUseCase,
                      private val deleteHistorySuggestUseCase: DeleteHistorySuggestUseCase,
                      private val fetchRingtonesByKeywordUseCase: FetchRingtonesByKeywordUseCase,
                      private val fetchRingtoneByCategoryIdUseCase: FetchRingtoneByCategoryIdUseCase,
                      private val fetchCollectionRingtonesUseCase: FetchCollectionRingtonesUseCase,
                      val ringtoneDao: RingtoneDao,
                      private val eventTrackingManager: EventTracker) : BaseViewModel<Any>() {

    /**
     * Only the category branch touches this: true after a non-empty page, false after an empty
     * one.
     */
    val isLoadMore = ObservableBoolean(false)
    val listKeywordSearch = MutableLiveData<List<Keyword>>()
    /**
     * Cleared by category results or failures, by fetchKeyWords, and when no search key can be
     * resolved.
     */
    val isLoading = ObservableBoolean(true)
    val isShowLoadingSuggestSearch = ObservableBoolean(false)
    val ringtoneData = MutableLiveData<List<Ringtone>>()
    /**
     * Last list delivered by fetchSuggests; a search index points into it.
     */
    var getSuggestion: List<Suggestion> = emptyList()

    private var typeSearch = "keyword"
    private val TAG_NAME = "SearchViewModel"
    /**
     * Start of the current search in millis; metric load times and searchTime are measured from
     * it.
     */
    var timeSearch: Long = 0
    /**
     * Incremented on every search call, including ones that return early, and sent as the page for
     * category and keyword fetches; nothing here resets it.
     */
    var lastPage = 0
    var currentSearchObject: Suggestion? = null
    /**
     * Collects keyword and searchType for the search under way; replaced with a fresh instance
     * once reported.
     */
    var searchTracking = TrackingSearch()
    var searchUnex: SearchUnexpectedResult? = null

    init {
        isLoading.set(true)
    }

    /**
     * Reports only in unlock-collection countries, when lastPage <= 1 and the tracked keyword is
     * non-empty. Status is null when count is 0 or no json is given (category and collection), NOK
     * for status "202" with message "Found", otherwise OK; e.g. 5 results with status "200" give
     * OK.
     */
    private fun recordEventSearch(count: Int, json: SearchKeywordResultJson? = null) {
        TaggedLogger.logDebug(TAG_NAME, "ev2_g3_search recordEventSearch status ${json?.status} ---lastPage: $lastPage ------ keyword :${searchTracking.keyword}")

        if (AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()) {
            if (lastPage <= 1) {
                with(searchTracking) {
                    keyword?.let {
                        if (it.isNotEmpty()) {
                            // The keyword is slugified before sending, and the elapsed time is
                            // truncated to Int milliseconds.
                            keyword = CommonUtils.toSlug(it)
                            searchTime = (System.currentTimeMillis() - timeSearch).toInt()
                            size = count
                            val statusType = when {
                                count > 0 && json != null -> {
                                    if (json.status == "202" && json.message == "Found") StatusType.NOK else StatusType.OK
                                }
                                else -> null
                            }
                            eventTrackingManager.trackSearch(this, statusType)

                            if (count > 0) {
                                // Captured before the reset below, and only when there were
                                // results.
                                searchUnex = SearchUnexpectedResult(keyword, this.searchType)
                            }
                            resetTrackingSearch()
                        }
                    }
                }

            }
        }
    }


    /**
     * The stored timestamp is read again when the params are built, not taken from the logged
     * value.
     */
    private fun saveSuggestionHistoryToDb(name: String, searchKey: String, type: String) {

        val time = System.currentTimeMillis()
        TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>name=$name -searchKey=$searchKey -type=$type -time=$time")

        saveHistorySuggestUseCase.invoke(
                SuggestHistoryParams(name, searchKey, type, System.currentTimeMillis()),
                viewModelScope)
    }

    /**
     * An index of -1 means the query was typed rather than picked from getSuggestion.
     */
    fun fetchListRingtoneByKeySearch(key: String, index: Int = -1) {
        // Advanced before any validation, so rejected queries still move the page on.
        lastPage += 1
        try {
            timeSearch = System.currentTimeMillis()
            var searchKey: String? = CommonUtils.sanitizeName(key)

            // Too-short text posts an empty list and returns without touching isLoading.
            if (CommonUtils.isLongText(searchKey)) {
                typeSearch = "keyword"
            } else {
                ringtoneData.postValue(emptyList())
                return
            }

            var typeSearchLocal = "keyword"
            // A picked suggestion overrides type and key; for "category" its id becomes the key.
            if (index >= 0 && getSuggestion.getOrNull(index) != null) {
                getSuggestion.getOrNull(index).let {
                    if (it is Suggestion) {
                        typeSearchLocal = it.type ?: typeSearchLocal
                        searchKey = it.searchkey

                        if (typeSearchLocal == "category") {
                            searchKey = it.id
                        }
                    }
                }
            } else {
                // Every suggestion whose name contains the raw key is applied in turn, so the last
                // match wins; with "rock" and "rock ballad" and key "rock", the second one's type
                // and key are used.
                getSuggestion.forEach {
                    if (it.name.contains(key)) {
                        typeSearchLocal = it.type ?: typeSearchLocal
                        searchKey = it.searchkey

                        if (typeSearchLocal == "category") {
                            searchKey = it.id
                        }
                    }
                }
            }

            // Keys starting with "#" and longer than 2 chars take the collection path and skip
            // history; e.g. "#topdown" becomes collection key "topdown". Other keys are saved with
            // their resolved type.
            if (!key.startsWith("#") || key.length <= 2) {
                if (searchKey == null) {
                    isLoading.set(false)
                    return
                }
                // A null key was ruled out just above.
                saveSuggestionHistoryToDb(key, searchKey!!, typeSearchLocal)
            } else {
                val keyTmp = key.replace("#", "")
                typeSearchLocal = "collection"
                if ("newringtone" == keyTmp || "topdown" == keyTmp || "alarmringtone" == keyTmp || "notificationsounds" == keyTmp) {
                    searchKey = keyTmp
                }
            }
            if (searchKey == null) {
                isLoading.set(false)
                return
            }
            // Any type other than "category" or "collection" goes to the keyword fetch.
            when (typeSearchLocal) {
                "category" -> {
                    searchTracking.searchType = SearchType.CATEGORY
                    // Paged by lastPage. An empty page only clears isLoadMore, leaving
                    // ringtoneData and isLoading as they were.
                    fetchRingtoneByCategoryIdUseCase.invoke(FetchRingtoneByCategoryIdUseCase.CateParams(searchKey!!, lastPage), viewModelScope) {
                        it.fold({
                            isLoading.set(false)
                        }, {
                            if (it.isNotEmpty()) {
                                val duration = System.currentTimeMillis() - timeSearch
                                val metricsLogger = MetricsLoggerHelper.getInstance()!!
                                // The recorded size is capped at 20, so 35 results record 20.
                                metricsLogger.getSearchRecorder()
                                        .setSize(Math.min(it.size, 20))
                                        .setKeyword(typeSearchLocal)
                                        .setLoadTime(duration)
                                        .recordSearch()

                                recordEventSearch(it.size)

                                ringtoneData.postValue(it)
                                isLoading.set(false)
                                isLoadMore.set(true)
                            } else {
                                isLoadMore.set(false)
                            }
                        })
                    }
                }
                "collection" -> {
                    searchTracking.searchType = SearchType.COLLECTION
                    // Not paged; a failure posts an empty list.
                    fetchCollectionRingtonesUseCase.invoke(FetchCollectionRingtonesParams(searchKey!!), viewModelScope) {
                        it.fold({
                            ringtoneData.postValue(emptyList())
                        }, { listRingtones ->
                            val duration = System.currentTimeMillis() - timeSearch
                            val metricsLogger = MetricsLoggerHelper.getInstance()!!
                            metricsLogger.getSearchRecorder()
                                    .setSize(Math.min(listRingtones.size, 20))
                                    .setKeyword(typeSearchLocal)
                                    .setLoadTime(duration)
                                    .recordSearch()

                            recordEventSearch(listRingtones.size)
                            ringtoneData.postValue(listRingtones)
                        })
                    }
                }
                else -> {
                    searchTracking.searchType = SearchType.KEYWORD
                    fetchRingtonesByKeywordUseCase.invoke(FetchRingtonesByKeywordUseCase.DataParams(searchKey!!, lastPage), viewModelScope) {
                        it.fold({
                            ringtoneData.postValue(emptyList())
                        }, {
                            // A result with no objectSearchOnline posts nothing to ringtoneData.
                            it.objectSearchOnline?.let { searchOnline ->
                                val duration = System.currentTimeMillis() - timeSearch
                                val metricsLogger = MetricsLoggerHelper.getInstance()!!
                                metricsLogger.getSearchRecorder()
                                        .setSize(Math.min(searchOnline.data.size, 20))
                                        .setKeyword(typeSearchLocal)
                                        .setLoadTime(duration)
                                        .recordSearch()

                                recordEventSearch(searchOnline.data.size, searchOnline)
                                ringtoneData.postValue(searchOnline.data)
                            }
                        })
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions in the synchronous setup are logged and swallowed; isLoading is left as
            // it was.
            TaggedLogger.logException(TAG_NAME, e, "Exception")
        }
    }

    /**
     * A null keyword throws at the length check. The spinner shows only for 3+ characters, but the
     * request is made for any length.
     */
    fun fetchSuggests(keyword: String?, onSuccess: (List<Suggestion>) -> Unit, onError: (String) -> Unit) {
        if (keyword!!.length >= 3)
            isShowLoadingSuggestSearch.set(true)
        fetchSuggestUseCase.invoke(KeywordParams(keyword), viewModelScope) {
            it.fold({
                isShowLoadingSuggestSearch.set(false)
                onError(it.toString())
            }, {
                // Stored before onSuccess runs, so a callback that starts a search by index sees
                // the new list.
                getSuggestion = it
                onSuccess(it)
                isShowLoadingSuggestSearch.set(false)
            })
        }
    }

    /**
     * Passes the result straight to the callbacks; getSuggestion is not updated here.
     */
    fun deleteSuggestion(suggestion: Suggestion, onSuccess: (Any) -> Unit, onError: (String) -> Unit) {
        deleteHistorySuggestUseCase.invoke(DeleteHistoryParams(suggestion), viewModelScope) {
            it.fold({
                onError(it.toString())
            }, {
                onSuccess(it)
            })
        }
    }

    /**
     * isLoading is cleared on both success and failure; only success posts the keyword list.
     */
    fun fetchKeyWords() {
        fetchKeywordUseCase.invoke(UseCase.EmptyParams(), viewModelScope) {
            it.fold({
                isLoading.set(false)
            }, { listKeywords ->
                isLoading.set(false)
                listKeywordSearch.postValue(listKeywords)
            })
        }
    }

    fun resetTrackingSearch() {
        searchTracking = TrackingSearch()
    }
}
