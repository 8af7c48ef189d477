// Stand-in for Firebase Auth FirebaseUser: not the real SDK.
package com.google.firebase.auth;

public final class FirebaseUser {
    private final String uid, name, email;

    public FirebaseUser(String uid, String name, String email) {
        this.uid = uid;
        this.name = name;
        this.email = email;
    }

    /** uid */
    public String X() {
        return uid;
    }

    /** display name */
    public String S() {
        return name;
    }

    /** email */
    public String T() {
        return email;
    }
}
