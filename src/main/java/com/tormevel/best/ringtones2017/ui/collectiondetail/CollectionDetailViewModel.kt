/*
 * Loads the ringtones of a chosen collection and gives them to the UI through LiveData and
 * observable loading flags. A caller first picks a collection with fetchRingtone. It records the
 * matching tab, UI type and title in the shared AppSession. It then passes the collection to
 * fetchRingToneByCollection, which sends the hashtag to FetchCollectionRingtonesUseCase. The
 * callback posts the list on success or an error event on failure, and both outcomes report the
 * screen. On creation currentCategory defaults to a new-ringtone collection, and the session's
 * collection list is posted.
 */
package com.tormevel.best.ringtones2017.ui.collectiondetail

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.common.base.Event
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tp.tracking.event.UIType
import app.util.AppConstants
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.dao.RingtoneDao
import app.core.AppSession
import app.usecase.FetchCollectionRingtonesParams
import app.usecase.FetchCollectionRingtonesUseCase
import app.common.CommonUtils
import javax.inject.Inject

@HiltViewModel
class CollectionDetailViewModel @Inject constructor(
    private val fetchCollectionRingtonesUseCase: FetchCollectionRingtonesUseCase,
    ringDao: RingtoneDao
) : BaseViewModel<Any>() {

    /**
     * Written only with postValue, so the use case callback can deliver a list from any thread.
     */
    private val _ringtonesLiveData = MutableLiveData<List<Ringtone>>()
    val ringtoneListLiveData: LiveData<List<Ringtone>> get() = _ringtonesLiveData

    private val errorLiveData: MutableLiveData<Event<String>> = MutableLiveData()

    /**
     * Starts true so loading shows before the first result. Both the success and the failure
     * branch clear it.
     */
    val isRingtoneLoading = ObservableBoolean(true)
    val isLoading = ObservableBoolean(false)
    /**
     * Set true after a non-empty page and false after an empty one, telling the UI whether more
     * can be loaded.
     */
    val isLoadMore = ObservableBoolean(false)

    val listCollectionLiveData: MutableLiveData<List<ObjectCollection.Collection>> = MutableLiveData()
    /**
     * Goes up by one on every successful fetch, empty lists included, and fetchRingtone resets it
     * to 1 when isFirstLoad is true. Example: a first load sets 1, and its success makes it 2.
     */
    var pageCount = 1
    var currentCategory: ObjectCollection.Collection
    val ringtoneDao = ringDao

    init {
        pageCount = 1
        currentCategory = ObjectCollection.Collection(
            "newringtone",
            MainApplication.instance.getString(R.string.new_ringtone),
            null,
            "newringtone",
            "2131231479",
            null
        )
        pageCount = 1
        // Observers get AppSession's collections once the posted value reaches the main thread.
        listCollectionLiveData.postValue(AppSession.instance.collections)
    }

    private fun fetchRingToneByCollection(collection: ObjectCollection.Collection) {
        // A null hashtag is sent as an empty string.
        fetchCollectionRingtonesUseCase.invoke(
            FetchCollectionRingtonesParams(collection.hashtag ?: ""),
            viewModelScope
        ) {
            // fnR receives the success list and fnL the failure. Each branch clears the loading
            // flags and reports the screen by hashtag.
            it.fold(
                fnR = { list ->
                    pageCount++
                    isRingtoneLoading.set(false)
                    if (list.isNotEmpty()) {
                        // An empty list skips this post, so observers keep the last non-empty
                        // list.
                        _ringtonesLiveData.postValue(list)

                        isLoading.set(false)
                        isLoadMore.set(true)
                    } else {
                        isLoadMore.set(false)
                    }

                    CommonUtils.reportScreen(collection.hashtag)
                },
                fnL = {
                    errorLiveData.postValue(Event(it.toString()))

                    isRingtoneLoading.set(false)
                    isLoading.set(false)
                    CommonUtils.reportScreen(collection.hashtag)
                }
            )
        }
    }

    /**
     * AppSession is updated before the fetch starts, so the session already describes the new
     * screen while the request runs.
     */
    fun fetchRingtone(collection: ObjectCollection.Collection, isFirstLoad: Boolean = false) {
        // The three built-in feeds clear the title and each map to its own tab and UI type. Any
        // other hashtag, premiumringtones and null included, is treated as a collection titled by
        // its hashtag, or by an empty title when the hashtag is null.
        when (collection.hashtag) {
            "newringtone" -> {
                AppSession.instance.apply {
                    currentTitle = ""
                    currentTab = AppConstants.ScreenType.NEW
                    currentUiType = UIType.NEWRINGTONE
                }
            }
            "ringtrend" -> {
                AppSession.instance.apply {
                    currentTitle = ""
                    currentTab = AppConstants.ScreenType.TREND
                    currentUiType = UIType.TRENDS
                }
            }
            "topdown" -> {
                AppSession.instance.apply {
                    currentTitle = ""
                    currentTab = AppConstants.ScreenType.TOPDOWN
                    currentUiType = UIType.TOPDOWN
                }
            }
            "premiumringtones" -> {
                AppSession.instance.apply {
                    currentTitle = collection.hashtag ?: ""
                    currentTab = AppConstants.ScreenType.COLLECTION
                    currentUiType = UIType.COLLECTION
                }
            }
            else -> {
                AppSession.instance.apply {
                    currentTitle = collection.hashtag ?: ""
                    currentTab = AppConstants.ScreenType.COLLECTION
                    currentUiType = UIType.COLLECTION
                }
            }
        }

        // Only a first load resets the counter. Later calls keep counting from the last success.
        if (isFirstLoad) {
            pageCount = 1
        }
        fetchRingToneByCollection(collection)
    }

    /**
     * Only replaces currentCategory. It starts no fetch.
     */
    fun initCollection(currentCategory: ObjectCollection.Collection) {
        this.currentCategory = currentCategory
    }
}
