/*
 * Tests the settings, feedback and about screens by clicking their views and reading back the
 * displayed texts, the stored choices and the started intents. The settings test covers the cache
 * size and clearing, page-flip style, auto-subscription and a language change that restarts the
 * app. The feedback test covers an empty message and a sent one. The about test covers the version
 * texts and the privacy page opened in the web view. Server-backed steps are awaited with
 * awaitMain.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.reader.PageMode;
import com.galdatro.reader.ui.reader.ReadSettingUtils;
import com.galdatro.reader.utils.ACacheUtils;
import com.galdatro.reader.utils.I18NUtils;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.galdatro.reader.TestBookServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackAboutTest {

    private static String text(android.app.Activity activity, int id) {
        // Text of a TextView in the activity's layout, read as a String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowAndClearTheCacheStoreTheReaderChoicesAndRestartInAnotherLanguage() {
        // Caches a string of 2048 'x' characters, so the screen should show 2048 / 1024 = 2.00KB.
        ACacheUtils.get(org.robolectric.RuntimeEnvironment.getApplication()).put("page", new String(new char[2048]).replace('\0', 'x'));
        KSettingActivity settings = Robolectric.buildActivity(KSettingActivity.class).setup().get();
        // The size is computed and shown asynchronously, so the test waits for the expected text.
        awaitMain(() -> text(settings, R.id.tv_cache_size).equals("2.00KB"));
        settings.findViewById(R.id.rl_cache).performClick();
        // Clicking the cache row clears it, and the size drops to 0.00KB.
        awaitMain(() -> text(settings, R.id.tv_cache_size).equals("0.00KB"));

        settings.findViewById(R.id.rl_flip_style).performClick();
        // Item 3 of the page-flip dialog is the scroll mode. The choice is stored and also shown
        // in the row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(PageMode.SCROLL, ReadSettingUtils.getInstance().getPageMode());
        assertEquals(settings.getString(R.string.read_setting_scroll), text(settings, R.id.tv_flip_style));

        settings.findViewById(R.id.sw_auto).performClick();
        // One click on the switch turns auto-subscription on in the user model.
        assertTrue(UsersParamModel.getInstance().getAutoSubscription());

        // Lets ButterKnife take clicks again before the language button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.btn_change_lang).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // Item 3 of the language dialog is stored as language type 3, and the screen's locale
        // becomes simplified Chinese.
        assertEquals(3, I18NUtils.getLanguageType(settings));
        assertEquals(Locale.SIMPLIFIED_CHINESE, settings.getResources().getConfiguration().locale);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task so the main screen comes up again in the new language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        // lets ButterKnife take clicks again (it waits for the main looper), for the tests after this one
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTheRest() {
        // A nanoTime token gives each run a new signed-in user for the feedback request.
        FirebaseAuth.getInstance().signInWithCustomToken("feedback-" + System.nanoTime());
        KFeedBackActivity feedback = Robolectric.buildActivity(KFeedBackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("   ");
        // Text of only spaces counts as empty: a toast appears and nothing is sent.
        feedback.findViewById(R.id.btnRead).performClick();
        assertEquals(feedback.getString(R.string.nb_feedback_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("The night mode is lovely");
        feedback.findViewById(R.id.btnRead).performClick();
        // A sent message closes the screen once the server has answered.
        awaitMain(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_result), ShadowToast.getTextOfLatestToast());
        // Signs out so later tests do not start with this user.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsPagesInTheWebView() {
        KAboutActivity about = Robolectric.buildActivity(KAboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name) + " V1.0", text(about, R.id.tv_version));
        assertEquals("Build No:1", text(about, R.id.tv_version_code));

        about.findViewById(R.id.rl_privacy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        // The privacy row starts the web screen with the privacy URL as its "url" extra.
        assertEquals("https://app.example/terms/privacy", page.getStringExtra("url"));
        // Building the web screen from that intent checks both its title and the URL its WebView
        // loads.
        KWebViewActivity web = Robolectric.buildActivity(KWebViewActivity.class, page).setup().get();
        assertEquals(about.getString(R.string.privacy_policy), web.getSupportActionBar().getTitle());
        assertEquals("https://app.example/terms/privacy", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
