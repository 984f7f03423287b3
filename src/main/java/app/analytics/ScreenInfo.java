/*
 * Holds one screen: its name, origin, timestamp, whether it came from the background and a
 * duration. Every field is final except sent, which starts false.
 */
package app.analytics;

public final class ScreenInfo {

    public final String name;
    public final String origin;
    public final long timestamp;
    public boolean sent;
    public final boolean fromBackground;
    public final long durationMs;

    /**
     * The short form means not from the background, with a duration of 0.
     */
    public ScreenInfo(String name, String origin, long timestamp) {
        this(name, origin, timestamp, false, 0);
    }

    public ScreenInfo(String name, String origin, long timestamp, boolean fromBackground, long durationMs) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.sent = false;
        this.fromBackground = fromBackground;
        this.durationMs = durationMs;
    }
}
