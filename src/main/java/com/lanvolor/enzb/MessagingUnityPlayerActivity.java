/*
 * Unity activity that holds back Unity startup until the SDK setup in App reports back, then sets
 * up Firebase Cloud Messaging. onCreate waits on the main thread up to 5 seconds on App.initLatch;
 * if init succeeded it starts auto-login and waits up to 10 more seconds on App.loginLatch, and
 * only then calls super.onCreate. After that it asks for notification permission, creates the
 * notification channel, and logs the launch extras and the FCM token. onNewIntent hands
 * notification-launched intents to MessageForwardingService, and onRequestPermissionsResult logs
 * the answer to the request made in askNotificationPermission.
 */
package com.lanvolor.enzb;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norlera.sdk.FluffySDK;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessageForwardingService;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayerActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
    private static final String TAG = "FirebaseInAppMsg";
    private static final String EXTRA_FROM = "google.message_id";
    /**
     * Shared by askNotificationPermission and onRequestPermissionsResult; the result is only
     * recognized while both use this value.
     */
    private static final int REQUEST_CODE_POST_NOTIFICATIONS = 1001;
    private static final String EXTRA_MESSAGE_ID_KEY = "google.message_id";
    /**
     * Fallback key, read only when "google.message_id" is absent.
     */
    private static final String EXTRA_MESSAGE_ID_KEY_SERVER = "message_id";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras = intent.getExtras();
        // An intent without extras carries no message id; returning here also skips setIntent, so
        // getIntent keeps returning the previous intent.
        if (extras == null) {
            return;
        }
        // Get the message ID from the intent, which we'll use to check if it is a notification or data message
        // Extract the ID and compare to our notification
        String old = extras.getString(EXTRA_MESSAGE_ID_KEY);
        // newID falls back to "message_id" only when "google.message_id" is missing.
        String newID = extras.getString(EXTRA_MESSAGE_ID_KEY);
        if (newID == null) {
            newID = extras.getString(EXTRA_MESSAGE_ID_KEY_SERVER);
        }

        // old comes from "google.message_id", so forwarding happens only when that extra is
        // present.
        if (old != null && newID != null) {
            // notification message, activity created from a notification, forward message to MessageForwardingService
            Intent newIntent = new Intent(this, MessageForwardingService.class);
            // Copies the original extras and data URI into a work intent with the C2DM receive
            // action before queuing it.
            newIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
            newIntent.putExtras(intent);
            newIntent.setData(intent.getData());
            MessageForwardingService.enqueueWork(this,newIntent);
        }
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // Blocks the main thread: worst case 5 s here plus 10 s for login, 15 s before Unity's
            // onCreate. The await result is ignored; App.initSuccess decides, so a timeout counts
            // as failure unless init finished in the meantime.
            App.initLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.w(TAG, "initLatch await interrupted");
        }

        if (App.initSuccess) {
            // Auto-login only after successful init, because the listener that releases loginLatch
            // is registered in that same success callback.
            FluffySDK.fluffyAutoLogin();
            try {
                // Opens early only if the login result arrives while App.unityReady is false; a
                // failed login, or one while Unity is ready, leaves the full 10 s to run.
                App.loginLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Log.w(TAG, "loginLatch await interrupted");
            }
        }

        // Drop any existing UnityPlayer before the activity creates its own
        if (mUnityPlayer != null) {
            // Quits and clears the inherited player so super.onCreate starts with mUnityPlayer
            // null.
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }

        super.onCreate(savedInstanceState);

        Log.i(TAG, "Firebase onCreate " + this.getPackageName());
        // Prompts the user to install or update Google Play services when needed; FCM depends on
        // it.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);

        // The user's answer arrives later in onRequestPermissionsResult; setup goes on without
        // waiting.
        askNotificationPermission();

        // Channels exist only from API 26. Low importance means no sound, and creating the same id
        // again on a later onCreate doesn't add a second channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationManager manager =
                    getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel("fcm_default_channel", "Notification", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }

        // Logs every extra of the launch intent, such as the data keys of a tapped notification.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d(TAG, "Key: " + key + " Value: " + value);
            }
        }

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed token fetch is only logged; nothing retries it.
                if (!task.isSuccessful()) {
                    Log.w(TAG,"Firebase Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult();

                Log.d(TAG, "Firebase getToken " + token);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored here.
        if (requestCode == REQUEST_CODE_POST_NOTIFICATIONS) {
            // Only one permission is requested, so index 0 is enough; an empty array from a
            // cancelled dialog falls into the not-granted branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG,"Firebase Notifications permission granted");
            }
            else {
                Log.d(TAG,"Firebase FCM can't post notifications without POST_NOTIFICATIONS permission");
            }
        }
    }

// To enable FCM auto-init at runtime
    public void runtimeEnableAutoInit() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

// To send a device group message.
    public void deviceGroupUpstream() {
        // A new counter starts at 0 on each call, so the message id is always "0".
        AtomicInteger msgId = new AtomicInteger();
        FirebaseMessaging.getInstance().send(new RemoteMessage.Builder("a_unique_key")
                .setMessageId(String.valueOf(msgId.get()))
                .addData("hello", "world")
                .build());
    }

// To upstream data to a connected 3p application server.
    public void sendUpstream() {
        // Every call sends with message id "0".
        final int messageId = 0;
        FirebaseMessaging.getInstance().send(new RemoteMessage.Builder("YOUR_SENDER_ID@fcm.googleapis.com")
                .setMessageId(Integer.toString(messageId))
                .addData("my_message", "Hello World")
                .addData("my_action", "SAY_HELLO")
                .build());
    }

    /**
     * Subscribes to the "Notification" topic; success and failure are only logged.
     */
    private void subscribeTopics() {
        // The topic name can be optionally prefixed with "/topics/".
        FirebaseMessaging.getInstance().subscribeToTopic("Notification")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Firebase Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Firebase Subscribe failed";
                        }
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * Same token fetch as in onCreate, with a different log text.
     */
    private void logRegToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG,"Firebase Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get token
                        String token = task.getResult();
                        // Log
                        String msg = "Firebase FCM Registration token: " + token;
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * Only API 33 and up treat POST_NOTIFICATIONS as a runtime permission; below that the method
     * does nothing.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When already granted there is nothing to do; the empty branch is deliberate.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
            } else {
                // Directly ask for the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_POST_NOTIFICATIONS);

            }
        }
    }
}
