/*
 * Applies the battery-not-low requirement: WorkSpecs that ask for it are matched, and the Boolean
 * from the battery-not-low tracker held by Trackers.getInstance marks them constrained whenever it
 * is false.
 */
package app.constraints;

import android.content.Context;

import app.executor.TaskDispatcher;
import app.model.WorkSpec;
import app.trackers.BatteryNotLowTracker;
import app.trackers.Trackers;

/**
 * Tracks the battery level to see if it is not low.
 */
public final class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context context, TaskDispatcher taskDispatcher) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskDispatcher).batteryNotLowTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstrained(Boolean isBatteryNotLow) {
        // False means the battery is low, so notifyListener reports the matched ids as not met; a
        // null state is caught there before this is called.
        return !isBatteryNotLow;
    }
}
