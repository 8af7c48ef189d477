// Stand-in for Google Play services TaskExecutors: not the real SDK.
package e.d.b.b.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    /** Main thread executor. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
