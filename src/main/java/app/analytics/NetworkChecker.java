/*
 * Reports whether the device has a connected active network, read from the system connectivity
 * service once the component is initialized.
 */
package app.analytics;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker extends ServiceComponent {

    public NetworkChecker(ServiceManager manager) {
        super(manager);
    }

    /**
     * Needs no setup, so readiness has no effect.
     */
    @Override
    public final void onReady() {
    }

    public final boolean isNetworkAvailable() {
        checkInitialized();
        NetworkInfo networkInfo = null;
        // The service can be absent, and then the network counts as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) runtime.context.getSystemService("connectivity");
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException ignored) {
                // Without permission to read the network state the network counts as unavailable
            }
        }
        // Both checks must pass. For example, a network that exists but is not yet connected
        // returns false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
