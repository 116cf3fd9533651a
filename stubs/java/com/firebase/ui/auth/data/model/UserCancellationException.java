/*
 * Stand-in for FirebaseUI Auth's UserCancellationException (firebase-ui-auth can't be resolved
 * here): the user left a provider's sign-in without signing in.
 */
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.FirebaseUiException;

public class UserCancellationException extends FirebaseUiException {

    public UserCancellationException() {
        super(0, "The user cancelled the sign-in");
    }
}
