/*
 * A Snackbar swipe behavior whose check always returns false, so swiping never dismisses a
 * snackbar that uses it.
 */
package com.tormevel.best.ringtones2017.ui.main.inappupdate

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar

internal class DisableSwipeBehavior : SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
    override fun canSwipeDismissView(view: View): Boolean = false
}
