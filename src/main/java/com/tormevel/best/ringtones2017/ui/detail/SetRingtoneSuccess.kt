/*
 * Shows the success dialog in the child fragment manager, passing the type and the short name of
 * the result's ring set type, or null when it is absent.
 */
package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult
import com.tormevel.best.ringtones2017.ui.dialog.SetRingSuccessDialog

internal suspend fun DetailFragment.setRingtoneSuccess(type: Int, result: SetRingtoneResult) {
    SetRingSuccessDialog.newInstance(type, result.ringSetType?.shortName).show(
        childFragmentManager, null
    )
}
