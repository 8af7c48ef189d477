/*
 * Nests a callback interface that receives a connection Bundle or an integer suspension cause.
 */
package app.client.api;

import android.os.Bundle;

public interface BaseClient {
    interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }
}
