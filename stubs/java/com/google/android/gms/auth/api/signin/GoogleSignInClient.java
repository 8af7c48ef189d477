// Stand-in for Google Sign-In (GoogleSignInClient): not the real SDK.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInClient {
    /** The host answers this Intent with extras "googleSignInAccount" and "googleSignInStatus". */
    public static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION).putExtra("serverClientId", options.serverClientId);
    }
}
