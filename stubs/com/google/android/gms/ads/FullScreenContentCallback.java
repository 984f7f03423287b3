// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): told when a full-screen ad closes.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
