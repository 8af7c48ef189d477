/*
 * Signs a user in with Google, exchanges the Google ID token for a Firebase credential, and then
 * asks the backend for the user. The backend call creates the user on a first sign-in and fetches
 * the existing user otherwise. The Google result comes back through onActivityResult with request
 * code 2021. It then flows into signInWithIdToken, whose listener picks the create or fetch call
 * through ApiService. Only a successful backend reply saves the user in SessionManager and opens
 * StartingActivity, clearing the task. Every failure path shows "Failed To Login", and once
 * Firebase has signed the user in, that path signs out as well.
 */
package com.torlarex.yahu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.news.Utils;
import app.news.GoogleSignInAction;
import app.news.api.ApiService;
import app.session.SessionManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.torlarex.yahu.models.User;

import e.d.b.b.d.m.l.h_2;
import e.d.b.b.g.i.s1;
import e.d.b.b.l.d;
import e.d.b.b.l.d0;
import e.d.b.b.l.k_2;
import e.d.b.b.l.s;
import e.d.e.o.c;
import e.d.e.o.g0.c0;
import e.d.e.o.u;
import com.kaopiz.kprogresshud.KProgressHUD;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginActivity extends AppCompatActivity {
    public FirebaseAuth auth;
    public KProgressHUD progressDialog;
    public ApiService api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //Initialize Auth and Dialog
        auth = FirebaseAuth.getInstance();
        // The HUD cannot be cancelled, so the user cannot dismiss it while the sign-in and network
        // calls are running.
        KProgressHUD hud = new KProgressHUD(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        progressDialog = hud;

        api = Utils.retrofit().create(ApiService.class);


        //Google Callback Register
        MaterialCardView loginBtn = (MaterialCardView) findViewCache(R.id.loginLoginBtn);
        Utils.setOnClick(loginBtn, new GoogleSignInAction(this));

    }

    //Google Callback Response
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2021 is handled. Other results go to super alone.
        if (requestCode == 2021) {
            // Read the sign-in result carried by the returned intent
            e.d.b.b.d.o.a signInLogger = e.d.b.b.b.a.e.c.h_2.a;
            e.d.b.b.b.a.e.b signInResult;
            // A null intent gives a result with no account and the Status.l status.
            if (data == null) {
                signInResult = new e.d.b.b.b.a.e.b(null, Status.l);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // Without an account, the status extra is used if present, otherwise Status.l. An
                // account always counts as Status.j.
                if (signedInAccount == null) {
                    signInResult = new e.d.b.b.b.a.e.b(null, status == null ? Status.l : status);
                } else {
                    signInResult = new e.d.b.b.b.a.e.b(signedInAccount, Status.j);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.g;
            e.d.b.b.l.i_2<GoogleSignInAccount> task;
            // A successful task is made only when the status passes S() and an account exists.
            // Otherwise the task fails with an exception built from the status.
            if (signInResult.f.S() && resultAccount != null) {
                task = s1.e(resultAccount);
            } else {
                task = s1.d(e.d.b.b.d.k_2.H(signInResult.f));
            }
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.i(e.d.b.b.d.m.b.class);
                String idToken = account.h;
                signInWithIdToken(idToken);
            } catch (e.d.b.b.d.m.b exception) {
                // Google Sign In failed
                showToast(this, "Failed To Login");
            }
        }
    }

    /**
     * Exchanges a Google ID token for a Firebase sign-in and routes the outcome through the
     * listener below. The progress HUD stays up until one of the listener's branches dismisses it.
     */
    public final void signInWithIdToken(String idToken) {
        progressDialog.show();
        // The credential is built from the ID token alone; the second argument is null.
        u credential = new u(idToken, null);
        e.d.b.b.l.i_2<e.d.e.o.e_2> task = auth.a(credential);
        d listener = new d<e.d.e.o.e_2>() {
            @Override
            public void a(e.d.b.b.l.i_2<e.d.e.o.e_2> task) {
                // The HUD is dismissed first and shown again only on the path that makes a backend
                // call.
                progressDialog.dismiss();
                // Success needs both a completed task and a current Firebase user. If either is
                // missing, the code falls through to the toast at the end.
                if (task.l() && null != auth.f) {
                    e.d.e.o.e_2 result = task.h();
                    if(null != result.R()) {
                        progressDialog.show();
                        c userInfo = task.h().R();
                        // The c0 flag i selects between the two paths: when it is set, a new
                        // backend user is created; otherwise the stored one is fetched by its
                        // Firebase id.
                        if (((c0) userInfo).i) {
                            //Sign Up if user has signed in first time
                            User newUser = new User();
                            String id = auth.f.X();
                            newUser.setId(id);
                            newUser.setName(auth.f.S());
                            newUser.setEmail(auth.f.T());
                            // A newly created user starts with a balance of 0. Id, name and email
                            // come from the Firebase user.
                            newUser.setBalance(0);

                            Call<User> call = api.createUser(newUser);
                            call.enqueue(new Callback<User>() {
                                @Override
                                public void onResponse(Call<User> call, Response<User> response) {
                                    progressDialog.dismiss();
                                    if(response.isSuccessful()) {
                                        //Save User to Local Variable
                                        SessionManager.saveUser(newUser);

                                        // finishAffinity clears this activity and the ones below
                                        // it in the task, so Back does not return to the login
                                        // screen.
                                        finishAffinity();
                                        startActivity(new Intent(LoginActivity.this, StartingActivity.class));
                                    }
                                    else {
                                        // An unsuccessful HTTP reply signs the user out of
                                        // Firebase, so no Firebase session is left without a saved
                                        // user.
                                        auth.signOut();
                                        showToast(LoginActivity.this, "Failed To Login");
                                    }
                                }

                                @Override
                                public void onFailure(Call<User> call, Throwable t) {
                                    progressDialog.dismiss();
                                    auth.signOut();
                                    showToast(LoginActivity.this, "Failed To Login");
                                }
                            });
                        }
                        else {
                            //Load the existing user
                            String id = auth.f.X();

                            Call<User> call = api.getUser(id);
                            call.enqueue(new Callback<User>() {
                                @Override
                                public void onResponse(Call<User> call, Response<User> response) {
                                    progressDialog.dismiss();
                                    // A successful reply with an empty body also counts as a
                                    // failure.
                                    if(response.isSuccessful() && response.body() != null) {
                                        //Save User to Local Variable
                                        User user = response.body();
                                        SessionManager.saveUser(user);

                                        finishAffinity();
                                        startActivity(new Intent(LoginActivity.this, StartingActivity.class));
                                    }
                                    else {
                                        auth.signOut();
                                        showToast(LoginActivity.this, "Failed To Login");
                                    }
                                }

                                @Override
                                public void onFailure(Call<User> call, Throwable t) {
                                    progressDialog.dismiss();
                                    auth.signOut();
                                    showToast(LoginActivity.this, "Failed To Login");
                                }
                            });
                        }
                        // The return skips the toast below. The network callbacks report their own
                        // outcome.
                        return;
                    }
                    // A sign-in result whose R() is null is signed out here before the toast.
                    auth.signOut();
                }
                showToast(LoginActivity.this, "Failed To Login");
            }
        };

        // Attach the listener on the main thread, removed when this activity stops
        d0 taskImpl = (d0) task;
        Executor mainExecutor = k_2.a;
        // The listener is wrapped to run on the main executor, so the HUD and toast calls happen
        // on the UI thread.
        s listenerEntry = new s<>(mainExecutor, listener);
        taskImpl.b_3.b(listenerEntry);
        e.d.b.b.d.m.l.i_2 lifecycleFragment = LifecycleCallback.c(new h_2(this));
        // An existing "TaskOnStopCallback" for this activity is reused, and a new one is made only
        // when none is found. That way one activity keeps a single stop callback however many
        // sign-ins it starts.
        d0.a stopCallback = lifecycleFragment.e("TaskOnStopCallback", d0.a.class);
        if (stopCallback == null) {
            stopCallback = new d0.a(lifecycleFragment);
        }
        synchronized (stopCallback.g) {
            // The entry is held weakly and the list is guarded by its own lock.
            stopCallback.g.add(new WeakReference(listenerEntry));
        }
        // r() is called only after the listener entry has been added and registered with the stop
        // callback.
        taskImpl.r();
    }

    public static final void showToast(LoginActivity activity, String text) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, text, 1).show();
    }

    public HashMap viewCache;

    /**
     * Caches the view found for each id. A null result is cached too, but since get returns null
     * for it, the next call looks it up again.
     */
    public View findViewCache(int viewId) {
        if (null == viewCache) {
            viewCache = new HashMap();
        }
        View viewCurrent = (View) viewCache.get(viewId);
        if (null == viewCurrent) {
            viewCurrent = this.findViewById(viewId);
            viewCache.put(viewId, viewCurrent);
        }
        return viewCurrent;
    }

}
