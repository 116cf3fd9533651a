/*
 * Stand-in for Firebase Auth's AuthResult (firebase-auth is not served here): the outcome of a
 * sign-in on the FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
