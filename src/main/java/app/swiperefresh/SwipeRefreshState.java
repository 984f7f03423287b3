/*
 * Holds swipe-refresh state: an animatable offset starting at zero, a mutation lock, and
 * observable refreshing and swiping flags, the latter starting false. Getters unbox the current
 * values, and only swiping has a setter here.
 */
package app.swiperefresh;

import app.analytics.ValueFactories;
import app.animation.AnimatedValue;
import app.animation.FloatVector;
import app.common.TypeUtil;
import app.compose.ObservableState;
import app.foundation.MutationLock;

public final class SwipeRefreshState {
    public final AnimatedValue<Float, FloatVector> offset = ValueFactories.animatable(0);
    public final MutationLock mutatorMutex = new MutationLock();
    public final ObservableState refreshing;
    public final ObservableState swiping;

    public SwipeRefreshState(boolean refreshing) {
        this.refreshing = (ObservableState) TypeUtil.getParameterized(Boolean.valueOf(refreshing));
        this.swiping = (ObservableState) TypeUtil.getParameterized(false);
    }

    public final float getOffset() {
        // Returns the offset's current animated value, which may be partway through an animation.
        return ((Number)this.offset.getValue()).floatValue();
    }

    public final boolean isRefreshing() {
        return (Boolean)this.refreshing.getValue();
    }

    public final boolean isSwiping() {
        return (Boolean)this.swiping.getValue();
    }

    public final void setSwiping(boolean swiping) {
        this.swiping.setValue(Boolean.valueOf(swiping));
    }
}
