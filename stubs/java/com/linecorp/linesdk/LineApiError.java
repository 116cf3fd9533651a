/*
 * Stand-in for the LINE SDK's LineApiError (the LINE SDK is not served here): why a stand-in
 * LINE login failed.
 */
package com.linecorp.linesdk;

public class LineApiError {

    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
