// Stand-in for Firebase Auth GoogleAuthCredential: not the real SDK.
package e.d.e.o;

public final class u {
    public final String a, b;

    public u(String idToken, String accessToken) {
        a = idToken;
        b = accessToken;
    }
}
