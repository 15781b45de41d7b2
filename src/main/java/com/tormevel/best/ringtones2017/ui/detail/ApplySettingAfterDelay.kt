/*
 * Waits 300 ms, applies the chosen setting option, then closes the dialog that offered it.
 */
package com.tormevel.best.ringtones2017.ui.detail

import kotlinx.coroutines.delay

internal suspend fun DetailFragment.applySettingAfterDelay(position: Int, dialog: androidx.fragment.app.DialogFragment) {
    delay(300L)
    onSettingRingClick(position)
    dialog.dismiss()
}
