// Stand-in for OpenVPN for Android (the VPN engine and the device's VpnService, not rebuilt): reads an .ovpn
// file: its "remote HOST PORT [PROTO]" lines become the profile's connections (proto from the line, else
// from "proto"), and "auth-user-pass" asks for user name and password.
package vpn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import app.connection.ProfileConfig;
import de.blinkt.openvpn.VpnProfile;

public class OvpnParser {
    private final List<String[]> remotes = new ArrayList<>();
    private String proto = "udp";
    private boolean userPass;

    public void parse(Reader reader) throws IOException, ParseError {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote")) {
                // A remote without a port is an error here; OpenVPN itself falls back to port
                // 1194.
                if (words.length < 3) throw new ParseError("remote needs a host and a port: " + line);
                remotes.add(words);
            } else if (words[0].equals("proto") && words.length > 1) {
                proto = words[1];
            } else if (words[0].equals("auth-user-pass")) {
                userPass = true;
            }
        }
        if (remotes.isEmpty()) throw new ParseError("no remote");
    }

    public VpnProfile buildProfile() {
        VpnProfile profile = new VpnProfile();
        profile.authType = userPass ? 5 : 0;
        profile.connections = new ProfileConfig[remotes.size()];
        for (int i = 0; i < remotes.size(); i++) {
            String[] remote = remotes.get(i);
            ProfileConfig connection = new ProfileConfig();
            connection.serverName = remote[1];
            connection.serverPort = remote[2];
            connection.useUdp = (remote.length > 3 ? remote[3] : proto).startsWith("udp");
            connection.connectTimeout = 120;
            profile.connections[i] = connection;
        }
        return profile;
    }

    public static class ParseError extends Exception {
        public ParseError(String message) {
            super(message);
        }
    }
}
