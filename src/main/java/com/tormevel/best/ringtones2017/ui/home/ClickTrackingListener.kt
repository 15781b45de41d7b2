/*
 * A click handler that opens the home app on every click.
 */
package com.tormevel.best.ringtones2017.ui.home

import android.view.View
import app.common.AppUtils

object ClickTrackingListener : (View) -> Unit {
    override fun invoke(view: View) {
        AppUtils.openHomeApp()
    }
}
