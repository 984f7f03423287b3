/*
 * Click listener that opens ServeRefreshActivity through MainActivity.openActivity, with false as
 * the second argument. While the shared MainActModel.connectState holds Connecting, it shows a
 * short "Connecting" toast instead.
 */
package app.ui.servers;

import android.view.View;
import android.widget.Toast;

import com.example.myapplication.ui.activitys.MainActivity;
import com.example.myapplication.ui.activitys.ServeRefreshActivity;

import app.viewmodel.ConnectState;
import app.viewmodel.MainActModel;

public final class ServeRefreshClickListener implements View.OnClickListener {
	public final MainActivity activity;

	@Override
	public final void onClick(View view) {
		// A null state does not equal Connecting, so the screen opens.
		if (MainActModel.connectState.getValue() != ConnectState.Connecting) {
			activity.openActivity(ServeRefreshActivity.class, false);
		} else {
			Toast.makeText(activity, "Connecting", Toast.LENGTH_SHORT).show();
		}

	}

	public ServeRefreshClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
