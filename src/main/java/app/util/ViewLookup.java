package app.util;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view below the root of an inflated layout. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The first view with the id among the root's descendants, or null; the root itself is not matched. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A plain view has no descendants, so nothing can match.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Searching each child rather than the root keeps the root out. Children are searched
            // in order, so the earliest matching subtree wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
