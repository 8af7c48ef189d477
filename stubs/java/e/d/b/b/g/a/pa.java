// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): shared instance given the app context.
package e.d.b.b.g.a;

import android.content.Context;

public final class pa {
    public static pa b;
    public Context a;

    public void a(Context context, String unused) { a = context.getApplicationContext(); }
}
