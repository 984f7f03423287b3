// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): one connection
// of a profile.
package app.connection;

public class ProfileConfig {
    public boolean useUdp;
    public String serverPort;
    public String serverName;
    /** Seconds. */
    public int connectTimeout;
}
