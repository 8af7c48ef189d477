// Stand-in for the push SDK (shrunk name kept, not the real SDK): registers the app and hands opened notifications to its handler.
package e.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class h2 {
    public static g_2 H;

    public static Context context;
    public static String googleProjectNumber;
    public static String appId;
    private static NotificationOpenedHandler handler;

    public interface NotificationOpenedHandler {
        void notificationOpened(JSONObject additionalData);
    }

    public enum n_2 { Notification }

    public static final class g_2 {
        public Context a;
        public NotificationOpenedHandler b;
        public Object c;
        public boolean d;
        public n_2 e_4;

        public g_2(Context a, Object unused) {
            this.a = a;
        }
    }

    public static void u(Context context, String googleProjectNumber, String appId, NotificationOpenedHandler b, Object c) {
        h2.context = context.getApplicationContext();
        h2.googleProjectNumber = googleProjectNumber;
        h2.appId = appId;
        handler = b;
    }

    /** What the device does when the user opens a notification carrying additionalData. */
    public static void openNotification(JSONObject additionalData) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (handler != null) handler.notificationOpened(additionalData);
        });
    }
}
