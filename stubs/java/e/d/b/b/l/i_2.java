// Stand-in for Google Play services Task: not the real SDK.
package e.d.b.b.l;

public abstract class i_2<T> {
    /** isSuccessful */
    public abstract boolean l();

    /** getResult */
    public abstract T h();

    /** The result, or the failure rethrown when it is of the given class. */
    public abstract <X extends Throwable> T i(Class<X> type) throws X;
}
