/*
 * Binds the report-state screen layout to typed view fields. inflate inflates
 * R.layout.activity_report_state with no parent, then checks each required child id in turn, from
 * aaa through footer. The first one not found stops the chain and is reported by name in a
 * NullPointerException. When every lookup succeeds, the found views go to the constructor in one
 * call. Several fields have names that differ from their ids, so the lookup step is where the
 * id-to-field mapping can be read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.LayoutBinding;
import app.util.ViewLookup;

import com.airbnb.lottie.LottieAnimationView;
import com.vitality.vpn.illimited.R;

public final class ActivityReportStateBinding implements LayoutBinding {
    /**
     * Layout root; inflate casts the inflated view to ConstraintLayout, so the layout's top
     * element must be one.
     */
    public final ConstraintLayout rootView;

    /**
     * Bound from the view with id aaa.
     */
    public final ImageView resultImage;

    /**
     * Bound from id adFlay, the same id name ActivityMainBinding uses for its adFrame.
     */
    public final FrameLayout adFrame;

    /**
     * Bound from id backImg; image below is bound from id img.
     */
    public final ImageView backImage;

    public final ImageView image;

    /**
     * Bound from id layout.
     */
    public final LinearLayout contentLayout;

    /**
     * Bound from id name_ip.
     */
    public final TextView ipNameText;

    /**
     * Bound from id rate.
     */
    public final LinearLayout rateLayout;

    /**
     * Bound from id scr; this is a separate ConstraintLayout inside the tree, not rootView.
     */
    public final ConstraintLayout scrollLayout;

    /**
     * Bound from id stateImg.
     */
    public final ImageView stateImage;

    /**
     * skipText, describeText, hintText, showResultText and thanksText come from the ids skip,
     * describe, hint, showResult and thanks.
     */
    public final TextView skipText;

    public final TextView describeText;

    public final TextView hintText;

    public final TextView showResultText;

    public final TextView thanksText;

    /**
     * headerLayout and subHeaderLayout come from the ids header and subHeader.
     */
    public final LinearLayout headerLayout;

    public final LinearLayout subHeaderLayout;

    /**
     * Bound from id footer and typed only as View, so any view class is accepted for it.
     */
    public final View footerView;

    /**
     * Stores the given references as they are; the constructor checks none of them for null, that
     * check happens in inflate.
     */
    public ActivityReportStateBinding(ConstraintLayout rootView,
            ImageView resultImage,
            FrameLayout adFrame,
            ImageView backImage,
            ImageView image,
            LinearLayout contentLayout,
            TextView ipNameText,
            LinearLayout rateLayout,
            ConstraintLayout scrollLayout,
            ImageView stateImage,
            TextView skipText,
            TextView describeText,
            TextView hintText,
            TextView showResultText,
            TextView thanksText,
            LinearLayout headerLayout,
            LinearLayout subHeaderLayout,
            View footerView) {
        this.rootView = rootView;
        this.resultImage = resultImage;
        this.adFrame = adFrame;
        this.backImage = backImage;
        this.image = image;
        this.contentLayout = contentLayout;
        this.ipNameText = ipNameText;
        this.rateLayout = rateLayout;
        this.scrollLayout = scrollLayout;
        this.stateImage = stateImage;
        this.skipText = skipText;
        this.describeText = describeText;
        this.hintText = hintText;
        this.showResultText = showResultText;
        this.thanksText = thanksText;
        this.headerLayout = headerLayout;
        this.subHeaderLayout = subHeaderLayout;
        this.footerView = footerView;
    }

    public static ActivityReportStateBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not applied and nothing is
        // attached; the caller attaches getRootView().
        View rootView = inflater.inflate(R.layout.activity_report_state, null, false);
        int id;
        // Every step writes id before its lookup, so a break leaves the failing id for the message
        // below; for example, if every view up to rate exists but rate1 does not, id holds
        // R.id.rate1 on exit.
        missingId: {
            id = R.id.aaa;
            ImageView resultImage = ViewLookup.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }
            id = R.id.adFlay;
            FrameLayout adFrame = ViewLookup.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.backImg;
            ImageView backImage = ViewLookup.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.img;
            ImageView image = ViewLookup.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.layout;
            LinearLayout contentLayout = ViewLookup.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.name_ip;
            TextView ipNameText = ViewLookup.findChildViewById(rootView, id);
            if (ipNameText == null) {
                break missingId;
            }
            id = R.id.rate;
            LinearLayout rateLayout = ViewLookup.findChildViewById(rootView, id);
            if (rateLayout == null) {
                break missingId;
            }
            id = R.id.rate1;
            ImageView rate1 = ViewLookup.findChildViewById(rootView, id);
            if (rate1 == null) {
                break missingId;
            }
            id = R.id.rate2;
            ImageView rate2 = ViewLookup.findChildViewById(rootView, id);
            if (rate2 == null) {
                break missingId;
            }
            id = R.id.rate3;
            ImageView rate3 = ViewLookup.findChildViewById(rootView, id);
            if (rate3 == null) {
                break missingId;
            }
            id = R.id.rate4;
            ImageView rate4 = ViewLookup.findChildViewById(rootView, id);
            if (rate4 == null) {
                break missingId;
            }
            id = R.id.rate5;
            LottieAnimationView rate5 = ViewLookup.findChildViewById(rootView, id);
            if (rate5 == null) {
                break missingId;
            }
            id = R.id.scr;
            ConstraintLayout scrollLayout = ViewLookup.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }
            id = R.id.stateImg;
            ImageView stateImage = ViewLookup.findChildViewById(rootView, id);
            if (stateImage == null) {
                break missingId;
            }
            id = R.id.skip;
            TextView skipText = ViewLookup.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }
            id = R.id.describe;
            TextView describeText = ViewLookup.findChildViewById(rootView, id);
            if (describeText == null) {
                break missingId;
            }
            id = R.id.hint;
            TextView hintText = ViewLookup.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.showResult;
            TextView showResultText = ViewLookup.findChildViewById(rootView, id);
            if (showResultText == null) {
                break missingId;
            }
            id = R.id.thanks;
            TextView thanksText = ViewLookup.findChildViewById(rootView, id);
            if (thanksText == null) {
                break missingId;
            }
            id = R.id.header;
            LinearLayout headerLayout = ViewLookup.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.subHeader;
            LinearLayout subHeaderLayout = ViewLookup.findChildViewById(rootView, id);
            if (subHeaderLayout == null) {
                break missingId;
            }
            id = R.id.footer;
            // footer is looked up last, so any missing view earlier in the chain is reported
            // instead, even if footer is also absent.
            View footerView = ViewLookup.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Reached only after every lookup in the chain succeeds; rootView is cast to
            // ConstraintLayout here.
            return new ActivityReportStateBinding((ConstraintLayout) rootView,
                    resultImage,
                    adFrame,
                    backImage,
                    image,
                    contentLayout,
                    ipNameText,
                    rateLayout,
                    scrollLayout,
                    stateImage,
                    skipText,
                    describeText,
                    hintText,
                    showResultText,
                    thanksText,
                    headerLayout,
                    subHeaderLayout,
                    footerView);
        }
        // Turns the numeric id into its resource name so the exception names the missing view
        // instead of a number.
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
