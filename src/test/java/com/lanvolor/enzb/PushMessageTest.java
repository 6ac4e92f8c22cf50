/*
 * Checks push-message handling in the running app under Robolectric, with a fresh activity
 * controller for each test. One test passes a title and a body straight to the messaging service
 * and reads the posted notification back from the shadow NotificationManager. Another waits for
 * the topic subscription, then has a refreshed token ride on the next server request. The last
 * test delivers relaunch intents to the activity and counts what MessageForwardingService
 * recorded.
 */
package com.lanvolor.enzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessageForwardingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norlera.fbmsg.FbMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import account.login.SdkCore;
import account.login.RemoteConfig;

/** Issue 13: push messages — token, topic, notification, relaunch. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppRun {
    private ActivityController<MessagingUnityPlayerActivity> app;

    @Before
    public void startApp() {
        // The controller is kept so tests can read the activity and also push new intents into it.
        app = AppRun.launch();
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheApp() {
        Bundle message = new Bundle();
        message.putString(RemoteMessage.KEY_TITLE, "Event starts");
        message.putString(RemoteMessage.KEY_BODY, "Double gems today");
        // The service is created through Robolectric and called directly, and the notification is
        // read at once, so it must already be posted when this call returns.
        Robolectric.buildService(FbMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification the shadow recorded, so nothing else may post one
        // during launch.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Event starts", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Double gems today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Program", shown.getChannelId());
        assertEquals(R.drawable.fluffy_notification_icon, shown.getSmallIcon().getResId());
        // The PendingIntent's saved intent is unwrapped to check that tapping reopens the main
        // activity.
        assertEquals(MessagingUnityPlayerActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void afterInitTheAppTopicIsSubscribedAndTheNewestTokenReachesTheServer() {
        // Subscription happens after init, so the test waits for the topic to appear before
        // asserting on it.
        AppRun.await(() -> FirebaseMessaging.topics.contains("esky_game_YOUR_GAME_ID_all_users"));
        assertTrue(FirebaseMessaging.topics.contains("esky_game_YOUR_GAME_ID_all_users"));
        assertEquals(FirebaseMessaging.token, RemoteConfig.getString("firebaseFcmToken", ""));

        Robolectric.buildService(FbMessagingService.class).create().get().onNewToken("refreshed-token");
        SdkCore.getInstance().enterGame("role-1", "Hero", 3);
        // The new token is checked in the payload of the tracking-open-server request that
        // enterGame sends next, not where onNewToken stored it.
        assertEquals("refreshed-token", AppRun.lastReceived("tracking-open-server").get("firebaseFcmToken"));
    }

    @Test
    public void aRelaunchWithAMessageIdIsForwarded() {
        // The intents list is static, so counts are taken relative to its size here.
        int before = MessageForwardingService.intents.size();
        app.newIntent(new Intent().putExtra("google.message_id", "m-42").putExtra("promo", "spring"));
        app.newIntent(new Intent().putExtra("promo", "no id"));

        // Only the relaunch with google.message_id is forwarded, so two relaunches add one entry.
        assertEquals(before + 1, MessageForwardingService.intents.size());
        Intent forwarded = MessageForwardingService.intents.get(before);
        // The forwarded intent gets the receive action and keeps the original extras, such as
        // promo.
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("m-42", forwarded.getStringExtra("google.message_id"));
        assertEquals("spring", forwarded.getStringExtra("promo"));
    }
}
