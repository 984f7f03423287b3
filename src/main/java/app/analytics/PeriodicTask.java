/*
 * An e4_2 subclass whose c hook calls c on z.x().
 */
package app.analytics;

import app.analytics.e4_2;
import app.analytics.s3_2;

public class PeriodicTask extends e4_2 {
    public PeriodicTask(s3_2 host) {
        super(host);
    }

    @Override
    public final void c() {
        z.x().c();
    }
}
