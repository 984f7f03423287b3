/*
 * Callback that receives an event by name together with its parameter bundle.
 */
package app.analytics;

import android.os.Bundle;

public interface EventListener {

    void onEvent(String name, Bundle params);
}
