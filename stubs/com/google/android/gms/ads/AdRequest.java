// Stand-in for the mobile ads SDK, an ad service that is not rebuilt here: an ad request that
// carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
