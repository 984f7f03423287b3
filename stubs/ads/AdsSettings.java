// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): part of its initialisation, which
// MainApp runs as written.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        public final Map<String, Object> values = new HashMap<>();

        public Object get(String flag) {
            Object value = values.get(flag);
            return value == null ? Boolean.FALSE : value;
        }
    }
}
