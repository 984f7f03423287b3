/*
 * Binds R.layout.layout_main, a FrameLayout-rooted layout, to its cancel button and dis text.
 * inflate inflates it with no parent, checks cancel then dis, and throws naming the first missing
 * id; getRootView returns the FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.LayoutBinding;
import app.util.ViewLookup;

import com.vitality.vpn.illimited.R;

public final class LayoutMainBinding implements LayoutBinding {
    public final FrameLayout rootView;

    /**
     * Bound from id cancel and read as an AppCompatButton here, while LayoutForceBinding reads the
     * cancel id in its own layout as a TextView.
     */
    public final AppCompatButton cancelButton;

    /**
     * Bound from id dis.
     */
    public final TextView disclaimerText;

    public LayoutMainBinding(FrameLayout rootView,
            AppCompatButton cancelButton,
            TextView disclaimerText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.disclaimerText = disclaimerText;
    }

    public static LayoutMainBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.layout_main, null, false);
        int id;
        // id holds whichever of cancel or dis was looked up last, so a break reports that one.
        missingId: {
            id = R.id.cancel;
            AppCompatButton cancelButton = ViewLookup.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.dis;
            TextView disclaimerText = ViewLookup.findChildViewById(rootView, id);
            if (disclaimerText == null) {
                break missingId;
            }
            return new LayoutMainBinding((FrameLayout) rootView,
                    cancelButton,
                    disclaimerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRootView() {
        return rootView;
    }
}
