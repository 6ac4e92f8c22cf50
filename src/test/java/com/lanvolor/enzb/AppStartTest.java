package com.lanvolor.enzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.login.RemoteConfig;

/**
 * The app's start (README: the start command). It prints what reached Unity and what the server
 * received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppRun {
    @After
    public void print() {
        System.out.println("Unity SDKManager received: " + UnityPlayer.messages);
        for (java.util.Map<String, String> request : AppRun.server.received()) {
            System.out.println("server received: " + request.get("event"));
        }
    }

    @Test
    public void appStartsAndSdkInitialises() throws Exception {
        MessagingUnityPlayerActivity activity = AppRun.launch().get();

        assertTrue(App.initSuccess);
        assertNotNull(UnityPlayer.current);
        // the server's settings are stored, the modules were told, the tracker started
        assertEquals(AppRun.server.settings().getJSONObject("ipc").optString("CSAMessageWord")
                .replace("${base}", AppRun.server.baseUrl()), RemoteConfig.get("CSAMessageWord"));
        assertTrue(AppsFlyerLib.started);
        assertTrue(FacebookSdk.isInitialized());
        assertFalse(AppRun.server.received("tracking-install").isEmpty());
        assertNotNull(activity.getSystemService(android.app.NotificationManager.class)
                .getNotificationChannel("fcm_default_channel"));
    }

    @Test
    public void initFailureReachesUnity() {
        AppRun.server.failEvent("ipc", 50001, "server under maintenance");

        AppRun.launch();

        assertFalse(App.initSuccess);
        assertTrue(UnityPlayer.messages.contains("SDKManager.OnInitFailure(server under maintenance)"));
    }
}
