// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): the profiles it
// keeps, and the endpoints of the connection last launched.
package app.vpn;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public final class ProfileManager {
    public static final Access z = new Access();
    private static final ProfileManager instance = new ProfileManager();

    /** The endpoints of the connection last launched, one per profile connection. */
    public static List<ServerEndpoint> E;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public Collection<VpnProfile> h() {
        return profiles.values();
    }

    public VpnProfile get(String uuid) {
        return profiles.get(uuid);
    }

    public static final class Access {
        public ProfileManager a() {
            return instance;
        }

        public void b(VpnProfile profile, Context context) {
            instance.profiles.put(profile.P0.toString(), profile);
        }
    }
}
