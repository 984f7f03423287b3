// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): part of its initialisation, which
// MainApp runs as written. Both switches are off, so the SDK initialises on the calling thread.
package app.util;

public final class InitThreadSwitches {
    public static final Switch background = new Switch(false);
    public static final Switch secondary = new Switch(false);

    private InitThreadSwitches() {
    }

    public static final class Switch {
        private final boolean on;

        Switch(boolean on) {
            this.on = on;
        }

        public Object value() {
            return on;
        }
    }
}
