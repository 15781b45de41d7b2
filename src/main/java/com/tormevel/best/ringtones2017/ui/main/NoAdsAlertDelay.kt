/*
 * Waits one second, then shows MainActivity's no-ads alert only if the holder is enabled at that
 * moment, not when the wait began.
 */
package com.tormevel.best.ringtones2017.ui.main

import app.model.EnabledHolder
import kotlinx.coroutines.delay

class NoAdsAlertDelay(
    private val holder: EnabledHolder,
    private val activity: MainActivity
) {
    suspend fun run() {
        delay(1000)
        if (holder.enabled) {
            activity.showNoAdsAlert()
        }
    }
}
