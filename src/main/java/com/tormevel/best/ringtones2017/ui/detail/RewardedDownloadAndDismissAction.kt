/*
 * Like the plain rewarded download action, but also dismisses the ad manager's current dialog
 * between reporting the failed reward and starting the download.
 */
package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.ads.AdManager
import com.tp.tracking.event.PopUpReward

private class RewardedDownloadAndDismissAction(
    private val reward: PopUpReward,
    private val fragment: DetailFragment
) : () -> Unit {
    override fun invoke() {
        val adManager = AdManager
        adManager.onRewardFailed(reward)
        // If this call throws, the download below does not start.
        adManager.getCurrentDialogOrThrow().dismiss()
        fragment.processDownloadRingtone()
    }
}
