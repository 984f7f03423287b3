/*
 * Matches WorkSpecs that need an unmetered network and judges them against the NetworkState of the
 * networkStateTracker field of Trackers.getInstance.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import app.executor.TaskDispatcher;
import app.model.WorkSpec;
import app.trackers.NetworkStateTracker;
import app.trackers.Trackers;
import app.work.NetworkType;
import app.workconstraints.NetworkState;

/**
 * Tracks Network connectivity status to see if a device is not metered.
 */
public final class NetworkUnmeteredController
        extends ConstraintController<NetworkState> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetworkUnmeteredController(Context context, TaskDispatcher taskDispatcher) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskDispatcher).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        // && binds tighter than ||, so UNMETERED matches on every release, while
        // TEMPORARILY_UNMETERED matches only on API 30 (R) and later and is otherwise not tracked
        // here.
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED;
    }

    @Override
    public final boolean isConstrained(NetworkState networkState) {
        // Constrained unless connected and not metered; a disconnected network is constrained
        // whatever its metered flag says.
        return !(networkState.isConnected
                && !networkState.isMetered);
    }
}
