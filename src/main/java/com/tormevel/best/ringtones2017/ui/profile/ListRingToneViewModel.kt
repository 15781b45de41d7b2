/*
 * Loads one of three ringtone lists (downloaded, favorited or top-requested) into one shared
 * LiveData and records in the app-wide AppSession which list is showing. Each loader runs its use
 * case in viewModelScope and posts an empty list on failure, so each call replaces whatever an
 * earlier one posted. Two ObservableBoolean flags expose state to data binding. updateDownloadRing
 * sends its result, paired with the calling fragment, to the default EventBus.
 */
package com.tormevel.best.ringtones2017.ui.profile

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppSession
import app.model.RingtoneTarget
import app.usecase.GetDownloadUseCase
import app.usecase.GetFavoriteUseCase
import app.usecase.GetTopRequestListUseCase
import app.usecase.DownloadParam
import app.usecase.UpdateDownloadUseCase
import app.usecase2.UseCase
import app.data.dao.RingtoneDao
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tp.tracking.event.UIType
import javax.inject.Inject

class ListRingToneViewModel @Inject constructor(
    private val getDownloadUseCase: GetDownloadUseCase,
    private val getFavoriteUseCase: GetFavoriteUseCase,
    private val getRequestListUseCase: GetTopRequestListUseCase,
    private val updateDownloadUseCase: UpdateDownloadUseCase,
    ringDao: RingtoneDao,
) : BaseViewModel<Any>() {
    val ringtoneDao: RingtoneDao = ringDao
    private val _listRingtones: MutableLiveData<List<Ringtone>> = MutableLiveData()
    val listRingtones: LiveData<List<Ringtone>> get() = _listRingtones
    /**
     * Set true whenever a loaded list is non-empty, while failures leave it unchanged, and
     * getRequestListRing sets it true before loading.
     */
    val goneEmpty = ObservableBoolean(false)
    /**
     * Starts true, and only getRequestListRing ever clears it, once its load finishes with either
     * result.
     */
    val isLoading = ObservableBoolean(true)

    fun getListDownloaded() {
        AppSession.getInstance().uiType = UIType.DOWNLOADED
        // The first fold branch receives the failure and the second the loaded list. postValue
        // hands the value to the main thread later, so observers may briefly still see the
        // previous list.
        getDownloadUseCase.invoke(UseCase.EmptyParams(), viewModelScope) { it ->
            it.fold({
                with(_listRingtones) {
                    postValue(emptyList())
                }
            }, { categories ->
                with(_listRingtones) {
                    postValue(categories)
                }
                goneEmpty.set(categories.isEmpty().not())
            })
        }
    }

    fun getListFavorited() {
        AppSession.getInstance().uiType = UIType.FAVORITE
        getFavoriteUseCase.invoke(UseCase.EmptyParams(), viewModelScope) { it ->
            it.fold({
                with(_listRingtones) {
                    postValue(emptyList())
                }
            }, { categories ->
                with(_listRingtones) {
                    postValue(categories)
                }
                goneEmpty.set(categories.isEmpty().not())
            })
        }
    }

    fun getRequestListRing() {
        // Unlike the other two loaders, this one sets goneEmpty true up front and does not change
        // it from the result, even when the list is empty.
        goneEmpty.set(true)
        AppSession.getInstance().uiType = UIType.REQUESTLIST
        isLoading.set(true)
        getRequestListUseCase.invoke(UseCase.EmptyParams(), viewModelScope) { it ->
            it.fold({
                with(_listRingtones) {
                    postValue(emptyList())
                }
                isLoading.set(false)
            }, { categories ->
                with(_listRingtones) {
                    postValue(categories)
                }
                isLoading.set(false)
            })
        }
    }

    /**
     * A failure is only logged. On success the returned ringtone and the given fragment are posted
     * as a RingtoneTarget, so subscribers on the default EventBus handle what follows.
     */
    fun updateDownloadRing(ring: Ringtone, fragment: Fragment) {
        updateDownloadUseCase.invoke(DownloadParam(ring, true), viewModelScope) {
            it.fold({ err ->
                TaggedLogger.logInfo("ListRingtoneModel", err.toString(), "updateDownloadRing error")
            }, { ringtone ->
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    RingtoneTarget(
                        ringtone = ringtone,
                        fragment = fragment
                    )
                )
            })
        }
    }

}
