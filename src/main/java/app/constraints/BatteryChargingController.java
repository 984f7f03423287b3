/*
 * Applies the charging requirement: WorkSpecs that require charging are matched, and the Boolean
 * from the battery-charging tracker held by Trackers.getInstance marks them constrained whenever
 * it is false.
 */
package app.constraints;

import android.content.Context;

import app.executor.TaskDispatcher;
import app.model.WorkSpec;
import app.trackers.BatteryChargingTracker;
import app.trackers.Trackers;

/**
 * Tracks current charging status on a device.
 */
public final class BatteryChargingController extends ConstraintController<Boolean> {

    public BatteryChargingController(Context context, TaskDispatcher taskDispatcher) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskDispatcher).batteryChargingTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public final boolean isConstrained(Boolean charging) {
        // A false reading makes notifyListener report the matched ids as not met; a null state is
        // caught there before this is called.
        return !charging;
    }
}
