// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): the start-up flags.
package e.d.b.b.g.a;

import android.content.Context;

public final class k0 {
    public static final x<Boolean> R2 = new x<>("init_available", true);

    public static void a(Context context) {
    }
}
