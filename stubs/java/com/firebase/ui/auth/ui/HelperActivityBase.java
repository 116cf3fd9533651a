/*
 * Stand-in for FirebaseUI Auth's HelperActivityBase (firebase-ui-auth can't be resolved here):
 * the activity a provider's sign-in handler starts its own screens from.
 */
package com.firebase.ui.auth.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class HelperActivityBase extends AppCompatActivity {
}
