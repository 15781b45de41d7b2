/*
 * Shows one reusable loading dialog, allowed only while the observed lifecycle is between
 * ON_RESUME and ON_PAUSE. The controller must be added as an observer for these callbacks to run.
 * show creates the dialog lazily and tracks it in isShowing, and hide dismisses it. On ON_DESTROY
 * the controller disables itself and dismisses the dialog.
 */
package com.tp.inappbilling.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LoadingController(private val context: Context) : LifecycleObserver {

    private var loadingDlg: LoadingDialog? = null

    /**
     * This is false until the first ON_RESUME, so a show call before then does nothing.
     */
    private var enable: Boolean = false
    private var isShowing: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        enable(false)
        hide()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        enable(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        enable(true)
    }

    fun show() {
        if (enable && !isShowing) {
            isShowing = true
            if (loadingDlg == null) {
                loadingDlg = LoadingDialog(context).apply {
                    // Cancelling the dialog resets the flag, so a later show call can open it
                    // again.
                    setOnCancelListener { this@LoadingController.isShowing = false }
                }
            }
            loadingDlg?.show()
        }
    }

    fun hide() {
        // hide does nothing unless show actually opened the dialog.
        if (isShowing) {
            isShowing = false
            loadingDlg?.dismiss()
        }
    }

    fun enable(enable: Boolean) {
        this.enable = enable
    }
}
