// Stand-in helper for the Google Mobile Ads SDK (not an SDK class): what the full-screen ads (interstitial,
// app open, rewarded, rewarded interstitial) share. A load answers at once on the main looper (or fails with
// "No fill" while AdsStandIn's switch is on); a show runs the callbacks a real ad runs, in its order:
// shown, impression, paid event, reward earned (rewarded kinds), then dismissed in a later message.
package com.google.android.gms.ads;

import android.app.Activity;
import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = ResponseInfo.admob();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers a load request: the new ad, or the no-fill error while loads are set to fail. */
    protected static <T extends StandInFullScreenAd> void answerLoad(T ad, AdLoadCallback<T> callback) {
        AdsStandIn.post(() -> {
            if (AdsStandIn.isFailLoads()) callback.onAdFailedToLoad(AdsStandIn.noFill());
            else callback.onAdLoaded(ad);
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Callbacks are read when each event happens, so ones set right after show() are used. */
    protected void showAd(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdsStandIn.post(() -> {
            AdError error = null;
            if (shown) error = new AdError(1, "The ad has already been shown.", AdError.UNDEFINED_DOMAIN);
            else if (activity == null || activity.isFinishing() || activity.isDestroyed())
                error = new AdError(3, "The app is not in the foreground.", AdError.UNDEFINED_DOMAIN);
            if (error != null) {
                if (fullScreenContentCallback != null) fullScreenContentCallback.onAdFailedToShowFullScreenContent(error);
                return;
            }
            shown = true;
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdsStandIn.adValue());
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            AdsStandIn.post(() -> {
                if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
            });
        });
    }
}
