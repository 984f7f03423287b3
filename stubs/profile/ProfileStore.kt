// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): where the app
// saves the profile it imports at start.
package profile

import android.content.Context
import app.vpn.ProfileManager
import de.blinkt.openvpn.VpnProfile

object ProfileStore {
    lateinit var context: Context

    fun save(profile: VpnProfile, context: Context) {
        ProfileManager.registry.addProfile(profile, context)
    }
}
