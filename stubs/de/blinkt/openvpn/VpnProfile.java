// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): one VPN profile.
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import app.connection.ProfileConfig;

public class VpnProfile {
    /** User name. */
    public String userName;
    /** Password. */
    public String password;
    /** Whether the password is asked for at each connect. */
    public boolean askPassword;
    /** Authentication: 0 certificates, 5 user name and password with certificates. */
    public int authType;
    /** The connections, tried in order. */
    public ProfileConfig[] connections;
    public final UUID uuid = UUID.randomUUID();
    /** Packages whose traffic stays outside the VPN. */
    public final Set<String> disallowedApps = new HashSet<>();
}
