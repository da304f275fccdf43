// Stand-in for the mobile ads SDK, an ad service that is not rebuilt here: told when a full-screen
// ad is closed.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
