/*
 * Lists the two consent categories, each carrying its storage key string.
 */
package app.analytics;

public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    ConsentType(String key) {
        this.key = key;
    }

    public final String key;
    public static final ConsentType[] VALUES = values();
}
