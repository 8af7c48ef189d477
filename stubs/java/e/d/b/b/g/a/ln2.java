// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): marks start-up finished.
package e.d.b.b.g.a;

import android.content.Context;

public final class ln2 {
    private final jn2 manager;

    public ln2(jn2 manager, Context context) { this.manager = manager; }

    public void a() { manager.e_4 = true; }
}
