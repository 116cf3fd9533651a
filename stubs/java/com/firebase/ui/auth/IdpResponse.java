/*
 * Stand-in for FirebaseUI Auth's IdpResponse (firebase-ui-auth can't be resolved here): what the
 * stand-in sign-in screen hands back in its result intent, the signed-in user or the error.
 */
package com.firebase.ui.auth;

import android.content.Intent;
import android.net.Uri;

import com.firebase.ui.auth.data.model.User;

public class IdpResponse {

    private static final String EXTRA_PROVIDER = "idp_response_provider";
    private static final String EXTRA_EMAIL = "idp_response_email";
    private static final String EXTRA_NAME = "idp_response_name";
    private static final String EXTRA_PHOTO = "idp_response_photo";
    private static final String EXTRA_ERROR_CODE = "idp_response_error_code";
    private static final String EXTRA_ERROR_MESSAGE = "idp_response_error_message";

    private final User user;
    private final FirebaseUiException error;

    private IdpResponse(User user, FirebaseUiException error) {
        this.user = user;
        this.error = error;
    }

    /** A failed sign-in with the given provider; exceptions of other types count as unknown (0). */
    public static IdpResponse from(String providerId, Exception e) {
        FirebaseUiException error = e instanceof FirebaseUiException
                ? (FirebaseUiException) e : new FirebaseUiException(0, String.valueOf(e.getMessage()));
        return new IdpResponse(new User.Builder(providerId, null).build(), error);
    }

    /** Null when the intent holds no response, e.g. when the sign-in was cancelled. */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_PROVIDER)) {
            return null;
        }
        String photo = data.getStringExtra(EXTRA_PHOTO);
        User user = new User.Builder(data.getStringExtra(EXTRA_PROVIDER), data.getStringExtra(EXTRA_EMAIL))
                .setName(data.getStringExtra(EXTRA_NAME))
                .setPhotoUri(photo == null ? null : Uri.parse(photo))
                .build();
        FirebaseUiException error = data.hasExtra(EXTRA_ERROR_CODE)
                ? new FirebaseUiException(data.getIntExtra(EXTRA_ERROR_CODE, 0), data.getStringExtra(EXTRA_ERROR_MESSAGE))
                : null;
        return new IdpResponse(user, error);
    }

    public Intent toIntent() {
        Intent intent = new Intent()
                .putExtra(EXTRA_PROVIDER, user.getProviderId())
                .putExtra(EXTRA_EMAIL, user.getEmail())
                .putExtra(EXTRA_NAME, user.getName())
                .putExtra(EXTRA_PHOTO, user.getPhotoUri() == null ? null : user.getPhotoUri().toString());
        if (error != null) {
            intent.putExtra(EXTRA_ERROR_CODE, error.getErrorCode()).putExtra(EXTRA_ERROR_MESSAGE, error.getMessage());
        }
        return intent;
    }

    /** Null when the sign-in succeeded. */
    public FirebaseUiException getError() {
        return error;
    }

    public String getProviderType() {
        return user.getProviderId();
    }

    public static class Builder {

        private final User user;

        public Builder(User user) {
            this.user = user;
        }

        public IdpResponse build() {
            return new IdpResponse(user, null);
        }
    }
}
