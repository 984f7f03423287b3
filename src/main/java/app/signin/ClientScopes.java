/*
 * Holds one shared scope built from the name CLIENT_TELEMETRY and a one-element array containing
 * it.
 */
package app.signin;

public final class ClientScopes {

    public static final g8.d_2 telemetryScope = new g8.d_2("CLIENT_TELEMETRY");
    public static final g8.d_2[] telemetryScopes = {telemetryScope};

}
