package com.tormevel.best.ringtones2017.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Provider class for extracting a default ViewModelProvider.Factory from an Activity.
 */
class ViewModelFactoryProvider(private val activity: ComponentActivity) {
    /**
     * The factory is read from the activity on each call, not cached.
     */
    operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
