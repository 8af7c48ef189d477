// Stand-in for Google Sign-In (sign-in result): not the real SDK.
package e.d.b.b.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b {
    public final Status f;
    public final GoogleSignInAccount g;

    public b(GoogleSignInAccount account, Status status) {
        g = account;
        f = status;
    }
}
