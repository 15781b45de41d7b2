package com.tormevel.best.ringtones2017.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Provider class for extracting a default ViewModelStore from an Activity.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) {
    /**
     * The store is read from the activity on each call, not cached.
     */
    operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
