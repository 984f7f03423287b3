// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): the engine's
// hold on the app's profile store, which it is handed at start.
package de.blinkt.openvpn.core;

import profile.ProfileStore;

public final class ProfileStoreHolder {
    public static ProfileStore store;

    private ProfileStoreHolder() {
    }

    public static void set(ProfileStore profileStore) {
        store = profileStore;
    }
}
