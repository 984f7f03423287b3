/*
 * Binds the main screen layout to typed view fields. inflate inflates R.layout.activity_main
 * without a parent, looks up each required child id in a fixed order, and throws as soon as one is
 * missing. Otherwise it hands the found views to the constructor in one call. The resulting object
 * only holds those references, and getRootView returns the layout root for the caller to display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.LayoutBinding;
import app.util.ViewLookup;

import com.airbnb.lottie.LottieAnimationView;
import com.vitality.vpn.illimited.R;

public final class ActivityMainBinding implements LayoutBinding {
    /**
     * The inflated layout root; inflate casts it to ConstraintLayout, so the layout's top element
     * must be one.
     */
    public final ConstraintLayout rootView;

    public final FrameLayout adFrame;

    public final ImageView cardImage;

    public final LottieAnimationView connectAnimation;

    public final TextView nameText;

    public final ImageView picImage;

    public final ImageView settingsImage;

    public final LottieAnimationView stateAnimation;

    public ActivityMainBinding(ConstraintLayout rootView,
            FrameLayout adFrame,
            ImageView cardImage,
            LottieAnimationView connectAnimation,
            TextView nameText,
            ImageView picImage,
            ImageView settingsImage,
            LottieAnimationView stateAnimation) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.cardImage = cardImage;
        this.connectAnimation = connectAnimation;
        this.nameText = nameText;
        this.picImage = picImage;
        this.settingsImage = settingsImage;
        this.stateAnimation = stateAnimation;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout parameters from the XML
        // are not applied and the view is attached nowhere; the caller has to attach it.
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        int id;
        // Each lookup stores its id before the null check, so breaking out leaves the id of the
        // first missing view for the error after the block; for example, a layout with adFlay but
        // no card breaks with id equal to R.id.card.
        missingId: {
            id = R.id.adFlay;
            FrameLayout adFrame = ViewLookup.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.card;
            ImageView cardImage = ViewLookup.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.connect;
            LottieAnimationView connectAnimation = ViewLookup.findChildViewById(rootView, id);
            if (connectAnimation == null) {
                break missingId;
            }
            id = R.id.enter;
            ImageView enter = ViewLookup.findChildViewById(rootView, id);
            if (enter == null) {
                break missingId;
            }
            id = R.id.name;
            TextView nameText = ViewLookup.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.pic;
            ImageView picImage = ViewLookup.findChildViewById(rootView, id);
            if (picImage == null) {
                break missingId;
            }
            id = R.id.set;
            ImageView settingsImage = ViewLookup.findChildViewById(rootView, id);
            if (settingsImage == null) {
                break missingId;
            }
            id = R.id.stateAnim;
            LottieAnimationView stateAnimation = ViewLookup.findChildViewById(rootView, id);
            if (stateAnimation == null) {
                break missingId;
            }
            // Reached only when every lookup in the chain has found its view.
            return new ActivityMainBinding((ConstraintLayout) rootView,
                    adFrame,
                    cardImage,
                    connectAnimation,
                    nameText,
                    picImage,
                    settingsImage,
                    stateAnimation);
        }
        // getResourceName yields a name of the form package:type/entry, such as one ending in
        // id/card, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the ConstraintLayout root for the caller to attach or display.
     */
    @Override
    public final View getRootView() {
        return rootView;
    }
}
