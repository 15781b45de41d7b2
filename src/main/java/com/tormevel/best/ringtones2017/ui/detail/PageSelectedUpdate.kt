/*
 * After a short pause, refreshes favorite and download state for the selected ringtone, then
 * selects the name text later.
 */
package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import kotlinx.coroutines.delay

private suspend fun DetailFragment.pageSelectedUpdate(ringtone: Ringtone) {
    delay(100L)
    binding
    favoriteUI(ringtone)
    downloadUI(ringtone)
    delay(700L)
    binding.txtNameRingtone.setSelected(true)
}
