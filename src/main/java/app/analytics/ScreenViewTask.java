/*
 * Deferred step that logs a screen change. It holds the tracker, event params, previous and
 * current screens and a timestamp, and when run passes them to the tracker with a newly built
 * screen_view bundle.
 */
package app.analytics;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
    public final ScreenTracker owner;
    public final Bundle params;
    public final ScreenInfo previous;
    public final ScreenInfo current;
    public final long timestamp;

    public ScreenViewTask(ScreenTracker owner, Bundle params, ScreenInfo previous, ScreenInfo current, long timestamp) {
        this.owner = owner;
        this.params = params;
        this.previous = previous;
        this.current = current;
        this.timestamp = timestamp;
    }
    @Override
    public final void run() {
        ScreenTracker owner = this.owner;
        Bundle params = this.params;
        ScreenInfo previous = this.previous;
        ScreenInfo current = this.current;
        long timestamp = this.timestamp;
        // These keys are removed before the bundle is built, so they are left out of it. Since
        // params is the caller's own Bundle object, the caller's copy loses them too.
        params.remove("screen_name");
        params.remove("screen_class");
        owner.logScreenChange(previous, current, timestamp, true, owner.host.utils().buildEventBundle(null, "screen_view", params, null, false));
    }
}
