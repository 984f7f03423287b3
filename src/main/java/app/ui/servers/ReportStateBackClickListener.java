/*
 * Click listener that sends every click on its view to the held ReportStateActivity's
 * onBackPressed.
 */
package app.ui.servers;

import android.view.View;

import com.example.myapplication.ui.activitys.ReportStateActivity;

public final class ReportStateBackClickListener implements View.OnClickListener {
	public final ReportStateActivity activity;

	public ReportStateBackClickListener(ReportStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
