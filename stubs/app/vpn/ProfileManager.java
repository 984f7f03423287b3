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
    public static final Registry registry = new Registry();
    private static final ProfileManager instance = new ProfileManager();

    /** The endpoints of the connection last launched, one per profile connection. */
    public static List<ServerEndpoint> endpoints;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public Collection<VpnProfile> getProfiles() {
        return profiles.values();
    }

    public VpnProfile get(String uuid) {
        return profiles.get(uuid);
    }

    public static final class Registry {
        public ProfileManager getInstance() {
            return instance;
        }

        public void addProfile(VpnProfile profile, Context context) {
            instance.profiles.put(profile.uuid.toString(), profile);
        }
    }
}
