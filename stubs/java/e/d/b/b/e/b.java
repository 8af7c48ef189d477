// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): wraps an object to hand it on.
package e.d.b.b.e;

public final class b<T> {
    public final T a;

    public b(T a) {
        this.a = a;
    }
}
