/*
 * Drives the home screen's ringtone list by running fetch use cases on the view model scope and
 * turning each success or failure into LiveData posts and observable flags for the UI.
 * getHomeRingtone does the first load and tags its posted pair false, while loadMoreHomePage tags
 * its pairs true. getRetryHomeDefault retries through a session counter shared in AppSession, and
 * it gives up once that counter exceeds 3. The retry and load-more paths also write the stored
 * home page index and AppSession's homePage state. preLoadSomethingsData runs a one-off background
 * preload.
 */
package com.tormevel.best.ringtones2017.ui.home

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppSession
import app.data.dao.RingtoneDao
import app.homepage.PreLoadDataUseCase
import app.prefs.AppPreferencesHelper
import app.usecase.FetchParams
import app.usecase.GetHomeRingtoneUseCase
import app.usecase.RetryFetchRingtoneUseCase
import app.usecase2.UseCase
import app.util.AppConstants.DataSourceType
import app.util.AppConstants.RetryResult
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.common.base.Event
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    private val getHomeRingtoneByUseCase: GetHomeRingtoneUseCase,
    private val retryFetchRingtoneUseCase: RetryFetchRingtoneUseCase,
    private val preLoadDataUseCase : PreLoadDataUseCase,
    ringDao: RingtoneDao,
) : BaseViewModel<Any>() {

    /**
     * This is set only after the preload coroutine finishes, so a second call made while the first
     * is still running launches another preload.
     */
    private var isPreLoadedData = false

    val ringtoneDao: RingtoneDao = ringDao
    val errorLiveData : MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * The Boolean tells observers whether the list came from load-more (true) or from the initial
     * fetch (false). An empty list is posted on failure.
     */
    val ringtoneListLiveData: MutableLiveData<Pair<List<Ringtone>, Boolean>> = MutableLiveData()
    val ringtoneRetryLiveData: MutableLiveData<List<Ringtone>> = MutableLiveData()
    val isLoading = ObservableBoolean(false)
    val isLoadMore = ObservableBoolean(false)
    val loadDoneLiveData : MutableLiveData<Boolean> = MutableLiveData()
    /**
     * loadMoreHomePage resets this to 0, and nothing here ever increments it.
     */
    var currentPage = 0
    val TAG_NAME = "HomeViewModel"

    /**
     * Retries fetching the home ringtones; once the retry counter passes 3 it gives up
     * and posts an empty list.
     * */
    fun getRetryHomeDefault() {
        // Resets the stored home page to 0 before the retry runs.
        AppPreferencesHelper.instance.setHomePage(0)
        retryFetchRingtoneUseCase(
            UseCase.EmptyResultHandler()
        ) {
            it.fold({
                TaggedLogger.instance.logDebug(TAG_NAME , "Failed to retry fetch ringtone")
                // The !! throws if the session counter has no value yet. For example, with the
                // counter at 3 a failure bumps it to 4, and the next failure posts the empty list
                // and marks retry as NOK.
                if (AppSession.instance.counterLive.value!! > 3) {
                    AppSession.instance.homePage.secondTypeData = DataSourceType.NONE
                    AppSession.instance.homePage.retry = RetryResult.NOK.isRetry
                    ringtoneRetryLiveData.postValue(emptyList())
                } else {
                    AppSession.instance.incrementCounter()
                }
            }, { result ->
                if (AppPreferencesHelper.instance.isHomeTestRetryFail()){
                    // This branch runs when the home-test-retry-fail preference is set. It posts
                    // the failure state and discards the result, even if data came back.
                    TaggedLogger.instance.logDebug(TAG_NAME , "HomeRetryFail")
                    AppSession.instance.homePage.retry = RetryResult.NOK.isRetry
                    AppSession.instance.homePage.secondTypeData = DataSourceType.NONE
                    ringtoneRetryLiveData.postValue(emptyList())
                } else
                if (result.isNotEmpty()) {
                    TaggedLogger.instance.logDebug(TAG_NAME , ">>>>>>>>>>>Retry fetch ringtone success_${result.size}")
                    AppSession.instance.homePage.retry = RetryResult.OK.isRetry
                    AppSession.instance.homePage.secondTypeData =  DataSourceType.DEFAULT
                    ringtoneRetryLiveData.postValue(result)
                    // A successful retry marks more pages as available.
                    isLoadMore.set(true)
                }  else {
                    // An empty success counts against the shared counter the same way a failure
                    // does.
                    if (AppSession.instance.counterLive.value!! > 3) {
                        AppSession.instance.homePage.retry =  RetryResult.NOK.isRetry
                        AppSession.instance.homePage.secondTypeData =  DataSourceType.NONE
                        ringtoneRetryLiveData.postValue(emptyList())
                    } else {
                        AppSession.instance.incrementCounter()
                    }
                }
            })
        }
    }


    fun loadMoreHomePage() {
        ringtoneListLiveData.value?.first?.let {
            // The loading flag is set only when the current list is empty, so an existing list
            // shows no spinner during load-more. If nothing has been posted yet, the flag stays
            // unchanged.
            isLoading.set(it.isEmpty())
        }
        // Elvis binds tighter than <=, so a missing list counts as size 0. For example, 8 items, a
        // reward count config of 1 and a passed countdown limit restart paging from page 0.
        if (ringtoneListLiveData.value?.first?.size?:0 <=10
            && AppPreferencesHelper.instance.rewardCountConfig == 1 &&  AppPreferencesHelper.instance.isOverCountdownLimit()) {
            currentPage = 0
            AppPreferencesHelper.instance.setHomePage(0)
        }

        TaggedLogger.instance.logDebug(TAG_NAME , "loadMoreHomePage ")
        getHomeRingtoneByUseCase(params = FetchParams(
            isLoadMore = true,
            updateSessionData = true
        ),
        scope = viewModelScope) {
            // On failure this posts an error event and an empty load-more pair, then clears
            // loading.
            it.fold({
                errorLiveData.postValue(Event(it.toString()))
                ringtoneListLiveData.postValue(Pair(emptyList(), true))
                loadDoneLiveData.postValue(true)
                isLoading.set(false)
            },{ result ->
                if (result.isNotEmpty()) {
                    ringtoneListLiveData.postValue(Pair(result, true))
                    isLoadMore.set(true)
                } else {
                    // An empty page clears isLoadMore without posting anything, so observers keep
                    // the previous list.
                    isLoadMore.set(false)
                }
                loadDoneLiveData.postValue(true)
                isLoading.set(false)
            })
        }
    }


    /**
     * The preload runs only in unlock-collection countries and on Dispatchers.Default. The use
     * case receives the launched coroutine's scope.
     */
    fun preLoadSomethingsData() {
        if (!isPreLoadedData) {
            if (AppPreferencesHelper.instance.isInUnlockCollectionCountry()) {
                viewModelScope.launch(Dispatchers.Default) {
                    preLoadDataUseCase(UseCase.EmptyResultHandler(), this)
                    isPreLoadedData = true
                }
            }
        }
    }

    /**
     * isProgress becomes the first FetchParams argument. Unlike load-more, this call leaves
     * session data unchanged.
     */
    fun getHomeRingtone(isProgress : Boolean) {
        getHomeRingtoneByUseCase(FetchParams(isProgress ,
            isLoadMore = false,
            updateSessionData = false),
            scope = viewModelScope) {
            it.fold({
                ringtoneListLiveData.postValue(Pair(emptyList(), false))
                isLoading.set(false)
            },{ result ->
                isLoadMore.set(result.isNotEmpty())
                ringtoneListLiveData.postValue(Pair(result, false))
                isLoading.set(false)
            })
        }
    }
}
