/*
 * Starts Google sign-in from the login screen when invoked. It builds options that request an ID
 * token for the web client id stored in resources, plus the user's email. It then gets a client
 * for those options and launches that client's sign-in intent for a result.
 */
package app.news;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.torlarex.yahu.LoginActivity;
import com.torlarex.yahu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoogleSignInAction extends Lambda<Unit> implements Function0<Unit> {

    public final LoginActivity activity;

    @Override
    public Unit invoke() {
        GoogleSignInOptions options = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN))
                .requestIdToken(this.activity.getString(R.string.web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(
                this.activity, options
        );

        Intent intent = client.getSignInIntent();
        // The outcome comes back to the login activity tagged with request code 2021, which lets
        // it tell this result apart from others.
        this.activity.startActivityForResult(intent, 2021);

        return Unit.INSTANCE;
    }

    public GoogleSignInAction(LoginActivity activity) {
        super(0);

        this.activity = activity;
    }
}
