/*
 * Stand-in for FirebaseUI Auth's ProviderSignInBase (firebase-ui-auth can't be resolved here):
 * the base of a provider's sign-in handler. The sign-in screen creates the handler, calls init,
 * watches getOperation and hands it its activity results; the handler reports through setResult.
 */
package com.firebase.ui.auth.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.ui.HelperActivityBase;

/** T is the type of the provider's configuration. */
public abstract class ProviderSignInBase<T> extends AndroidViewModel {

    private final MutableLiveData<Resource<IdpResponse>> operation = new MutableLiveData<>();

    protected ProviderSignInBase(Application application) {
        super(application);
    }

    public void init() {
        onCreate();
    }

    protected abstract void onCreate();

    public LiveData<Resource<IdpResponse>> getOperation() {
        return operation;
    }

    protected void setResult(Resource<IdpResponse> result) {
        operation.setValue(result);
    }

    public abstract void startSignIn(HelperActivityBase activity);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
