/*
 * Stand-in for the LINE SDK's Scope (com.linecorp.linesdk, not served here): a permission asked
 * for at LINE login. The stand-in login screen grants no profile data, so it only names it.
 */
package com.linecorp.linesdk;

public class Scope {

    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
