/*
 * A w6_2 bound to its host whose f hook does nothing.
 */
package app.analytics;

import app.analytics.c7_2;
import app.analytics.w6_2;

public final class EmptyJob extends w6_2 {
    public EmptyJob(c7_2 host) {
        super(host);
    }

    @Override
    public final void f() {
    }
}
