/*
 * Getter contract for a Context plus n8.a_2, n2, c_2 and q3_2 collaborators.
 */
package app.analytics;

import android.content.Context;

import app.analytics.c_2;
import app.analytics.n2;
import app.analytics.q3_2;

public interface ServiceAccess {
    n8.a_2 getClock();
    Context getContext();
    n2 getMeasurement();
    c_2 getStorage();
    q3_2 getScheduler();
}
