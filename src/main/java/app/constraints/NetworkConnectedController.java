/*
 * Matches WorkSpecs whose required network type is CONNECTED and judges them against the
 * NetworkState of the tracker held in the networkStateTracker field of Trackers.getInstance. The
 * metered, unmetered and not-roaming controllers read that same field.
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
 * Tracks Network connectivity status.
 */
public final class NetworkConnectedController
        extends ConstraintController<NetworkState> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetworkConnectedController(Context context, TaskDispatcher taskDispatcher) {
        // The tracker is only registered with by the base class once at least one WorkSpec
        // matches.
        super((NetworkStateTracker) Trackers.getInstance(context, taskDispatcher).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(NetworkState networkState) {
        // On API 26+ the network must be both connected and validated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !(networkState.isConnected
                    && networkState.isValidated);
        } else {
            // Below O, isValidated is not consulted, so any connected network meets the
            // constraint.
            return !networkState.isConnected;
        }
    }
}
