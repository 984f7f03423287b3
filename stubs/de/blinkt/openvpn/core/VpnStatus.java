// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): where the
// engine reports its states. A state names the profile connection it is about, or -1.
package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

import vpnstate.VpnLevel;

public final class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();

    private VpnStatus() {
    }

    public interface StateListener {
        void updateState(VpnLevel level, int connection);
    }

    /**
     * No replay of the last state here; the real VpnStatus tells a new listener the current state
     * at once.
     */
    public static void addStateListener(StateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    static void updateState(VpnLevel level, int connection) {
        for (StateListener listener : listeners) listener.updateState(level, connection);
    }
}
