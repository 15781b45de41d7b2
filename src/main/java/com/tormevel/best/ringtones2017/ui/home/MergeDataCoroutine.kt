/*
 * Merges ringtones with processMergeListRingtone in the given scope and suspends until it
 * finishes. It then marks the home page's second data source as DEFAULT, applies the merged list
 * and clears the pending-merge preference.
 */
package com.tormevel.best.ringtones2017.ui.home

import app.core.AppSession
import app.prefs.AppPreferencesHelper
import app.util.AppConstants
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun HomeFragment.mergeDataCoroutine(scope: CoroutineScope, listRingtone: MutableList<Ringtone>) {
    val mergeListRingtone = scope.async {
        TaggedLogger.logDebug(TAG_NAME,">>>>>>>>>>>>>workingMerge")
        processMergeListRingtone(listRingtone)
    }
    val mergeList = mergeListRingtone.await()
    TaggedLogger.logDebug(TAG_NAME,">>>>>>>>>>>>>finish_MergeData")
    AppSession.getInstance().homePage.secondTypeData = AppConstants.DataSourceType.DEFAULT
    setDataMerge(mergeList)
    // The flag is cleared only after setDataMerge returns, so a failed merge leaves it set.
    if (AppPreferencesHelper.getInstance().mergePending) {
        AppPreferencesHelper.getInstance().mergePending = false
    }
}
