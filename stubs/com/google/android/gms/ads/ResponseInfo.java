// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK): which adapter served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    /** Stand-in ads are served by AdMob itself, so this names the AdMob adapter. */
    static ResponseInfo admob() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
