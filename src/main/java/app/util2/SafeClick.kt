package app.util2

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops a click coming within [interval] ms of the last one handled, so a
 * double tap does not run the action twice.
 */
fun View.setSafeOnClickListener(interval: Long = 1000L, onSafeClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        onSafeClick(view)
    }
}
