/*
 * Receives a Bundle when connected and an integer cause when suspended.
 */
package app.client.connection.listeners;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
