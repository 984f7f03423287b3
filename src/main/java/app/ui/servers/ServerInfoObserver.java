/*
 * Fills the report screen from each non-null Servers value; null values change nothing. The label
 * shows countryS and webIp joined by one space. The image shows the bitmap read from assets at
 * pic/ followed by the country and .png.
 */
package app.ui.servers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.example.data.bean.Servers;
import com.example.myapplication.ui.activitys.ReportStateActivity;
import com.vitality.vpn.illimited.R;

import java.io.InputStream;

public final class ServerInfoObserver implements Observer {
	public final ReportStateActivity activity;

	public ServerInfoObserver(ReportStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object value) {
		Servers servers = (Servers)value;
		if (servers != null) {
			activity.getBinding().ipNameText.setText(servers.countryS + " " + servers.webIp);
			String country = servers.countryS;
			// The flag image comes from the assets; a missing one falls back to the default drawable.
			Bitmap bitmap;
			try {
				InputStream stream = activity.getAssets().open("pic/" + country + ".png");
				// decodeStream returns null for data it cannot decode, and that case also ends on
				// the default drawable below.
				bitmap = BitmapFactory.decodeStream(stream);
				stream.close();
			} catch (Exception e) {
				// Any failure to open or read the asset is printed and treated as having no
				// bitmap.
				e.printStackTrace();
				bitmap = null;
			}

			ImageView image = activity.getBinding().image;
			if (bitmap == null) {
				image.setImageResource(R.drawable.dd);
			} else {
				image.setImageBitmap(bitmap);
			}

		}
	}
}
