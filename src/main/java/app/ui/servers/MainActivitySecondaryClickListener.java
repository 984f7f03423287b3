/*
 * Click listener that does the same as MainActivityPrimaryClickListener: every click calls the
 * view model's connect with the main activity.
 */
package app.ui.servers;

import android.view.View;

import com.example.myapplication.ui.activitys.MainActivity;

public final class MainActivitySecondaryClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public MainActivitySecondaryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.getViewModel().connect(activity);
	}
}
