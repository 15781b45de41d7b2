/*
 * Decides what follows a home page load from countRetry. When the preference enables retries,
 * counts 1 and 2 request the default home page again. Otherwise the session's ad flag is set and a
 * full-min event is recorded.
 */
package com.tormevel.best.ringtones2017.ui.home

import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger

suspend fun HomeFragment.retryHomePageCoroutine(countRetry: Int?) {
    TaggedLogger.logDebug(TAG_NAME,"countRetryLoadHomePage count $countRetry")
    if (countRetry != null && countRetry == 0) {

    } else {
        if (AppPreferencesHelper.getInstance().isRetryHomePageEnabled()) {
            // Nonzero counts below 3 retry; a null count, 3 and above activate
            // ads.
            if (countRetry != null && countRetry < 3) {
                TaggedLogger.logDebug(TAG_NAME,">>>>>>>>>>>>>>>>>>Start call retry get home default")
                viewModel.getRetryHomeDefault()
            } else {
                // Checking isAdActive first records the event only on the change from inactive to
                // active.
                if (!AppSession.getInstance().isAdActive) {
                    AppSession.getInstance().isAdActive = true
                    MetricsLoggerHelper.getInstance()?.recordFullMinEvent()
                }
            }
        } else {
            // With retries disabled, every nonzero or null count goes straight here.
            if (!AppSession.getInstance().isAdActive) {
                AppSession.getInstance().isAdActive = true
                MetricsLoggerHelper.getInstance()?.recordFullMinEvent()
            }
        }
    }
}
