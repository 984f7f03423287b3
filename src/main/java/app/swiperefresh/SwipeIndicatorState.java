/*
 * Groups five observable values for the indicator's animation: an integer step and the floats
 * progress, startTrim, endTrim and rotation, all starting at zero.
 */
package app.swiperefresh;

import app.common.TypeUtil;
import app.compose.ObservableState;

public final class SwipeIndicatorState {
    /**
     * step starts as a boxed Integer while the other four start as Float, so readers must cast
     * each accordingly.
     */
    public final ObservableState step = (ObservableState) TypeUtil.getParameterized(0);
    public final ObservableState progress = (ObservableState) TypeUtil.getParameterized(Float.valueOf(0.0f));
    public final ObservableState startTrim = (ObservableState) TypeUtil.getParameterized(Float.valueOf(0.0f));
    public final ObservableState endTrim = (ObservableState) TypeUtil.getParameterized(Float.valueOf(0.0f));
    public final ObservableState rotation = (ObservableState) TypeUtil.getParameterized(Float.valueOf(0.0f));
}
