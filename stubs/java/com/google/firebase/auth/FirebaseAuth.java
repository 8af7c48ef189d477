// Stand-in for Firebase Auth: reads the Google id token's claims locally (no signature check); not the real SDK.
package com.google.firebase.auth;

import e.d.b.b.l.d0;
import e.d.e.o.e_2;
import e.d.e.o.g0.c0;
import e.d.e.o.u;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

public final class FirebaseAuth {
    private static FirebaseAuth instance;
    private static final Set<String> KNOWN_UIDS = new HashSet<>();
    /** The signed-in user, or null. */
    public FirebaseUser f;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Signs in with a Google credential; the returned task is already complete. */
    public d0<e_2> a(u credential) {
        d0<e_2> task = new d0<>();
        FirebaseUser user;
        try {
            String payload = credential.a.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8));
            user = new FirebaseUser(claims.getString("sub"), claims.optString("name", null), claims.optString("email", null));
        } catch (Exception e) {
            task.complete(null, new IllegalArgumentException("Unreadable id token", e));
            return task;
        }
        boolean isNew;
        synchronized (KNOWN_UIDS) {
            isNew = KNOWN_UIDS.add(user.X());
        }
        f = user;
        task.complete(new e_2(user, new c0(isNew)), null);
        return task;
    }

    public void signOut() {
        f = null;
    }
}
