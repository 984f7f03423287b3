// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): the packages
// whose traffic stays outside the VPN; LaunchVPN hands them to the profile it starts.
package profile

object ProfileManager {
    val disallowedPackages: MutableSet<String> = HashSet()
}
