// Stand-in for androidx security-crypto (shrunk names), handing the crypto on to Tink (tink-android 1.13.0 on the class path); not the real library.
package h.y.a;

public final class c {
    /** Master key size in bits. */
    public static final int a = 256;
}
