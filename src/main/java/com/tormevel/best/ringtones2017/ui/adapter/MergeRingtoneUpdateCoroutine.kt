/*
 * Sets flags on each given ringtone in place, on the IO dispatcher, from the adapter's DAO:
 * favorites get favorite set to 1 and downloaded ones get online set to 0.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MergeRingtoneUpdateCoroutine(
    private val ringtones: List<Ringtone>,
    private val adapter: RingtoneAdapter
) {

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            ringtones.forEach { ringtone ->
                if (adapter.ringtoneDao?.isFavorite(ringtone.id) == true) {
                    ringtone.favorite = 1
                }
                if (adapter.ringtoneDao?.isDownloaded(ringtone.id) == true) {
                    ringtone.online = 0
                }
            }
        }
    }

}
