package com.firebase.ui.auth.custom;

import com.firebase.ui.auth.AuthUI;

/**
 * The LINE entry of the sign-in provider list; signing in with it runs {@link LineSignInHandler}.
 */
public class LineBuilder extends AuthUI.IdpConfig.Builder {

    public LineBuilder() {
        super("line.me");
    }
}
