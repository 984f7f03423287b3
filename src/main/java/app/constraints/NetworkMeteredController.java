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
 * Tracks Network connectivity status to see if a device is metered.
 */
public final class NetworkMeteredController
        extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.createTag("NetworkMeteredCtrlr");

    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetworkMeteredController(Context context, TaskDispatcher taskDispatcher) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskDispatcher).networkStateTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        // Matches METERED work on every API level. Below API 26, isConstrained falls back to
        // checking connectivity only.
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    /**
     * Example on API 26+: connected Wi-Fi that is not metered gives isConnected true and isMetered
     * false, so the work stays constrained.
     */
    @Override
    public final boolean isConstrained(NetworkState networkState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().log();
            // Below API 26 only the connected state is checked.
            return !networkState.isConnected;
        }

        // Constrained unless the network is connected and metered.
        return !(networkState.isConnected
                && networkState.isMetered);
    }
}
