// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): start-up status when it is unavailable.
package e.d.b.b.g.a;

public final class mn2 {
    public final jn2 a;

    public mn2(jn2 a) { this.a = a; }
}
