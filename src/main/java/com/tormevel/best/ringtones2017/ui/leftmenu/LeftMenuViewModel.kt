/*
 * Backs the left menu. It loads a list of other apps and forwards each menu click to the navigator
 * as the matching navigation call. Loaded apps are published through a read-only LiveData, and an
 * observable flag tells bindings whether the list title should show.
 */
package com.tormevel.best.ringtones2017.ui.leftmenu

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecase.GetMoreAppUseCase
import app.usecase2.UseCase
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.data.model.AppResponse

class LeftMenuViewModel(
    private val getMoreAppUseCase: GetMoreAppUseCase
) : BaseViewModel<LeftMenuNavigator>() {

    private val TAG_NAME = "LeftMenuViewModel"

    private val _moreAppListLiveData = MutableLiveData<List<AppResponse.App>>()
    val moreAppListLiveData: LiveData<List<AppResponse.App>>
        get() = _moreAppListLiveData

    /**
     * Starts false and becomes true only after a non-empty list arrives; a failure or an empty
     * list sets it back to false.
     */
    val isShowTitle = ObservableBoolean(false)

    fun getMoreAppList() {
        getMoreAppUseCase.invoke(UseCase.EmptyParams()) {
            it.fold({
                TaggedLogger.instance.logDebug(TAG_NAME, "Failed to get More App")
                isShowTitle.set(false)
            }, { data ->
                if (data.isNotEmpty()) {
                    // postValue delivers the list on the main thread, whichever thread runs this
                    // callback.
                    _moreAppListLiveData.postValue(data)
                    isShowTitle.set(true)
                } else {
                    isShowTitle.set(false)
                }
            })
        }
    }

    fun onClickLogin() {
        this.navigator.clickLogin()
    }

    fun onClickVip() {
        this.navigator.clickVip()
    }

    fun onClickProfileUser(userId: Int) {
        this.navigator.clickProfileUser(userId)
    }

    fun onClickNotify() {
        this.navigator.clickSetUpNotify()
    }

    fun onClickReportContent() {
        this.navigator.clickReportContent()
    }

    fun onClickPrivacyPolicy() {
        this.navigator.clickPolicy()
    }

    fun onClickResetToDefault() {
        this.navigator.clickResetToDefault()
    }

    fun onClickRequestNewRing() {
        this.navigator.clickRequestRing()
    }

    fun onClickFAQ() {
        this.navigator.clickFAQ()
    }

    fun onClickFeedback() {
        this.navigator.clickFeedback()
    }
}
