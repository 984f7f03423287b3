/*
 * Timed string pair whose bindActivity only null-checks the given activity.
 */
package app.state;

import android.app.Activity;

import app.util.ParamChecks;

public class ActivityStateHolder extends TimedStringPair {

    public void bindActivity(Activity activity) {
        ParamChecks.checkNotNull(activity, "activity");
    }
}
