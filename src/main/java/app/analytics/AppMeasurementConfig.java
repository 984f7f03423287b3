/*
 * Holds the settings an analytics measurement session starts with: the application context, an id,
 * and values copied from an optional settings object. Without settings, only the context and id
 * are filled, and enabled stays true.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

public final class AppMeasurementConfig {

    public final Context appContext;
    public boolean enabled;
    public final Long id;

    public w8.b1_2 settings;
    public String appId;
    public String appVersion;
    public String packageName;
    public long installTime;
    public String userId;
    public Boolean dataCollectionEnabled;

    public AppMeasurementConfig(Context context, w8.b1_2 settings, Long id) {
        this.enabled = true;
        // A null context throws NullPointerException with the message "null reference" before
        // anything is read or stored.
        Objects.requireNonNull(context, "null reference");
        Context applicationContext = context.getApplicationContext();
        j8.m_2.h(applicationContext);
        this.appContext = applicationContext;
        this.id = id;
        if (settings != null) {
            this.settings = settings;
            this.appId = settings.E;
            this.appVersion = settings.D;
            this.packageName = settings.C;
            // enabled starts as true and is overwritten by the settings flag only when settings
            // are given.
            this.enabled = settings.B;
            this.installTime = settings.A;
            this.userId = settings.G;
            Bundle bundle = settings.F;
            // dataCollectionEnabled stays null when there is no bundle; a bundle without the key
            // gives true.
            if (bundle != null) {
                this.dataCollectionEnabled = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
