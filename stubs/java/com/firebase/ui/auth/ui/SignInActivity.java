/*
 * Stand-in for FirebaseUI Auth's sign-in screens (firebase-ui-auth can't be resolved here, and
 * Google, Facebook and e-mail accounts can't be reached). Built in code: the logo, a name and an
 * e-mail field, and one button per provider given to AuthUI's sign-in intent.
 * - Google, Facebook, Email: signs the typed user in on the FirebaseAuth stand-in.
 * - LINE ("line.me"): runs the app's LineSignInHandler, which opens the LINE login stand-in; the
 *   app finishes that sign-in and reports back through the handler.
 * Results: RESULT_OK with the IdpResponse on success; RESULT_CANCELED on Back (a provider the
 * user backs out of leaves the list open); RESULT_ERROR with an IdpResponse holding the error.
 */
package com.firebase.ui.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.custom.LineSignInHandler;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class SignInActivity extends HelperActivityBase {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.action.SIGN_IN";
    public static final String EXTRA_PROVIDERS = "sign_in_providers";
    public static final String EXTRA_LOGO = "sign_in_logo";
    public static final int RESULT_ERROR = RESULT_FIRST_USER;

    private static final String LINE_PROVIDER = "line.me";

    private EditText nameField;
    private EditText emailField;
    private LineSignInHandler lineHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            layout.addView(logoView);
        }
        nameField = new EditText(this);
        nameField.setHint("Name");
        nameField.setSingleLine();
        layout.addView(nameField);
        emailField = new EditText(this);
        emailField.setHint("E-mail");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailField);

        @SuppressWarnings("unchecked")
        List<AuthUI.IdpConfig> providers = (List<AuthUI.IdpConfig>) getIntent().getSerializableExtra(EXTRA_PROVIDERS);
        for (AuthUI.IdpConfig provider : providers) {
            String providerId = provider.getProviderId();
            Button button = new Button(this);
            button.setText("Sign in with " + providerName(providerId));
            button.setOnClickListener(v -> signIn(providerId));
            layout.addView(button);
        }
        setContentView(layout);
    }

    private static String providerName(String providerId) {
        switch (providerId) {
            case LINE_PROVIDER:
                return "LINE";
            case "google.com":
                return "Google";
            case "facebook.com":
                return "Facebook";
            default:
                return "Email";
        }
    }

    private void signIn(String providerId) {
        if (LINE_PROVIDER.equals(providerId)) {
            if (lineHandler == null) {
                lineHandler = new ViewModelProvider(this).get(LineSignInHandler.class);
                lineHandler.init();
                lineHandler.getOperation().observe(this, this::onLineResult);
            }
            lineHandler.startSignIn(this);
            return;
        }
        String email = emailField.getText().toString().trim();
        String name = nameField.getText().toString().trim();
        // Unlike FirebaseUI's e-mail sign-in, which also asks for a password, this stub only
        // checks the address's format, and its Google and Facebook buttons sign in with the same
        // typed address instead of a provider account.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Enter an e-mail address");
            return;
        }
        String displayName = name.isEmpty() ? null : name;
        FirebaseAuth.getInstance().signInWithProvider(providerId, email, displayName)
                .addOnSuccessListener(this, result -> {
                    User user = new User.Builder(providerId, email).setName(displayName).build();
                    setResult(RESULT_OK, new IdpResponse.Builder(user).build().toIntent());
                    finish();
                })
                .addOnFailureListener(this, e -> {
                    setResult(RESULT_ERROR, IdpResponse.from(providerId, e).toIntent());
                    finish();
                });
    }

    private void onLineResult(Resource<IdpResponse> result) {
        Exception e = result.getException();
        if (e == null) {
            setResult(RESULT_OK, result.getValue() == null ? null : result.getValue().toIntent());
            finish();
        } else if (!(e instanceof UserCancellationException || e.getCause() instanceof UserCancellationException)) {
            setResult(RESULT_ERROR, IdpResponse.from(LINE_PROVIDER, e).toIntent());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lineHandler != null) {
            lineHandler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
