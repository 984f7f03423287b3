package app.constraints;

import android.content.Context;
import android.os.Build;

import app.executor.TaskDispatcher;
import app.model.WorkSpec;
import app.trackers.NetworkStateTracker;
import app.trackers.Trackers;
import app.work.Logger;
import app.work.NetworkType;
import app.workconstraints.NetworkState;

/**
 * Tracks Network connectivity status to see if a device is not roaming.
 */
public final class NetworkNotRoamingController
        extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.createTag("NetworkNotRoamingCtrlr");

    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetworkNotRoamingController(Context context, TaskDispatcher taskDispatcher) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskDispatcher).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        // Matches NOT_ROAMING work on every API level. Below API 24, roaming is not enforced and
        // only connectivity counts.
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    /**
     * Example on API 24+: connected while roaming gives isNotRoaming false, so matching work stays
     * constrained.
     */
    @Override
    public final boolean isConstrained(NetworkState networkState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().log();
            // Below API 24 only the connected state is checked.
            return !networkState.isConnected;
        }

        // Constrained unless the network is connected and not roaming.
        return !(networkState.isConnected
                && networkState.isNotRoaming);
    }
}
