/*
 * Click listener that, on every click, asks the main activity's view model to connect and passes
 * the activity itself as the argument.
 */
package app.ui.servers;

import android.view.View;

import com.example.myapplication.ui.activitys.MainActivity;

public final class MainActivityPrimaryClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public MainActivityPrimaryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.getViewModel().connect(activity);
	}
}
