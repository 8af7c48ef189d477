// Stand-in for Google Play services Task implementation: not the real SDK.
package e.d.b.b.l;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class d0<T> extends i_2<T> {
    public final Queue<T> b_3 = new Queue<>();
    private boolean complete;
    private T result;
    private Exception error;

    public void complete(T result, Exception error) {
        synchronized (this) {
            this.result = result;
            this.error = error;
            complete = true;
        }
        r();
    }

    @Override
    public synchronized boolean l() {
        return complete && error == null;
    }

    @Override
    public synchronized T h() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    @Override
    public synchronized <X extends Throwable> T i(Class<X> type) throws X {
        if (type.isInstance(error)) throw type.cast(error);
        return h();
    }

    /** If the task is complete, hands each queued entry the task. */
    public void r() {
        synchronized (this) {
            if (!complete) return;
        }
        b_3.a(this);
    }

    public static final class Queue<T> {
        private final List<s<T>> entries = new ArrayList<>();

        public synchronized void b(s<T> entry) {
            entries.add(entry);
        }

        void a(i_2<T> task) {
            List<s<T>> taken;
            synchronized (this) {
                taken = new ArrayList<>(entries);
                entries.clear();
            }
            for (s<T> entry : taken) entry.a(task);
        }
    }

    public static class a extends LifecycleCallback {
        public final List<WeakReference<s<?>>> g = new ArrayList<>();

        public a(e.d.b.b.d.m.l.i_2 fragment) {
            super(fragment, "TaskOnStopCallback");
        }
    }
}
