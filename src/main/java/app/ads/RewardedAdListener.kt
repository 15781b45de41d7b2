/*
 * Callbacks a rewarded ad reports: reward earned, load failure, dismissal, and show failure after
 * loading.
 */
package app.ads

import com.google.android.gms.ads.rewarded.RewardItem

interface RewardedAdListener {
    fun onUserEarnedReward(rewardItem: RewardItem?)
    fun onRewardedAdLoadFailed()
    fun onRewardedAdDismissScreen()
    fun onRewardedAdLoadSuccessShowFail(count: Int)
}
