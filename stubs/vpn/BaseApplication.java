// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): the engine's
// Application, which the app's MainApp extends.
package vpn;

import android.app.Application;

public class BaseApplication extends Application {
}
