/*
 * Sets up Firebase messaging once the shared DataStore reports that it is initialized. The static
 * block registers a listener whose onInitialized posts initMessaging to the main thread.
 * initMessaging subscribes the app to a per-app topic and fetches the current registration token.
 * That token, like the ones from FbMessagingService.onNewToken, is stored by saveFcmToken in
 * RemoteConfig under the firebaseFcmToken key.
 */
package com.norlera.fbmsg;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import account.login.SdkCore;
import account.login.DataStore;
import account.login.DeviceInfo;
import account.login.LogUtil;
import account.login.RemoteConfig;

public class FbMsgHandler {
    static {
        // This runs when the class is loaded, and because onUpdated is empty, only onInitialized
        // triggers the messaging setup.
        DataStore.getInstance().update(new DataStore.Listener() {
            @Override
            public void onInitialized() {
                // Posting to the main looper runs the Firebase calls on the main thread, whatever
                // thread delivered onInitialized.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initMessaging();
                    }
                });
            }

            @Override
            public void onUpdated() {
            }
        });
    }

    private static void initMessaging() {
        LogUtil.logLongMessage("初始化FCM");
        subscribeAllUsersTopic();

        // Fetching the token is asynchronous, so the listener fires later. A failed fetch is only
        // logged and leaves any token already cached in place.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            LogUtil.logLongMessage("Firebase messaging: Fetching FCM registration token failed, " + task.getException());
                            return;
                        }

                        String currentToken = task.getResult();
                        LogUtil.logLongMessage("FCM Token " + currentToken);
                        saveFcmToken(currentToken);
                    }
                });
    }

    public static void saveFcmToken(String token) {
        // Null or empty tokens return early, so an existing cached value is not overwritten.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // This literal key is the same value as FCM_TOKEN_CACHE_KEY.
        RemoteConfig.putString("firebaseFcmToken", token);
        LogUtil.logLongMessage("FCM Token cached");
    }

    private static void subscribeAllUsersTopic() {
        // Falls back to the second source when the first yields no app id.
        String appId = SdkCore.getInstance().getGameId();
        if (TextUtils.isEmpty(appId)) {
            appId = DeviceInfo.appId;
        }

        if (TextUtils.isEmpty(appId)) {
            LogUtil.logLongMessage("FCM subscribe skipped: appId empty");
            return;
        }

        // For example, an app id of 1234 gives the topic esky_game_1234_all_users. The
        // subscription result is only logged.
        final String topic = "esky_game_" + appId + "_all_users";
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (!task.isSuccessful()) {
                            LogUtil.logLongMessage("FCM subscribe topic failed: " + topic + ", " + task.getException());
                            return;
                        }
                        LogUtil.logLongMessage("FCM subscribe topic success: " + topic);
                    }
                });
    }

    public static final String FCM_TOKEN_CACHE_KEY = "firebaseFcmToken";
}
