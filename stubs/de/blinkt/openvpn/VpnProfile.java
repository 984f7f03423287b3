// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): one VPN profile.
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import app.connection.ProfileConfig;

public class VpnProfile {
    /** User name. */
    public String W;
    /** Password. */
    public String V;
    /** Whether the password is asked for at each connect. */
    public boolean S;
    /** Authentication: 0 certificates, 5 user name and password with certificates. */
    public int z;
    /** The connections, tried in order. */
    public ProfileConfig[] r0;
    public final UUID P0 = UUID.randomUUID();
    /** Packages whose traffic stays outside the VPN. */
    public final Set<String> disallowedApps = new HashSet<>();
}
