/*
 * Stand-in for the LINE SDK's LineLoginResult (the LINE SDK is not served here): the outcome of
 * the stand-in LINE login screen.
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public class LineLoginResult {

    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;
    private final LineApiError errorData;

    LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential, LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** Null unless the login succeeded. */
    public LineCredential getLineCredential() {
        return lineCredential;
    }

    /** Null unless the login failed. */
    public LineApiError getErrorData() {
        return errorData;
    }
}
