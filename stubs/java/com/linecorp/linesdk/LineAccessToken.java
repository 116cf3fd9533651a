/*
 * Stand-in for the LINE SDK's LineAccessToken (the LINE SDK is not served here). The stand-in
 * login issues "lineat:<LINE user id>" (see auth/LineLoginApi).
 */
package com.linecorp.linesdk;

public class LineAccessToken {

    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
