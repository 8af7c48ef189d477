// Stand-in for Google Play services logger: not the real SDK.
package e.d.b.b.d.o;

public final class a {
    public final String tag;

    public a(String tag) {
        this.tag = tag;
    }
}
