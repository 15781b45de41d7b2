// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader (AppLovin MAX SDK): loadAd answers at once on
// the main looper with a rendered MaxNativeAdView (or onNativeAdLoadFailed "No Fill" while MaxStandIn's switch
// is on).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxStandIn.post(() -> {
            if (listener == null) return;
            if (MaxStandIn.isFailLoads()) {
                listener.onNativeAdLoadFailed(adUnitId, MaxStandIn.noFill());
                return;
            }
            MaxAd ad = MaxStandIn.ad(adUnitId, MaxAdFormat.NATIVE);
            listener.onNativeAdLoaded(new MaxNativeAdView(adUnitId, context), ad);
        });
    }

    /** A stand-in ad holds no resources, so there is nothing to release. */
    public void destroy(MaxAd ad) {}
}
