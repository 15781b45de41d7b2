/*
 * An autocomplete text field that debounces filtering. Each filter request cancels any pending one
 * and is rescheduled after a delay on the main thread, so only the latest text gets filtered. It
 * filters text of any length, filters again when it gains focus while an adapter is set, and
 * passes each key press to an optional listener before normal key handling.
 */
package com.tormevel.best.ringtones2017.ui.search

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.event.EditEvent
import app.event.EditEventListener
import com.tormevel.best.ringtones2017.R

/**
 * A null context throws at construction because of the non-null assertion.
 */
class SearchView(context: Context?, attrs: AttributeSet?) :
    AppCompatAutoCompleteTextView(context!!, attrs) {

    private val mHandler: Handler
    /**
     * Delay in milliseconds; setAutoCompleteDelay changes it only for requests made afterwards.
     */
    private var mAutoCompleteDelay: Int = DEFAULT_AUTOCOMPLETE_DELAY
    private var editListener: EditEventListener<KeyEvent>? = null

    companion object {
        private const val MESSAGE_TEXT_CHANGED = 101220
        private const val DEFAULT_AUTOCOMPLETE_DELAY = 100
    }

    init {
        // Runs the actual filtering once the delay set in performFiltering has passed
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super@SearchView.performFiltering(msg.obj as CharSequence, msg.arg1)
            }
        }
        setDropDownBackgroundResource(R.drawable.bk_edittext)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && adapter != null) {
            performFiltering(text, 0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        editListener?.apply {
            // The text is read before super.onKeyDown handles the key.
            val keyDownEvent = EditEvent(text.toString(), event)
            onEvent(keyDownEvent)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        // With the default 100 ms, typing a and then b 50 ms apart removes the first message, so
        // filtering runs once, for ab, 100 ms after the second key.
        mHandler.removeMessages(MESSAGE_TEXT_CHANGED)
        mHandler.sendMessageDelayed(
            mHandler.obtainMessage(
                MESSAGE_TEXT_CHANGED,
                keyCode, 0, text
            ),
            mAutoCompleteDelay.toLong()
        )
    }

    override fun enoughToFilter(): Boolean {
        // Returning true lets even empty text be filtered, bypassing the usual threshold.
        return true
    }

    fun setAutoCompleteDelay(autoCompleteDelay: Int) {
        mAutoCompleteDelay = autoCompleteDelay
    }

    fun setEventListener(listener: EditEventListener<KeyEvent>?) {
        editListener = listener
    }
}
