/*
 * Waits one second, then removes the adapter's loading-more row.
 */
package com.tormevel.best.ringtones2017.ui.home

import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import kotlinx.coroutines.delay

suspend fun removeLoadingMoreCoroutine(adapter: RingtoneAdapter) {
    delay(1000)
    adapter.removeLoadingMore()
}
