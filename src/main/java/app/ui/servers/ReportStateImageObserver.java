/*
 * Sets the report screen's stateImage from each ConnectState. Success shows img_succeed and
 * Connect shows pic_dis.
 */
package app.ui.servers;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.example.myapplication.ui.activitys.ReportStateActivity;
import com.vitality.vpn.illimited.R;

import app.viewmodel.ConnectState;

public final class ReportStateImageObserver implements Observer {
	public final ReportStateActivity activity;

	public ReportStateImageObserver(ReportStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object value) {
		ConnectState connectState = (ConnectState)value;
		ImageView stateImage;
		int imageRes;
		if (connectState == ConnectState.Success) {
			stateImage = activity.getBinding().stateImage;
			imageRes = R.mipmap.img_succeed;
		} else {
			stateImage = activity.getBinding().stateImage;
			if (connectState == ConnectState.Connect) {
				imageRes = R.mipmap.pic_dis;
			} else {
				// Every other state, and null, lands here, because the equality checks never throw
				// on null.
				imageRes = R.mipmap.failed;
			}
		}
		stateImage.setImageResource(imageRes);

	}
}
