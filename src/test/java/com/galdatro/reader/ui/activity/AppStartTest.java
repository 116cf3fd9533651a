/*
 * Tests the app's launch path: the splash screen, the first-run language choice, the bottom
 * navigation bar, and closing the main screen with the back key. The splash screen is run for 200
 * ms of main-looper time, and the intent it started is passed to the next screen, so each test
 * follows the real chain of screens. Bottom-bar titles are read from a freshly built MainActivity,
 * which shows which language the app's resources are using. The DEFAULT_NEW_USER flag decides
 * whether the splash screen sends the user to the language chooser or to the main screen.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.galdatro.reader.R;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.I18NUtils;
import com.galdatro.reader.utils.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Intent launch() {
        // The same action and category a home-screen launcher sends.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Starts the launcher screen and returns the screen it opens after its 200 ms. */
    private static Intent splashOpens() {
        KSplashActivity splash = Robolectric.buildActivity(KSplashActivity.class, launch()).setup().get();
        // Advances the main looper 200 ms so the splash screen's delayed start runs and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static List<String> bottomBar(Intent main) {
        // A new MainActivity is built from the intent so its menu titles reflect the current
        // language setting.
        Menu menu = ((BottomNavigationView) Robolectric.buildActivity(MainActivity.class, main).setup().get()
                .findViewById(R.id.navView)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void firstStartChoosesTheLanguageThenOpensTheMainScreenInItAndSettingsSwitchBack() {
        Intent next = splashOpens();
        // Without the DEFAULT_NEW_USER flag, the splash screen opens the language chooser.
        assertEquals(KLangChangeActivity.class.getName(), next.getComponent().getClassName());

        KLangChangeActivity lang = Robolectric.buildActivity(KLangChangeActivity.class, next).setup().get();
        // Chooses the rl_cn row, then confirms. The choice is applied and the main screen is
        // started.
        lang.findViewById(R.id.rl_cn).performClick();
        lang.findViewById(R.id.btn_next).performClick();

        // The stored language type and the model's lang code must both reflect the choice.
        assertEquals(3, I18NUtils.getLanguageType(lang));
        assertEquals("zh", UsersParamModel.getInstance().getLang());
        Intent main = shadowOf(lang).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Bottom-bar titles now come from the Chinese resources.
        assertEquals(Arrays.asList("书架", "首页", "我的"), bottomBar(main));

        KSettingActivity settings = Robolectric.buildActivity(KSettingActivity.class).setup().get();
        // Lets the settings screen finish its startup work before the language button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.btn_change_lang).performClick();
        // Picking item 2 in the language dialog switches back to English, and the restarted main
        // screen shows English titles.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(Arrays.asList("Bookshelf", "Home", "Me"), bottomBar(shadowOf(settings).getNextStartedActivity()));
    }

    @Test
    public void laterStartOpensTheMainScreenOnHomeAndTheBottomBarSwitchesPages() {
        // With the flag set, the splash screen skips the chooser and opens the main screen
        // directly.
        SharedUtil.getInstance().putBoolean("DEFAULT_NEW_USER", true);
        Intent next = splashOpens();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        BottomNavigationView nav = main.findViewById(R.id.navView);
        // The main screen opens on page 1, home, with the matching bar item checked.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(nav.getMenu().getItem(1).isChecked());

        main.findViewById(R.id.navigation_profile).performClick();
        // Each bar item moves the pager to the same index and checks that item.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(nav.getMenu().getItem(2).isChecked());
        main.findViewById(R.id.navigation_bookshelf).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceClosesTheMainScreenOnceDoesNot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both presses come with no clock advance. The first press leaves the screen open; the
        // second closes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
