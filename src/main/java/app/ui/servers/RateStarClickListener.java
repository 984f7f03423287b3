package app.ui.servers;


import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.myapplication.ui.activitys.ReportStateActivity;
import com.vitality.vpn.illimited.R;

public final class RateStarClickListener implements View.OnClickListener {
	public final ReportStateActivity activity;
	/**
	 * Zero-based position of the clicked star among the rate layout's children.
	 */
	public final int starIndex;

	public RateStarClickListener(ReportStateActivity activity, int starIndex) {
		this.activity = activity;
		this.starIndex = starIndex;
	}

	@Override
	public final void onClick(View view) {
		ViewGroup rateLayout = activity.getBinding().rateLayout;
		int childIndex = 0;

		// Stars after the clicked position turn dark, the others light.
		for(int index = 0; childIndex < rateLayout.getChildCount();) {
			View child = rateLayout.getChildAt(childIndex++);
			if (child == null) {
				throw new IndexOutOfBoundsException();
			}

			int nextIndex = index + 1;
			if (index < 0) {
				kotlin.collections.CollectionsKt.throwIndexOverflow();
				throw null;
			}

			// Lottie views and other non-image children are skipped but still advance index, so
			// positions count every child.
			if (!(child instanceof LottieAnimationView) && child instanceof ImageView) {
				ImageView starView = (ImageView)child;
				// Example: starIndex 2 lights indexes 0, 1 and 2 and darkens index 3 onward.
				starView.setImageResource(starIndex < index ? R.mipmap.star_dark : R.mipmap.star_light);
			}

			index = nextIndex;
		}

		// Ratings above 2 open a chooser for this package's store page; lower ones hide the rating
		// row.
		if (starIndex > 2) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
			activity.startActivity(Intent.createChooser(intent,"rate"));
		} else {
			activity.getBinding().rateLayout.setVisibility(View.GONE);
		}

	}
}
