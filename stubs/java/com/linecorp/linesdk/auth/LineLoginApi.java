/*
 * Stand-in for the LINE SDK's LineLoginApi (the LINE SDK is not served here, and LINE's servers
 * can't be reached). The login intent opens LineLoginActivity, a small screen where a LINE user
 * id is typed; it hands back the access token "lineat:<LINE user id>" (not secret). The book
 * server stand-in exchanges that token for the Firebase custom token "line:<LINE user id>".
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public class LineLoginApi {

    static final String EXTRA_ACCESS_TOKEN = "line_access_token";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineLoginActivity.class);
    }

    /** A null intent is what the login screen gives back on Back. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
        }
        String token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null,
                    new LineApiError("The intent holds no LINE login result"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineCredential(new LineAccessToken(token)), null);
    }
}
