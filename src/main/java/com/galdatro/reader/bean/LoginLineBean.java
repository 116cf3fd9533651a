package com.galdatro.reader.bean;

/**
 * Answer of POST /login/line: the Firebase custom token for the LINE user.
 */
public class LoginLineBean {
    private String firebaseToken;

    public String getFirebaseToken() {
        return firebaseToken;
    }
}
