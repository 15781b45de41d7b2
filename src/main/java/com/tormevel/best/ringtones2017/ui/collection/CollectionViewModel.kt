/*
 * Starts a remote collection fetch when loadCollections is called: it launches a coroutine on the
 * Default dispatcher that invokes FetchCollectionsUseCase with isLocal false and
 * inCollectionFragment true.
 */
package com.tormevel.best.ringtones2017.ui.collection

import androidx.lifecycle.viewModelScope
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.usecase.FetchCollectionsUseCase
import javax.inject.Inject

@HiltViewModel
class CollectionViewModel @Inject constructor(
    private val getCollectionsUseCase: FetchCollectionsUseCase
) : BaseViewModel<Any>() {

    fun loadCollections() {
        viewModelScope.launch(Dispatchers.Default) {
            // The use case also gets viewModelScope. Its callback is empty, so this view model
            // exposes no result.
            getCollectionsUseCase.invoke(
                FetchCollectionsUseCase.Params(
                    isLocal = false,
                    inCollectionFragment = true
                ),
                viewModelScope
            ) {}
        }
    }
}
