// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): the states
// that the engine reports through VpnStatus.
package vpnstate;

/**
 * Only four levels here; the real engine also has levels such as auth failure and no network.
 */
public enum VpnLevel {
    LEVEL_CONNECTED, LEVEL_START, LEVEL_NOTCONNECTED, UNKNOWN_LEVEL
}
