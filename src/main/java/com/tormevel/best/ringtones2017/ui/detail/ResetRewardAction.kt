/*
 * Singleton action that marks the current reward tracking as neither approved nor successful, then
 * reports a result to the reward manager.
 */
package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.ads.AdManager
import com.tp.tracking.event.StatusType

private object ResetRewardAction : () -> Unit {
    override fun invoke() {
        val adManager = AdManager
        val trackingReward = adManager.getRewardManager().trackingReward
        trackingReward.approve = StatusType.NOK
        trackingReward.status = StatusType.NOK
        // Both tracking fields are already NOK when this report is made.
        adManager.getRewardManager().trackResult(
            StatusType.OK,
            StatusType.NOK
        )
    }
}
