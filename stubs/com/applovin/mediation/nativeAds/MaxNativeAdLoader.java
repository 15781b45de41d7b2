// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader (AppLovin MAX SDK): loadAd answers at once on
// the main looper with a rendered MaxNativeAdView (or onNativeAdLoadFailed "No Fill" while MaxStandIn's switch
// is on). destroy(ad) releases an ad this loader gave.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxStandIn;
import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Set<MaxAd> liveAds = new HashSet<>();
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
            liveAds.add(ad);
            listener.onNativeAdLoaded(new MaxNativeAdView(adUnitId, context), ad);
        });
    }

    public void destroy(MaxAd ad) {
        liveAds.remove(ad);
    }
}
