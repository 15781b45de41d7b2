package util

import android.view.View

/** Visibility helpers for views. */
object ViewAnimUtils {
    /** Takes the view out of the layout. */
    fun gone(view: View) {
        view.visibility = View.GONE
    }
}
