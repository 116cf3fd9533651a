/*
 * Stand-in for FirebaseUI Auth's FirebaseUiException (firebase-ui-auth can't be resolved here:
 * its BOM and firebase-auth are not served): a sign-in failure with an error code
 * (0 unknown, 4 provider error).
 */
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {

    private final int errorCode;

    public FirebaseUiException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
