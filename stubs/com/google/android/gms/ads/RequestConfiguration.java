// Stand-in for com.google.android.gms.ads.RequestConfiguration (Google Mobile Ads SDK): global request settings.
package com.google.android.gms.ads;

public class RequestConfiguration {
    RequestConfiguration() {}

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
