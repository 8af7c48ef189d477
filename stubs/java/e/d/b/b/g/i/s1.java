// Stand-in for Google Play services Tasks (completed tasks): not the real SDK.
package e.d.b.b.g.i;

import e.d.b.b.l.d0;

public final class s1 {
    public static <T> d0<T> e(T result) {
        d0<T> task = new d0<>();
        task.complete(result, null);
        return task;
    }

    public static <T> d0<T> d(Exception error) {
        d0<T> task = new d0<>();
        task.complete(null, error);
        return task;
    }
}
