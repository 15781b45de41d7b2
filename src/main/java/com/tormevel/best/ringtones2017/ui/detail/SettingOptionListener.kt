/*
 * Handles the bottom setting dialog's callbacks for the detail fragment: cancelling tracks a
 * cancel event for the view model's setting ringtone, while picking an option launches a coroutine
 * that waits, applies it and dismisses the dialog.
 */
package com.tormevel.best.ringtones2017.ui.detail

import androidx.lifecycle.viewModelScope
import com.tormevel.best.ringtones2017.ui.dialog.BottomRingtoneSettingDialog
import com.tp.tracking.event.SettingStateType
import kotlinx.coroutines.launch

internal class SettingOptionListener(private val fragment: DetailFragment) : BottomRingtoneSettingDialog.OnSettingOptionSelectListener {

    override fun onCancel() {
        val tracking = fragment.eventTrackingManager
        val ringtone = fragment.viewModel.setRingtone.toTrackingRing()
        tracking.trackSetting(ringtone, SettingStateType.CANCEL)
    }

    override fun onOptionSelected(dialog: androidx.fragment.app.DialogFragment, position: Int) {
        // The work is tied to the view model's lifetime, so it is cancelled only when the view
        // model is cleared.
        fragment.viewModel.viewModelScope.launch {
            fragment.applySettingAfterDelay(position, dialog)
        }
    }
}
