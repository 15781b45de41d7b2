// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAd (Google Mobile Ads SDK, Ad Manager):
// see StandInFullScreenAd.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.StandInFullScreenAd;

public class AdManagerInterstitialAd extends StandInFullScreenAd {
    AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        // Context and request are ignored here, unlike the SDK, which fetches an ad for that
        // request.
        answerLoad(new AdManagerInterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }
}
