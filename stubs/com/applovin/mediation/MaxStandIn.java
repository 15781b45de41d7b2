// Stand-in helper for the AppLovin MAX SDK (com.applovin:applovin-sdk), not an SDK class: the switch that makes
// every MAX load fail (so the app's last fallbacks run), the main-looper posting, and the ad/error/reward values
// the stand-in ads report. The switch starts from the system property stubs.applovin.fail.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class MaxStandIn {
    private static volatile boolean failLoads = Boolean.getBoolean("stubs.applovin.fail");

    private MaxStandIn() {}

    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static boolean isFailLoads() {
        return failLoads;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static MaxAd ad(String adUnitId, MaxAdFormat format) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public MaxAdFormat getFormat() {
                return format;
            }
        };
    }

    /** 204 is MAX's "no fill" code. */
    public static MaxError noFill() {
        return error(204, "No Fill");
    }

    public static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError{code=" + code + ", message=" + message + "}";
            }
        };
    }
}
