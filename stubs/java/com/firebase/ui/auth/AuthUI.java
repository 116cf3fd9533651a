/*
 * Stand-in for FirebaseUI Auth's AuthUI (firebase-ui-auth can't be resolved here: its BOM and
 * firebase-auth are not served). The sign-in intent opens ui.SignInActivity, a small screen that
 * lists the providers given here and signs the user in on the FirebaseAuth stand-in. The intent
 * names that screen by action (AuthUI has no Context to name the app's package).
 */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.firebase.ui.auth.ui.SignInActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /** Deletes the signed-in account: the stand-in keeps no accounts, so the user is signed out. */
    public Task<Void> delete(Context context) {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return Tasks.forException(new FirebaseUiException(0, "No user is signed in"));
        }
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class SignInIntentBuilder {

        private final ArrayList<IdpConfig> providers = new ArrayList<>();
        private int logo;

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        /** The stand-in stores no credentials, so there is nothing for Smart Lock to offer. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public Intent build() {
            return new Intent(SignInActivity.ACTION_SIGN_IN)
                    .putExtra(SignInActivity.EXTRA_PROVIDERS, providers)
                    .putExtra(SignInActivity.EXTRA_LOGO, logo);
        }
    }

    /** A sign-in provider, named by its id ("google.com", "facebook.com", "password", "line.me"). */
    public static final class IdpConfig implements Serializable {

        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static class Builder {

            private final String providerId;

            protected Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static final class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super("google.com");
            }
        }

        public static final class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super("facebook.com");
            }
        }

        public static final class EmailBuilder extends Builder {
            public EmailBuilder() {
                super("password");
            }
        }
    }
}
