/*
 * Logs the old item count and, only when the list was non-empty and has changed, asks the adapter
 * to redraw a range that starts at that old count.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import kotlin.jvm.internal.Ref

internal class NotifyRangeChangedCoroutine(
    private val oldSize: Int,
    private val hasChanged: Boolean,
    private val adapter: RingtoneAdapter,
    private val ringtones: List<Ringtone>,
    private val sizeRef: Ref.IntRef
) {

    fun invoke() {
        TaggedLogger.instance.logDebug(
            RingtoneAdapter.TAG_NAME,
            "notifyItemRangeChanged oldSize $oldSize"
        )
        if (oldSize > 0 && hasChanged) {
            // The count adds sizeRef's value to the ringtone count, e.g. oldSize 10, 5 ringtones,
            // element 1 covers positions 10 to 15.
            adapter.notifyItemRangeChanged(oldSize, ringtones.size + sizeRef.element)
        }
    }

}
