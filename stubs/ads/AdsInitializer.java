// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): part of its initialisation, which
// MainApp runs as written. It ends in the InitListener reporting the SDK ready.
package ads;

import android.content.Context;

import app.util.AdapterCreator;

public final class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public final Object stateLock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Manager manager;
    public final Object requestConfiguration = new Object();

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void ensureManager(Context context) {
        if (manager == null) manager = new Manager();
    }

    public void initializeNow(Context context) {
        manager.initListener.onInitializationComplete();
    }

    public static final class Manager {
        InitListener initListener;
        AdapterCreator adapterCreator;

        public void setInitListener(InitListener listener) {
            initListener = listener;
        }

        public void setAdapterCreator(AdapterCreator creator) {
            adapterCreator = creator;
        }
    }
}
