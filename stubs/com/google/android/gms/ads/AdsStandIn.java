// Stand-in helper for the Google Mobile Ads SDK (play-services-ads), not an SDK class: the switch that makes
// every ad load fail (so the app's fallbacks run) and the main-looper posting the stand-in ads use.
// The switch starts from the system property stubs.ads.fail ("true" = every load fails with "No fill").
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdsStandIn {
    private static volatile boolean failLoads = Boolean.getBoolean("stubs.ads.fail");

    private AdsStandIn() {}

    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static boolean isFailLoads() {
        return failLoads;
    }

    /** Runs r on the main looper, after the caller returns, as the SDK delivers its callbacks. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The error a failing load reports: code 3 (no fill), as the SDK reports an unfilled request. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.UNDEFINED_DOMAIN);
    }

    /** What a served ad earns in this stand-in: nothing. */
    public static AdValue adValue() {
        return new AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0L);
    }
}
