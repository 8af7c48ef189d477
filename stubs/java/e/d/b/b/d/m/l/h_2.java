// Stand-in for Google Play services (activity wrapper for lifecycle callbacks): not the real SDK.
package e.d.b.b.d.m.l;

import android.app.Activity;

public final class h_2 {
    public final Activity a;

    public h_2(Activity activity) {
        a = activity;
    }
}
