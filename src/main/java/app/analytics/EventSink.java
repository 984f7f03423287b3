/*
 * Single-method contract for logging an event with id, bundle and time.
 */
package app.analytics;

import android.os.Bundle;

public interface EventSink {
    void logEvent(String id, String event, Bundle bundle, long time);
}
