/*
 * Timed string pair whose bindView ignores the given view group.
 */
package app.state;

import android.view.ViewGroup;

public class ViewStateHolder extends TimedStringPair {
    public void bindView(ViewGroup viewGroup) {

    }
}
