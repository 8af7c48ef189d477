// Stand-in for Google Play services (lifecycle fragment holding named callbacks): not the real SDK.
package e.d.b.b.d.m.l;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.HashMap;
import java.util.Map;

public final class i_2 {
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public synchronized <T extends LifecycleCallback> T e(String name, Class<T> type) {
        return type.cast(callbacks.get(name));
    }

    public synchronized void a(String name, LifecycleCallback callback) {
        callbacks.put(name, callback);
    }
}
