/*
 * Binds R.layout.layout_force, whose root is a FrameLayout, to its cancel, tv1, tv2 and upgrade
 * views. inflate inflates it with no parent, checks those ids in that order and throws naming the
 * first one missing. Otherwise it builds the binding, which only holds the references, and
 * getRootView returns the FrameLayout.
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

public final class LayoutForceBinding implements LayoutBinding {
    public final FrameLayout rootView;

    public final TextView cancelText;

    /**
     * Bound from id tv1; messageText below is bound from id tv2.
     */
    public final TextView titleText;

    public final TextView messageText;

    public final AppCompatButton upgradeButton;

    public LayoutForceBinding(FrameLayout rootView,
            TextView cancelText,
            TextView titleText,
            TextView messageText,
            AppCompatButton upgradeButton) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.titleText = titleText;
        this.messageText = messageText;
        this.upgradeButton = upgradeButton;
    }

    public static LayoutForceBinding inflate(LayoutInflater inflater) {
        // No parent: the root's XML layout params are dropped and the view stays unattached until
        // the caller adds it.
        View rootView = inflater.inflate(R.layout.layout_force, null, false);
        int id;
        // Each step records its id before the null check, so after a break id names the missing
        // view, for example R.id.tv2 when cancel and tv1 exist.
        missingId: {
            id = R.id.cancel;
            TextView cancelText = ViewLookup.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }
            id = R.id.tv1;
            TextView titleText = ViewLookup.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv2;
            TextView messageText = ViewLookup.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.upgrade;
            AppCompatButton upgradeButton = ViewLookup.findChildViewById(rootView, id);
            if (upgradeButton == null) {
                break missingId;
            }
            // The inflated root must be a FrameLayout for this cast to succeed.
            return new LayoutForceBinding((FrameLayout) rootView,
                    cancelText,
                    titleText,
                    messageText,
                    upgradeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRootView() {
        return rootView;
    }
}
