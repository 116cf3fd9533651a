/*
 * Tests that a push message naming a book leads to that book's detail screen. The message can
 * arrive while the app runs, via the notification's tap intent, or while it is in the background,
 * via the splash screen's launch intent. Both paths end in assertOpensBook, which builds the main
 * screen with the resulting intent and checks which activity it starts.
 */
package com.galdatro.reader.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.galdatro.reader.base.AppFirebaseMsgService;
import com.galdatro.reader.utils.SharedUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void messageWithABookIdNotifiesAndItsTapOpensTheBook() {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "New chapter");
        payload.putString("gcm.n.body", "Chapter 3 is out");
        payload.putString("bookid", "1002");
        // setupService creates the service, and the message is delivered straight to
        // onMessageReceived, bypassing Firebase delivery.
        Robolectric.setupService(AppFirebaseMsgService.class).onMessageReceived(new RemoteMessage(payload));

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification the manager holds is the one this message posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New chapter", shadowOf(notification).getContentTitle().toString());
        // The saved intent of the notification's PendingIntent is what a tap would start; it is
        // expected to be the main screen's intent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        assertOpensBook(tap, "1002");
    }

    @Test
    public void messageTappedWhileInTheBackgroundReachesTheSplashAndOpensTheBook() {
        SharedUtil.getInstance().putBoolean("DEFAULT_NEW_USER", true);
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("bookid", "1001");
        // The launch intent carries the book id, as a tapped background notification delivers it.
        KSplashActivity splash = Robolectric.buildActivity(KSplashActivity.class, launch).setup().get();
        // Advances the main looper's clock by 200 ms so the splash's delayed work runs and starts
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpensBook(shadowOf(splash).getNextStartedActivity(), "1001");
    }

    /** The main screen started by this intent opens the book's detail when it shows. */
    private static void assertOpensBook(Intent mainIntent, String bookId) {
        // Building the main screen with the given intent runs its setup, which should start the
        // book's detail at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(KBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The book id must travel unchanged into the detail intent.
        assertEquals(bookId, detail.getStringExtra(KBookDetailActivity.INTENT_BOOK_ID));
    }
}
