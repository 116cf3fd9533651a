package com.galdatro.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galdatro.reader.ui.activity.KSplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of starting the app, run by RunApp (not a test). The app (TestDeerApplication, with the book server
 * stand-in on 127.0.0.1) starts from KSplashActivity's launcher intent; each activity a screen starts is started in turn,
 * as Android would, and a PNG of each screen is saved under target/. On the first start the language screen waits for
 * the user: its Next button is pressed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {
    private int shots;

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), KSplashActivity.class);
        Activity activity = start(KSplashActivity.class, intent);
        for (Intent next; (next = nextStarted(activity)) != null; ) {
            activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            View button = activity.findViewById(R.id.btn_next);
            if (button != null) button.performClick();
        }
    }

    private Activity start(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(3000); // the screen's first requests answer meanwhile
        System.out.println("reached " + type.getSimpleName());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String path = "target/screen-" + (++shots) + "-" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + path);
        return activity;
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) run(50);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
