package com.tormevel.best.ringtones2017.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provider class for extracting CreationExtras, preferring the given producer and
 * falling back to the Activity's defaults.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) {
    operator fun invoke(): CreationExtras {
        // A given producer fully replaces the activity defaults. The two are never merged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
