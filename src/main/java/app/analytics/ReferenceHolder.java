/*
 * Holds a required clock with a mutable start time that callers set.
 */
package app.analytics;

import java.util.Objects;

public final class ReferenceHolder {
    public final time.Clock clock;
    public long startTime;

    public ReferenceHolder(time.Clock clock) {
        Objects.requireNonNull(clock, "null reference");
        this.clock = clock;
    }
}
