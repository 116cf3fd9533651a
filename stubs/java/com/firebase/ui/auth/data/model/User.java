/*
 * Stand-in for FirebaseUI Auth's User (firebase-ui-auth can't be resolved here): who signed in,
 * and with which provider.
 */
package com.firebase.ui.auth.data.model;

import android.net.Uri;

/**
 * Unlike FirebaseUI's User, which is Parcelable and also carries a phone number, this stub holds
 * only the provider id, e-mail, name and photo.
 */
public class User {

    private final String providerId;
    private final String email;
    private final String name;
    private final Uri photoUri;

    private User(String providerId, String email, String name, Uri photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.name = name;
        this.photoUri = photoUri;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public static class Builder {

        private final String providerId;
        private final String email;
        private String name;
        private Uri photoUri;

        public Builder(String providerId, String email) {
            this.providerId = providerId;
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public User build() {
            return new User(providerId, email, name, photoUri);
        }
    }
}
