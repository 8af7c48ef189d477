// Stand-in for Google Sign-In (sign-in helper holding its logger): not the real SDK.
package e.d.b.b.b.a.e.c;

public final class h_2 {
    public static final e.d.b.b.d.o.a a = new e.d.b.b.d.o.a("GoogleSignInCommon");
}
