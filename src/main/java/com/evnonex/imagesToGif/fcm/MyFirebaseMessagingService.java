/*
 * Receives Firebase Cloud Messaging messages and turns those with a notification payload into a
 * system notification that opens CrossPromoMainActivity. onMessageReceived takes an optional
 * package name and banner URL from the data payload. It passes them, with the notification's title
 * and body, to sendNotification, which packs them into the intent as extras. Messages with only a
 * data payload are logged but show nothing.
 */
package com.evnonex.imagesToGif.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evnonex.imagesToGif.Constants;
import com.evnonex.imagesToGif.R;
import com.evnonex.imagesToGif.crosspromotion.CrossPromoMainActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AbsWorkoutFCM";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Both stay null unless the data map holds the package key, since the banner URL is read
        // only then; a banner without a package is dropped, and null extras reach the activity.
        String packageName = null,banner_img_url = null;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Map<String, String> params = remoteMessage.getData();

            if (params.containsKey(Constants.APP_PACKAGE_NAME)) {
            packageName = params.get(Constants.APP_PACKAGE_NAME);
            banner_img_url = params.get(Constants.APP_BANNER_URL);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Show a notification that opens the cross-promotion screen.
        if (remoteMessage.getNotification() != null) {
            // This check alone decides whether anything is shown; the data payload fields only
            // ride along as extras.
            sendNotification(packageName,banner_img_url,remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        }
    }

    private void sendNotification(String packagename, String image_url, String messageBody,String messageTitle) {

        Intent intent = new Intent(this, CrossPromoMainActivity.class);
                intent.putExtra(Constants.APP_PACKAGE_NAME,packagename);
                intent.putExtra(Constants.APP_BANNER_URL,image_url);
        // If a CrossPromoMainActivity already exists in the task, the activities above it are
        // closed so it comes to the front, instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Fixed request code 0 and ONE_SHOT: each new intent reuses this slot with its own extras,
        // and the tap works only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notificationicon)
                        .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists makes no duplicate, so this can run on
            // every message. The builder above must use the same channelId for the notification to
            // appear on Oreo and later.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each new notification replace the previous one, so this service
        // shows at most one at a time.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
