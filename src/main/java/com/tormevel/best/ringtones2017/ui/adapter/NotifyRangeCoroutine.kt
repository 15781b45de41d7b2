/*
 * Tells the adapter that items starting at position, one for each ringtone in the list, have
 * changed.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

internal class NotifyRangeCoroutine(
    private val adapter: RingtoneAdapter,
    private val position: Int,
    private val ringtones: List<Ringtone>
) {


    fun invoke() {
        adapter.notifyItemRangeChanged(position, ringtones.size)
    }

}
