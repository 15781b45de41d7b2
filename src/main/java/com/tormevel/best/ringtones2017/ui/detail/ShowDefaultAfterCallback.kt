/*
 * Shows the default view by calling showHideDefault with true.
 */
package com.tormevel.best.ringtones2017.ui.detail

private suspend fun DetailFragment.showDefaultAfterCallback() {
    showHideDefault(true)
}
