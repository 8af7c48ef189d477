// Stand-in for Google Play services OnCompleteListener: not the real SDK.
package e.d.b.b.l;

public interface d<T> {
    void a(i_2<T> task);
}
