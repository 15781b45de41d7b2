/*
 * Action that reports a failed reward for the given popup, then still starts the ringtone download
 * on the fragment.
 */
package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.ads.AdManager
import com.tp.tracking.event.PopUpReward

private class RewardedDownloadAction(
    private val reward: PopUpReward,
    private val fragment: DetailFragment
) : () -> Unit {
    override fun invoke() {
        AdManager.onRewardFailed(reward)
        fragment.processDownloadRingtone()
    }
}
