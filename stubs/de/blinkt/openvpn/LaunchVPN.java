// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): starts the
// profile named by the intent's shortcutProfileUUID, with the app's disallowed packages, and closes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.os.Bundle;

import app.vpn.ProfileManager;
import de.blinkt.openvpn.core.OpenVPNService;

public class LaunchVPN extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VpnProfile vpnProfile = ProfileManager.registry.getInstance().get(getIntent().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));
        if (vpnProfile != null) {
            vpnProfile.disallowedApps.addAll(profile.ProfileManager.INSTANCE.getDisallowedPackages());
            // No VpnService permission prompt here, unlike the real LaunchVPN, which asks first.
            OpenVPNService.startVPN(vpnProfile);
        }
        finish();
    }
}
