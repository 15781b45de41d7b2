package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.ads.AdManager
import com.tp.tracking.event.StatusType

private object ResetRewardAction : () -> Unit {
    override fun invoke() {
        val adManager = AdManager
        val trackingReward = adManager.getRewardTracker().getTrackingReward()
        // Approve and status are both set to NOK before the result is tracked with defaults.
        trackingReward.setApprove(StatusType.NOK)
        trackingReward.setStatus(StatusType.NOK)
        adManager.getRewardTracker().trackResultWithDefaults(
            StatusType.OK,
            StatusType.NOK
        )
    }
}
