// Stand-in for Google Play services (queued complete-listener entry): not the real SDK.
package e.d.b.b.l;

import java.util.concurrent.Executor;

public final class s<T> {
    private final Executor executor;
    private final d<T> listener;

    public s(Executor executor, d<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Runs the listener with the completed task on the executor. */
    public void a(final i_2<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
