// Stand-in for Google Play services utility (logging, ApiException from Status): not the real SDK.
package e.d.b.b.d;

import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class k_2 {
    private static final String TAG = "Ads";

    public static void G2(String message) {
        Log.w(TAG, message);
    }

    public static void v2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static e.d.b.b.d.m.b H(Status status) {
        return new e.d.b.b.d.m.b(status);
    }
}
