// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): part of its initialisation, which
// MainApp runs as written.
package ads;

import android.content.Context;

public final class BgThreadInitTask implements Runnable {
    private final AdsInitializer initializer;
    private final Context context;

    public BgThreadInitTask(AdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.initializeNow(context);
    }
}
