/*
 * Binds a native ad layout whose root is a NativeAdView. inflateWithParent inflates
 * R.layout.include_navite against an optional parent, checks each required child id in order and
 * throws naming the first missing one; inflate does the same with no parent. The found body,
 * call-to-action, headline, icon and media views are kept as fields, and getRootView returns the
 * NativeAdView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.LayoutBinding;
import app.util.ViewLookup;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vitality.vpn.illimited.R;

public final class IncludeNativeBinding implements LayoutBinding {
    /**
     * The layout root itself, cast from the inflated view, so the layout's top element must be a
     * NativeAdView.
     */
    public final NativeAdView nativeAdView;
    public final TextView bodyText;
    public final AppCompatButton callToActionButton;
    public final TextView headlineText;
    public final ImageView iconImage;
    public final MediaView mediaView;

    public IncludeNativeBinding(NativeAdView nativeAdView,
            TextView bodyText,
            AppCompatButton callToActionButton,
            TextView headlineText,
            ImageView iconImage,
            MediaView mediaView) {
        this.nativeAdView = nativeAdView;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.headlineText = headlineText;
        this.iconImage = iconImage;
        this.mediaView = mediaView;
    }

    public static IncludeNativeBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent) {
        // The parent only supplies layout parameters for the root; with attachToRoot false the
        // view is not added to it, so the caller must add getRootView() itself.
        View rootView = inflater.inflate(R.layout.include_navite, parent, false);
        int id;
        // id is set before each lookup so that a break leaves the id of the first absent view, for
        // example R.id.headline when body and callToAction exist but headline does not.
        missingId: {
            id = R.id.body;
            TextView bodyText = ViewLookup.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.callToAction;
            AppCompatButton callToActionButton = ViewLookup.findChildViewById(rootView, id);
            if (callToActionButton == null) {
                break missingId;
            }
            id = R.id.headline;
            TextView headlineText = ViewLookup.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView iconImage = ViewLookup.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.ly;
            ConstraintLayout nativeAdLayout = ViewLookup.findChildViewById(rootView, id);
            if (nativeAdLayout == null) {
                break missingId;
            }
            id = R.id.media;
            MediaView mediaView = ViewLookup.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }
            // Reached only once every lookup has succeeded.
            return new IncludeNativeBinding((NativeAdView) rootView,
                    bodyText,
                    callToActionButton,
                    headlineText,
                    iconImage,
                    mediaView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IncludeNativeBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are not applied.
        return inflateWithParent(inflater, null);
    }

    @Override
    public final View getRootView() {
        return nativeAdView;
    }
}
