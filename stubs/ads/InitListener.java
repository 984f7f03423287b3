// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): part of its initialisation, which
// MainApp runs as written.
package ads;

public final class InitListener {
    private final AdsInitializer initializer;

    public InitListener(AdsInitializer initializer) {
        this.initializer = initializer;
    }

    /** The SDK is ready. */
    public void onInitializationComplete() {
        synchronized (initializer.stateLock) {
            initializer.initializing = false;
            initializer.initialized = true;
        }
    }
}
