/*
 * Base ViewModel that holds its navigator only weakly and runs suspend LiveData sources on the IO
 * dispatcher inside viewModelScope.
 */
package com.tormevel.best.ringtones2017.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers

abstract class BaseViewModel<N> : ViewModel() {

    private lateinit var mNavigator: WeakReference<N>

    private val _commonError = MutableLiveData<Event<Int>>()
    val commonError: LiveData<Event<Int>>
        get() = _commonError

    /**
     * The result re-emits whatever the block's LiveData emits and stops when viewModelScope is
     * cancelled.
     */
    fun <T> launchOnViewModelScope(block: suspend () -> LiveData<T>) = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        emitSource(block())
    }

    /**
     * Reading this before the setter runs throws, since mNavigator is lateinit, and the !! throws
     * once the navigator has been garbage collected.
     */
    var navigator: N
        get() = mNavigator.get()!!
        set(navigator) {
            this.mNavigator = WeakReference(navigator)
        }
}
