/*
 * Drives the profile tab, the sign-in screen, the FirebaseUI and LINE sign-in screens, and the
 * account detail screen through Robolectric. Sign-in follows the real chain: the profile row
 * starts LoginActivity, which starts SignInActivity for a result; the test fills that screen in
 * and hands its result back by hand. After sign-in the profile fetches the balance from the book
 * server, so the tests wait on the main thread until the numbers change. The @Before sign-out
 * matters because FirebaseAuth and UsersParamModel are singletons whose state would otherwise pass
 * from test to test.
 */
package com.galdatro.reader.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.firebase.ui.auth.ui.SignInActivity;
import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.profile.KProfileFragment;
import com.galdatro.reader.utils.SharedUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.linecorp.linesdk.auth.LineLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab, sign-in (e-mail and LINE), the account screen and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void signedOut() {
        // Every test starts with the profile in its signed-out state.
        FirebaseAuth.getInstance().signOut();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view showing this text or hint, in the screens the sign-in stand-ins build in code. */
    private static View find(View view, String text) {
        // Matches the text or the hint. String.valueOf turns a null hint into "null", so a view
        // without a hint matches only the search text "null".
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        // The instanceof check in the loop condition ends the loop at once for views that aren't
        // groups. The search is depth-first and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(Activity activity, String text) {
        // Searching from the decor view covers the whole window, not just the content view.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static ActivityController<MainActivity> profileTab() {
        // setup() runs create, start and resume before the tab is tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.navigation_profile).performClick();
        // Running the main looper lets the pager switch pages and the fragment work finish, so the
        // profile views exist before anyone reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static KProfileFragment profile(MainActivity main) {
        // Throws if the profile fragment has not been attached yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KProfileFragment) return (KProfileFragment) fragment;
        }
        throw new AssertionError("no profile tab");
    }

    /** Taps the profile's sign-in row and signs in with e-mail on the FirebaseUI sign-in screen. */
    private static void signInFrom(MainActivity main, String name, String email) {
        main.findViewById(R.id.rl_login).performClick();
        // LoginActivity is built from the intent the profile row actually started, so any extras
        // it was given are kept.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Resolving the intent checks that it really targets FirebaseUI's SignInActivity, not just
        // that something was started.
        assertEquals(SignInActivity.class.getName(),
                login.getPackageManager().resolveActivity(signIn.intent, 0).activityInfo.name);
        // Copying the intent leaves signIn.intent untouched for the receiveResult call below.
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, new Intent(signIn.intent)).setup().get();
        ((EditText) find(screen, "Name")).setText(name);
        ((EditText) find(screen, "E-mail")).setText(email);
        find(screen, "Sign in with Email").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers the sign-in screen's result code and data to LoginActivity, the way the system
        // would deliver an activity result.
        shadowOf(login).receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // LoginActivity must close itself once sign-in succeeds.
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInThenTheProfileShowsTheServersBalance() {
        MainActivity main = profileTab().get();
        assertEquals(main.getString(R.string.login), text(main, R.id.tv_login));
        // Signed out, the profile shows the login label and 0 bonus coins.
        assertEquals("0", text(main, R.id.tv_bean));

        signInFrom(main, "Ann", "ann@example.com");

        // The UID is the provider name, a colon, then the e-mail address.
        assertEquals("password:ann@example.com", UsersParamModel.getInstance().getUID());
        // a new account of the book server holds 0 coins and 30 bonus coins
        TestBookServer.awaitMain(() -> text(main, R.id.tv_bean).equals("30"));
        assertEquals("Ann", text(main, R.id.tv_login));
        assertEquals("0", text(main, R.id.tv_balance));
    }

    private static String opens(MainActivity main, int row) {
        // Each call takes the next started activity, so one tap is paired with one check.
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsThatNeedAnAccountOpenTheSignInFirst() {
        MainActivity main = profileTab().get();
        // While signed out, the wallet and recharge rows open sign-in, but the welfare row opens
        // straight away.
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.rl_my_wallet));
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.btn_recharge));
        assertEquals(KWelfareActivity.class.getName(), opens(main, R.id.rl_weal_center));
        // Signs in without any UI. After this the same rows open their own screens, and the
        // sign-in row opens the account details.
        FirebaseAuth.getInstance().signInWithProvider("password", "cy@example.com", null);
        assertEquals(KRechargeHistoryActivity.class.getName(), opens(main, R.id.rl_my_wallet));
        assertEquals(KPurchaseActivity.class.getName(), opens(main, R.id.btn_recharge));
        assertEquals(KUserDetailActivity.class.getName(), opens(main, R.id.rl_login));
    }

    @Test
    public void lineSignInTradesTheLineTokenAtTheBookServer() {
        // On setup, LoginActivity starts the sign-in screen for a result.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        IntentForResult signIn = shadowOf(login.get()).getNextStartedActivityForResult();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, new Intent(signIn.intent)).setup().get();
        find(screen, "Sign in with LINE").performClick();
        // The LINE button starts LineLoginActivity for a result, which the test answers by filling
        // in its user id field.
        IntentForResult lineLogin = shadowOf(screen).getNextStartedActivityForResult();
        LineLoginActivity line = Robolectric.buildActivity(LineLoginActivity.class, new Intent(lineLogin.intent)).setup().get();
        ((EditText) find(line, "LINE user id")).setText("u42");
        find(line, "Log in").performClick();
        shadowOf(screen).receiveResult(lineLogin.intent, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());

        // The sign-in screen first trades the LINE result at the book server, so it finishes only
        // after that answer arrives.
        TestBookServer.awaitMain(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(login.get()).receiveResult(signIn.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // LINE accounts get the UID "line:" followed by the LINE user id.
        assertEquals("line:u42", UsersParamModel.getInstance().getUID());
        login.destroy();
    }

    @Test
    public void cancelledSignInClosesAndStaysSignedOut() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        IntentForResult signIn = shadowOf(login.get()).getNextStartedActivityForResult();
        // A cancelled result with no data must close LoginActivity without signing anyone in.
        shadowOf(login.get()).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(login.get().isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        login.destroy();
    }

    @Test
    public void accountScreenCopiesTheIdAndSignsOut() {
        ActivityController<MainActivity> controller = profileTab();
        MainActivity main = controller.get();
        signInFrom(main, "Bob", "bob@example.com");
        // Waiting for the 30 bonus coins ensures sign-in and the balance fetch have finished
        // before the account screen opens.
        TestBookServer.awaitMain(() -> text(main, R.id.tv_bean).equals("30"));

        main.findViewById(R.id.rl_login).performClick();
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        KUserDetailActivity detail = Robolectric.buildActivity(KUserDetailActivity.class, detailIntent).setup().get();
        assertEquals("Bob", text(detail, R.id.tv_heander_name_value));
        assertEquals("bob@example.com", text(detail, R.id.tv_heander_name_mail_value));
        // Tapping the account id row puts the UID on the clipboard, and the assertion reads it
        // back.
        detail.findViewById(R.id.rl_account_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("password:bob@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.btn_logout).performClick();
        // Sign-out finishes asynchronously, so the test waits for the detail screen to close
        // before checking the user.
        TestBookServer.awaitMain(detail::isFinishing);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Pausing and resuming the main screen makes the profile read the signed-out state again.
        controller.pause().resume();
        assertEquals(main.getString(R.string.login), text(main, R.id.tv_login));
        assertEquals("0", text(main, R.id.tv_bean));
    }

    @Test
    public void balanceAnswerWithoutDataKeepsTheProfile() {
        MainActivity main = profileTab().get();
        // A stored bid balance of 7 that the answer below must not overwrite.
        SharedUtil.getInstance().putInt("bid_balance", 7);
        // Gson builds a raw NResult with code 0 and no data field. The profile must keep the 7
        // already shown.
        profile(main).onShowBalanceSuccess(new Gson().fromJson("{\"code\":0}", NResult.class));
        assertEquals("7", text(main, R.id.tv_balance));
    }
}
