/*
 * Callback contract for a ringtone detail screen, covering navigation and report clicks,
 * per-position setting requests, and the results of downloading or setting a ringtone.
 */
package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult

interface RingtoneDetailListener {

    fun onClickBack()

    fun onClickReport()

    fun onSettingRingClick(pos: Int)

    fun callbackUpdateRingtone(ringtone: Ringtone, pos: Int)

    fun setRingtoneSuccess(result: SetRingtoneResult)

    /**
     * isSetRingtone defaults to false, so a caller reporting a plain download can leave it out.
     */
    fun downloadSuccess(data: Ringtone, isSetRingtone: Boolean = false)

    fun downloadFail(error: Boolean=false)

    fun setRingtoneFail(result: SetRingtoneResult)
}
