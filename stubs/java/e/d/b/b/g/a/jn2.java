// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): the settings manager singleton App starts.
package e.d.b.b.g.a;

import android.content.Context;

public final class jn2 {
    private static final jn2 instance = new jn2();

    public final Object b = new Object();
    /** Start-up begun / finished. */
    public boolean d;
    public boolean e_4;
    public gm2 c;
    public mn2 h;

    public static jn2 c() { return instance; }

    public void b(Context context) {
        if (c == null) c = new gm2();
    }

    public String a() { return "20.0.0"; }
}
