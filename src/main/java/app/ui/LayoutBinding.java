package app.ui;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface LayoutBinding {
    /**
     * The view that users set as content or add to a parent.
     */
    View getRootView();
}
