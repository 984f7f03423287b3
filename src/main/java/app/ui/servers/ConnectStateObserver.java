/*
 * Drives the main screen's connect animation from each ConnectState the observer receives. The
 * state's ordinal is looked up in MainActivity.SwitchMapHolder.connectStateMap to get a case
 * number from 1 to 4. Cases 1 and 3 stop the animation on frames 0-29 at progress 0. Case 2 loops
 * frames 29-178, and case 4 moves to frames 178-240 with no repeat. Cases 3 and 4 also call
 * AdExtManager.open with "finish" and the activity.
 */
package app.ui.servers;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieDrawable;
import com.example.myapplication.ui.activitys.MainActivity;

import ads.AdExtManager;

import app.viewmodel.ConnectState;

public final class ConnectStateObserver implements Observer {
	public final MainActivity activity;

	@Override
	public final void onChanged(Object value) {
		ConnectState connectState = (ConnectState)value;
		// Null is checked first because ordinal() cannot be called on it; its -1 matches no case,
		// so the animation is left as it is.
		int index = connectState == null ? -1 : MainActivity.SwitchMapHolder.connectStateMap[connectState.ordinal()];
		switch(index) {
		case 1:
			activity.getBinding().connectAnimation.setMinAndMaxFrame(0, 29);
			activity.getBinding().connectAnimation.cancelAnimation();
			activity.getBinding().connectAnimation.setProgress(0.0F);
			break;
		// An infinite repeat count loops frames 29-178 for as long as this range stays set.
		case 2:
			activity.getBinding().connectAnimation.setRepeatCount(LottieDrawable.INFINITE);
			activity.getBinding().connectAnimation.setMinAndMaxFrame(29, 178);
			// Start looping playback of the connecting frames.
			activity.getBinding().connectAnimation.playAnimation();
			return;
		case 3:
			activity.getBinding().connectAnimation.setMinAndMaxFrame(0, 29);
			activity.getBinding().connectAnimation.cancelAnimation();
			activity.getBinding().connectAnimation.setProgress(0.0F);
			AdExtManager.INSTANCE.open("finish", activity);
			return;
		case 4:
			activity.getBinding().connectAnimation.setMinAndMaxFrame(178, 240);
			activity.getBinding().connectAnimation.setRepeatCount(0);
			activity.getBinding().connectAnimation.setMaxProgress(1.0F);
			AdExtManager.INSTANCE.open("finish", activity);
			return;
		default:
		}
	}

	public ConnectStateObserver(MainActivity activity) {
		this.activity = activity;
	}
}
