// Stand-in for Firebase Auth AuthResult: not the real SDK.
package e.d.e.o;

import com.google.firebase.auth.FirebaseUser;

public final class e_2 {
    public final FirebaseUser user;
    private final c info;

    public e_2(FirebaseUser user, c info) {
        this.user = user;
        this.info = info;
    }

    /** Additional user info. */
    public c R() {
        return info;
    }
}
