// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd (AppLovin MAX SDK): see MaxFullscreenAdStandIn.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAdStandIn {
    /**
     * The activity is ignored here, unlike MAX, which uses it to show the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }
}
