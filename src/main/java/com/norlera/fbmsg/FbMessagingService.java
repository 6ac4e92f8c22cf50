/*
 * Receives Firebase Cloud Messaging callbacks. An incoming message is logged. If it carries a
 * notification part, it is shown as a local notification that opens the app's launch activity. A
 * refreshed registration token is passed to FbMsgHandler.saveFcmToken to be cached. The private
 * trace methods only call one another and end in the two methods with empty bodies, so they change
 * no state. Before posting, the notification code reads its small icon from manifest meta-data,
 * and on API 26 and later it creates the channel.
 */
package com.norlera.fbmsg;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import account.login.LogUtil;
import account.login.ResourceLookup;

public class FbMessagingService extends FirebaseMessagingService {
    /**
     * The message chain runs traceStart, traceAt, traceTag, then recordTrace, and none of the
     * numbers or strings passed along is ever read.
     */
    private void traceMessageReceived() {
        traceStart();
    }

    private void traceTag(String tag, double value) {
        recordTrace(tag, 848081, 364209);
    }

    private void traceAt(long timestamp) {
        traceTag("hyperLoop655710", 980005);
    }

    /**
     * The token chain runs traceTokenRefresh, traceTokenRefreshCode, traceTokenRefreshValue,
     * traceTokenRefreshDone, then recordTokenTrace, and each step ignores its argument.
     */
    private void traceTokenRefreshValue(double value) {
        traceTokenRefreshDone();
    }

    private void traceTokenRefreshDone() {
        recordTokenTrace(861181, 835073);
    }

    private void traceTokenRefreshCode(int code) {
        traceTokenRefreshValue(867008);
    }

    private void traceStart() {
        traceAt(973033);
    }

    private void traceTokenRefresh() {
        traceTokenRefreshCode(403981);
    }

    // Intentionally does nothing.
    private void recordTrace(String tag, int first, long second) {
    }

    // Intentionally does nothing.
    private void recordTokenTrace(long first, int second) {
    }

    /**
     * Any exception thrown inside, such as one from a null launch intent or an absent meta-data
     * bundle, is caught and printed here. A NameNotFoundException therefore does not reach the
     * caller in practice.
     */
    private void sendNotification(String title, String body) throws PackageManager.NameNotFoundException {
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // CLEAR_TOP brings an existing launch activity to the front and closes the activities
            // above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this pending intent fire only once, and FLAG_IMMUTABLE is
            // required for PendingIntents on API 31 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // The app_name string, looked up by resource name at runtime, serves as both the
            // channel id and the channel's visible name.
            String channelId = getString(ResourceLookup.getStringId(this, "app_name"));
            // Reads the icon id from the standard FCM default-icon meta-data key, where -1 means
            // the key is absent.
            int iconId = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("com.google.firebase.messaging.default_notification_icon", -1);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(false)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            if (iconId == -1) {
                LogUtil.logLongMessage("推送通知ICON未配置");
                // A notification without a small icon cannot be posted: the app's icon stands in.
                int appIcon = getApplicationInfo().icon;
                notificationBuilder.setSmallIcon(appIcon != 0 ? appIcon : android.R.drawable.sym_def_app_icon);
            } else {
                notificationBuilder.setSmallIcon(iconId);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not reset the user's settings
                // for it, so doing this for every message keeps those settings.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // Because the notification id is always 0, each new message replaces the previous
            // notification instead of adding another.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        traceMessageReceived();
        LogUtil.logLongMessage("Firebase: From: " + remoteMessage.getFrom());
        // The data payload is only logged; this method does nothing else with data-only messages.
        if (remoteMessage.getData().size() > 0)
            LogUtil.logLongMessage("Firebase: Message data payload: " + remoteMessage.getData());
        // A local notification is produced only when the message has a notification part.
        if (remoteMessage.getNotification() != null) {
            LogUtil.logLongMessage("Firebase: Message Notification Body: " + remoteMessage.getNotification().getBody());
            try {
                sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        traceTokenRefresh();
        LogUtil.logLongMessage("Firebase messaging refreshed token: " + token);
        // The token goes through the same caching path that FbMsgHandler uses for the token it
        // fetches at startup.
        FbMsgHandler.saveFcmToken(token);
    }
}
