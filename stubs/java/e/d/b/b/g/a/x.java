// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): a named flag with a default.
package e.d.b.b.g.a;

public final class x<T> {
    public final String a;
    public final T b;

    public x(String a, T b) {
        this.a = a;
        this.b = b;
    }
}
