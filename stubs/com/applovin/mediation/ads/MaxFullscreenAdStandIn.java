// Stand-in helper for the AppLovin MAX SDK (not an SDK class): what MaxInterstitialAd and MaxRewardedAd share.
// loadAd answers at once on the main looper (onAdLoaded, or onAdLoadFailed "No Fill" while MaxStandIn's switch
// is on); showAd runs onAdDisplayed (and, for rewarded ads, the video and reward events), then onAdHidden in a
// later message. A shown ad must be loaded again before it is ready.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxStandIn;

public abstract class MaxFullscreenAdStandIn {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    protected MaxFullscreenAdStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    protected void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        MaxStandIn.post(() -> {
            if (MaxStandIn.isFailLoads()) {
                loadedAd = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, MaxStandIn.noFill());
                return;
            }
            loadedAd = MaxStandIn.ad(adUnitId, format);
            if (listener != null) listener.onAdLoaded(loadedAd);
        });
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        MaxStandIn.post(() -> {
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(MaxStandIn.ad(adUnitId, format), MaxStandIn.error(-24, "Ad not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            onDisplayed(listener, ad);
            MaxStandIn.post(() -> listener.onAdHidden(ad));
        });
    }

    /** What a kind of ad reports while it is on screen, after onAdDisplayed. */
    protected void onDisplayed(MaxAdListener listener, MaxAd ad) {}
}
