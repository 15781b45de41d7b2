/*
 * Empties the adapter's current item list, then replaces it with what buildShowNativeRingtone
 * builds from the given ringtones.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

internal class SetMergedItemsCoroutine(
    private val adapter: RingtoneAdapter,
    private val ringtones: List<Ringtone>
) {

    fun invoke() {
        adapter.items.clear()
        adapter.items = adapter.buildShowNativeRingtone(ringtones)
    }

}
