/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves.
 * Only the members the app calls, plus one sign-in entry for the FirebaseUI stand-in screen.
 *
 * Nobody is signed in until a sign-in flow signs someone in; the user is kept in memory for the
 * life of the process. Tokens are plain strings, nothing is signed or secret:
 *  - custom token: an opaque string issued by the book server; it names the user and becomes its
 *    uid. For LINE the book server issues "line:<LINE user id>".
 *  - users signed in on the FirebaseUI stand-in screen get the uid "<provider id>:<e-mail>".
 *  - ID token (FirebaseUser.getIdToken, sent by the app as the JWT header): "idtoken:<uid>".
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The custom token is empty"));
        }
        return signIn(new FirebaseUser(token, null, null));
    }

    /** Stand-in only: signs in the user the FirebaseUI stand-in screen was given. */
    public Task<AuthResult> signInWithProvider(String providerId, String email, String displayName) {
        return signIn(new FirebaseUser(providerId + ":" + email, email, displayName));
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
