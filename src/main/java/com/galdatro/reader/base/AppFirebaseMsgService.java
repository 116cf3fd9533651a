/*
 * Handles Firebase Cloud Messaging callbacks for the app. Every incoming message is logged, and a
 * system notification is posted only when the message carries a notification payload; data-only
 * messages are just logged. When the notification is built, a book id from the data payload is
 * first saved to shared storage, and tapping the notification opens MainActivity. A refreshed
 * device token is stored under a fixed key, and an empty event is posted so subscribers can
 * register it again, reading the token from storage rather than from the event.
 */
package com.galdatro.reader.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.ui.activity.MainActivity;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.util.Map;

public class AppFirebaseMsgService extends FirebaseMessagingService {

    private final String TAG = "AppFirebaseMessagingService";


    /**
     * 有新信息返回，包含Notification时弹出通知
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtils.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // Reached only when getNotification is non-null, which sendNotification relies on when
            // it reads the title and body.
            sendNotification(remoteMessage);
        }
    }

    /**
     * 当device token更新时，会调用该函数，保存token并通知重新注册
     */
    @Override
    public void onNewToken(@NonNull String token) {
        LogUtils.d(TAG, "Refreshed token");

        // The token must be saved before the event is posted, because the event carries an empty
        // string and listeners have to read the token from storage.
        SharedUtil.getInstance().putString("FIREBASE_MESSAGE_TOKEN", token);
        LiveEventBus.get("EVENT_RIGISTER_MESSAGE_TOKEN").post("");
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        Map<String, String> paramMap = remoteMessage.getData();
        // The book id is saved only when the data payload has one; an earlier saved value is
        // otherwise left in place.
        String bookid = paramMap.get(AppConstants.FM_BOOKID);
        if (bookid != null)
            SharedUtil.getInstance().putString(AppConstants.FM_BOOKID_POP, bookid);

        PendingIntent pendingIntent;

        if (paramMap.size() > 0) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent only once.
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        } else {

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }

        // The same string serves as both channel id and channel name.
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a duplicate, so running
            // this for every message is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 means each new notification replaces the one before it instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
