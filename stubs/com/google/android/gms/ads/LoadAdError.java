// Stand-in for the mobile ads SDK, an ad service that is not rebuilt here: why an ad did not load.
// The stand-in's ads always load, so none is ever made.
package com.google.android.gms.ads;

public final class LoadAdError {
    private LoadAdError() {
    }
}
