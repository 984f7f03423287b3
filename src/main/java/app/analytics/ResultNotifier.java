/*
 * Reads a string setting for the app's id and a lookup flag on another thread, stores it in the
 * shared reference and wakes the thread waiting on that reference.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultNotifier implements Runnable {
    public final AtomicReference result;
    public final ConfigComponent owner;

    public ResultNotifier(ConfigComponent component, AtomicReference reference) {
        owner = component;
        result = reference;
    }

    @Override
    public final void run() {
        // notify needs the reference's monitor. Running it in the finally block wakes the waiter
        // even when the lookup throws.
        synchronized (result) {
            try {
                ServiceRuntime runtime = owner.runtime;
                result.set(runtime.config.getString(runtime.identity().getAppId(), Flags.lookupFlag));
            } finally {
                // Wake the thread waiting on the reference
                result.notify();
            }
        }
    }
}
