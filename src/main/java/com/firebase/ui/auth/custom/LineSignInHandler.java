/*
 * Runs a LINE login inside FirebaseUI's provider sign-in flow. startSignIn opens the LINE SDK
 * login screen with request code 120, and onActivityResult reads the LINE result. A cancel or an
 * error is reported at once through setResult as a failed Resource. On success the access token
 * string is posted on a LiveEventBus channel, and the handler then waits for a Resource on a
 * second channel to finish. The forever-observer on that second channel is made on the first
 * matching result and reused for later ones, and onCleared removes it.
 */
package com.firebase.ui.auth.custom;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Collections;

public class LineSignInHandler extends ProviderSignInBase<AuthUI.IdpConfig> {

    /**
     * Made once, on the first result for request 120, and kept until onCleared. The null check
     * stops repeated results from adding more observers to the bus.
     */
    private Observer<Resource> mCompleteObserver;

    public LineSignInHandler(Application application) {
        super(application);
    }

    @Override
    protected void onCreate() {

    }

    @Override
    public void startSignIn(HelperActivityBase activity) {

        Context context = activity.getApplicationContext();

        LineAuthenticationParams.Builder builder = new LineAuthenticationParams.Builder();
        // Only the PROFILE scope is requested from LINE.
        builder.scopes(Collections.singletonList(Scope.PROFILE));

        Intent lineLoginIntent =
                LineLoginApi.getLoginIntent(context, "YOUR_LINE_CHANNEL_ID", builder.build());

        // This request code must match the check in onActivityResult, or the login result is
        // ignored.
        activity.startActivityForResult(lineLoginIntent, 120);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code pass through without effect.
        if (requestCode == 120) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            // The access token is posted on LINE_LOGIN_RESULT; the final outcome comes back on this channel
            if (mCompleteObserver == null) {
                mCompleteObserver = new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource o) {
                        setResult(o);
                    }
                };
                // observeForever is not tied to any lifecycle, so the observer stays registered
                // until onCleared removes it.
                LiveEventBus.get("LINE_LOGIN_RESULT_HANDLE_COMPLETE", Resource.class)
                        .observeForever(mCompleteObserver);
            }
            // On success the token is published and setResult waits for the completion channel.
            // CANCEL and every other response code set a failed Resource here directly.
            switch (result.getResponseCode()) {
                case SUCCESS:
                    String accessTokenString = null;
                    LineCredential lineCredential = result.getLineCredential();
                    if (lineCredential != null) {
                        LineAccessToken accessToken = lineCredential.getAccessToken();
                        accessTokenString = accessToken.getTokenString();
                        // There is no setResult on this path. The sign-in stays pending until a
                        // Resource is posted on the completion channel.
                        LiveEventBus.get("LINE_LOGIN_RESULT", String.class).post(accessTokenString);
                    } else {
                        // lineCredential is null, so there is no token!
                        Resource resource = Resource.forFailure(new FirebaseUiException(4,
                                "lineCredential is null, so there is no token!"));
                        setResult(resource);
                    }
                    break;
                case CANCEL:
                    // UserCancellationException marks this failure as a user cancel rather than as
                    // an error.
                    Resource resource = Resource.forFailure(new UserCancellationException());
                    setResult(resource);
                    break;
                default:
                    LineApiError errorData = result.getErrorData();
                    String errorMessage = errorData.getMessage();
                    // The LINE error message can be null, and the fixed fallback keeps the
                    // exception message non-null.
                    if (errorMessage == null) {
                        errorMessage = "Line login error!";
                    }
                    resource = Resource.forFailure(new FirebaseUiException(4, errorMessage));
                    setResult(resource);
                    break;
            }
        }
    }

    @Override
    protected void onCleared() {
        // Removing the forever-observer here stops the bus from delivering results to a handler
        // that has been cleared.
        if (mCompleteObserver != null) {
            LiveEventBus.get("LINE_LOGIN_RESULT_HANDLE_COMPLETE", Resource.class)
                    .removeObserver(mCompleteObserver);
            mCompleteObserver = null;
        }
        super.onCleared();
    }
}
