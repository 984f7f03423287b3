// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): it tries the
// profile's connections in order, each with a plain socket connect within its timeout, and stays connected
// on the first that answers until it is stopped. It moves no traffic.
package de.blinkt.openvpn.core;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.connection.ProfileConfig;
import de.blinkt.openvpn.VpnProfile;
import vpnstate.VpnLevel;

public class OpenVPNService extends Service {
    /** The activity that the engine's notification opens. */
    public static Class<? extends Activity> notificationActivity;

    private static Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static synchronized void startVPN(VpnProfile profile) {
        end();
        worker = new Thread(() -> run(profile), "openvpn");
        worker.start();
    }

    /** Ends the running connection or attempt; the engine then reports LEVEL_NOTCONNECTED. */
    public static synchronized void stopVPN() {
        if (!end()) VpnStatus.updateState(VpnLevel.LEVEL_NOTCONNECTED, -1);
    }

    /** Stops the worker, which reports LEVEL_NOTCONNECTED as it ends; false when none is running. */
    private static boolean end() {
        Thread running = worker;
        worker = null;
        if (running == null || !running.isAlive()) return false;
        running.interrupt();
        try {
            running.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    private static void run(VpnProfile profile) {
        VpnStatus.updateState(VpnLevel.LEVEL_START, -1);
        ProfileConfig[] connections = profile.connections == null ? new ProfileConfig[0] : profile.connections;
        for (int i = 0; i < connections.length && !Thread.currentThread().isInterrupted(); i++) {
            ProfileConfig connection = connections[i];
            VpnStatus.updateState(VpnLevel.LEVEL_START, i);
            // This plain TCP connect is made even when useUdp is set; the real engine speaks
            // OpenVPN over UDP then.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(connection.serverName, Integer.parseInt(connection.serverPort.trim())),
                        connection.connectTimeout * 1000);
                VpnStatus.updateState(VpnLevel.LEVEL_CONNECTED, i);
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(200);
                }
            } catch (IOException | NumberFormatException e) {
                // this connection failed: try the next one
            } catch (InterruptedException e) {
                break;
            }
        }
        VpnStatus.updateState(VpnLevel.LEVEL_NOTCONNECTED, -1);
    }
}
