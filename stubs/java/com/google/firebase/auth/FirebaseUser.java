/*
 * Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here): a signed-in user
 * of the FirebaseAuth stand-in. Its ID token is "idtoken:<uid>", not a JWT (see FirebaseAuth).
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** No sign-in here brings a photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    /** No anonymous sign-in exists here. */
    public boolean isAnonymous() {
        return false;
    }

    /** The token never expires, so forceRefresh changes nothing. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("idtoken:" + uid));
    }
}
