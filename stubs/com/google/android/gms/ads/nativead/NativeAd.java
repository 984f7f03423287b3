// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a native ad, whose texts name the ad
// unit it was loaded for.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return adUnitId;
    }

    /**
     * A fixed text here, unlike the SDK, where the loaded ad supplies it.
     */
    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
