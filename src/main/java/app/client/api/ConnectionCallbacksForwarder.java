/*
 * Adapts a ConnectionListener to BaseClient.ConnectionCallbacks by handing each callback, with its
 * argument unchanged, straight to the wrapped listener.
 */
package app.client.api;

import android.os.Bundle;
import app.client.connection.listeners.ConnectionListener;

public final class ConnectionCallbacksForwarder implements BaseClient.ConnectionCallbacks {
    /**
     * Stored without a null check, so a null listener fails only when the first callback arrives.
     */
    public final ConnectionListener listener;

    public ConnectionCallbacksForwarder(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.listener.onConnectionSuspended(i);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.listener.onConnected(bundle);
    }
}
