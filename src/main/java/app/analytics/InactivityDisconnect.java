/*
 * Disconnects the remote-service client when its scheduled inactivity callback fires, first
 * confirming it runs on the worker thread and that the client is still connected.
 */
package app.analytics;

public final class InactivityDisconnect extends ScheduledTask {
    public final RemoteServiceClient manager;

    public InactivityDisconnect(RemoteServiceClient client, TaskHost host) {
        super(host);
        manager = client;
    }

    @Override
    public final void onInactive() {
        RemoteServiceClient client = manager;
        client.checkOnWorkerThread();
        if (client.isConnected()) {
            client.runtime.logger().verbose.log("Inactivity, disconnecting from the service");
            client.disconnect();
        }
    }
}
