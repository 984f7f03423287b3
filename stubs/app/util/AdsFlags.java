// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): part of its initialisation, which
// MainApp runs as written.
package app.util;

import android.content.Context;

import ads.AdsSettings;

public final class AdsFlags {
    public static final String initOnBgThread = "init_on_bg_thread";

    private AdsFlags() {
    }

    /** Loads the SDK's flags into its settings. */
    public static void initialize(Context context) {
        AdsSettings.instance.flags.values.put(initOnBgThread, Boolean.TRUE);
    }
}
