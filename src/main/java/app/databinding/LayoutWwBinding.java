/*
 * Binds R.layout.layout_ww, a FrameLayout-rooted layout with one required button, ok, and throws a
 * NullPointerException naming that id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.LayoutBinding;
import app.util.ViewLookup;

import com.vitality.vpn.illimited.R;

public final class LayoutWwBinding implements LayoutBinding {
    public final FrameLayout rootView;

    public final AppCompatButton okButton;

    public LayoutWwBinding(FrameLayout rootView,
            AppCompatButton okButton) {
        this.rootView = rootView;
        this.okButton = okButton;
    }

    public static LayoutWwBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.layout_ww, null, false);
        // With a single required view no labelled block is needed; the missing case is handled
        // inline below.
        AppCompatButton okButton = ViewLookup.findChildViewById(rootView, R.id.ok);
        if (okButton == null) {
            int missingId = R.id.ok;
            String id = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        // The cast requires the layout root to be a FrameLayout.
        return new LayoutWwBinding((FrameLayout) rootView, okButton);
    }

    @Override
    public final View getRootView() {
        return rootView;
    }
}
