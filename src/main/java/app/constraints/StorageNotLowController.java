/*
 * Applies the storage-not-low requirement: matching WorkSpecs are judged against the Boolean from
 * the storage-not-low tracker held by Trackers.getInstance.
 */
package app.constraints;

import android.content.Context;

import app.executor.TaskDispatcher;
import app.model.WorkSpec;
import app.trackers.StorageNotLowTracker;
import app.trackers.Trackers;

/**
 * Tracks currently space on disk.
 */
public final class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(Context context, TaskDispatcher taskDispatcher) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskDispatcher).storageNotLowTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstrained(Boolean isStorageNotLow) {
        // False means storage is low, so notifyListener reports the matched ids as not met; a null
        // state is caught there before this is called.
        return !isStorageNotLow;
    }
}
