// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): told when a native ad fails to load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
