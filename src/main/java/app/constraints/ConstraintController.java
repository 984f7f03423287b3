package app.constraints;

import java.util.ArrayList;

import app.model.WorkSpec;
import app.trackers.ConstraintTracker;
import app.work.Logger;
import app.workconstraints.ConstraintStateListener;
import app.workconstraints.WorkConstraintsCallback;
import app.workconstraints.WorkConstraintsTracker;

/**
 * Base class of all constraint controllers. A controller is responsible for comparing
 * the requirements of a WorkSpec for a particular constraint with the current state.
 */
public abstract class ConstraintController<T> implements ConstraintStateListener<T> {
    /**
     * Ids of the WorkSpecs this constraint applies to. The list is rebuilt on every
     * replaceWorkSpecs call, and while it is empty no notifications are sent.
     */
    public final ArrayList constrainedWorkIds = new ArrayList<>();
    public ConstraintListener listener;
    public ConstraintTracker<T> tracker;
    public T state;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Returns {@code true} if the constraint applies to a particular WorkSpec.
     */
    public abstract boolean matchesWorkSpec(WorkSpec workSpec);

    /**
     * Returns {@code true} if the system is constrained.
     */
    public abstract boolean isConstrained(T state);

    /**
     * Replaces the tracked WorkSpec ids with the ids of the given WorkSpecs that this
     * constraint applies to, and registers or unregisters with the tracker accordingly.
     */
    public final void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        constrainedWorkIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                constrainedWorkIds.add(workSpec.id);
            }
        }
        // With no matching work, the controller leaves the tracker and gets no further state. The
        // notifyListener call at the end then returns early.
        if (constrainedWorkIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            ConstraintTracker<T> stateTracker = tracker;
            // The add and the first-listener check run under the tracker's lock, so they cannot
            // interleave with another registration that uses the same lock.
            synchronized (stateTracker.lock) {
                if (stateTracker.listeners.add(this)) {
                    // The first listener starts the tracking with the initial state.
                    if (stateTracker.listeners.size() == 1) {
                        stateTracker.currentState = stateTracker.getInitialState();
                        Logger logger = Logger.get();
                        final String TAG = ConstraintTracker.TAG;
                        String.format("%s: initial state = %s", stateTracker.getClass().getSimpleName(),
                                stateTracker.currentState);
                        logger.log();
                        stateTracker.startTracking();
                    }
                    // The current state is pushed here only when this controller was newly added.
                    // A controller that was already registered keeps its last stored state.
                    onStateChanged(stateTracker.currentState);
                }
            }
        }
        // Sends the stored state again so the new id list reaches the listener even when no state
        // change arrives.
        notifyListener(listener, state);
    }

    @Override
    public final void onStateChanged(T state) {
        this.state = state;
        notifyListener(this.listener, state);
    }

    public final void notifyListener(ConstraintListener listener, T state) {
        // Avoid notifying the listener if we are not tracking any workSpecs.
        if (constrainedWorkIds.isEmpty() || listener == null) {
            return;
        }

        // A null state, meaning nothing has been received yet, counts as constrained. This also
        // means isConstrained is never given null.
        if (state == null || isConstrained(state)) {
            WorkConstraintsTracker constraintTracker = (WorkConstraintsTracker) listener;
            ArrayList workSpecIds = this.constrainedWorkIds;
            synchronized (constraintTracker.lock) {
                WorkConstraintsCallback callback = constraintTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(workSpecIds);
                }
            }
        } else {
            WorkConstraintsTracker constraintTracker = (WorkConstraintsTracker) listener;
            ArrayList workSpecIds = this.constrainedWorkIds;
            synchronized (constraintTracker.lock) {
                // Only ids whose constraints are all met are passed on. An id that passes here but
                // is blocked by another controller is dropped, so the list can be empty.
                ArrayList<String> unconstrainedIds = new ArrayList<>();
                for (String id : (ArrayList<String>) workSpecIds) {
                    final String TAG = WorkConstraintsTracker.TAG;
                    if (constraintTracker.areAllConstraintsMet(id)) {
                        Logger logger = Logger.get();
                        String.format("Constraints met for %s", id);
                        logger.log();
                        unconstrainedIds.add(id);
                    }
                }
                WorkConstraintsCallback callback = constraintTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(unconstrainedIds);
                }
            }
        }
    }

    /**
     * Listens to constraint-related events.
     */
    public interface ConstraintListener {
    }
}
