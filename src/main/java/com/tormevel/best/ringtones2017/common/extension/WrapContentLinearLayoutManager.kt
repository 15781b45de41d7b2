/*
 * Catches IndexOutOfBoundsException thrown during the base layout pass, logs it with a tag and
 * message, and returns normally instead of rethrowing. Only the four-argument constructor is
 * declared, which is the one RecyclerView uses when it builds a layout manager from XML
 * attributes.
 */
package com.tormevel.best.ringtones2017.common.extension

import app.util.TaggedLogger
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    // Fix the IOOBE for RecyclerView
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            TaggedLogger.logException("WrapContentLinearLayoutManager", e, "meet a IOOBE in RecyclerView")
        }
    }
}
