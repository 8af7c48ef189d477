// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): reads flag values.
package e.d.b.b.g.a;

public final class sk2 {
    public static final sk2 j = new sk2();
    public final Flags f = new Flags();

    public static final class Flags {
        public <T> T a(x<T> flag) { return flag.b; }
    }
}
