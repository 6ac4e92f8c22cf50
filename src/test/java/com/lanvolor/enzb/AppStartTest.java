/*
 * Launches the app through AppRun and checks how SDK initialisation ends. On success the server's
 * ipc settings are stored, the trackers start and a notification channel exists. On a failed ipc
 * reply, or one without its settings, Unity gets OnInitFailure with the reason. One test checks
 * that reading the install referrer asks the server for its settings again even when the referrer
 * service throws. After each test, print writes what Unity received and which events the server
 * got, to help read a failure.
 */
package com.lanvolor.enzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.login.SdkCore;
import account.login.InstallReferrerHelper;
import account.login.RemoteConfig;

/**
 * The app's start (README: the start command). It prints what reached Unity and what the server
 * received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppRun {
    @After
    public void print() {
        // JUnit runs a subclass's @After methods before the inherited endProcess, so these lists
        // are printed before newProcess clears them.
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
        // ipc is the init request; failing it with code 50001 and this message makes init end
        // unsuccessful and pass the message on to Unity.
        AppRun.server.failEvent("ipc", 50001, "server under maintenance");

        AppRun.launch();

        assertFalse(App.initSuccess);
        assertTrue(UnityPlayer.messages.contains("SDKManager.OnInitFailure(server under maintenance)"));
    }

    @Test
    public void aReferrerReadCutOffAfterSetupStillAsksTheServerForItsSettings() {
        AppRun.awaitInit();
        // Waits out the ipc request that init already made, then clears the log, so the check
        // below sees only the request caused by the referrer read.
        AppRun.await(() -> !SdkCore.getInstance().ipcRequesting);
        AppRun.server.clearReceived();

        // This client says it is ready but throws from getInstallReferrer, as when the referrer
        // service dies between setup and the read.
        InstallReferrerHelper.readInstallReferrer(new InstallReferrerClient() {
            public boolean isReady() { return true; }
            public void startConnection(InstallReferrerStateListener listener) { }
            public void endConnection() { }
            public ReferrerDetails getInstallReferrer() throws RemoteException {
                throw new RemoteException("referrer service died");
            }
        });

        // up to the settings' reply, so that it reaches no later test
        AppRun.await(() -> !AppRun.server.received("ipc").isEmpty() && !SdkCore.getInstance().ipcRequesting);
        assertFalse(AppRun.server.received("ipc").isEmpty());
    }

    @Test
    public void anInitReplyWithoutItsSettingsObjectReportsThatFailure() throws Exception {
        // With json removed from the ipc reply, init fails with "IPC return null json". The
        // finally restores it because the server keeps this settings object for the tests after
        // this one.
        Object settings = AppRun.server.settings().getJSONObject("ipc").remove("json");
        try {
            AppRun.launch();
        } finally {
            AppRun.server.settings().getJSONObject("ipc").put("json", settings);
        }

        assertTrue(UnityPlayer.messages.contains("SDKManager.OnInitFailure(IPC return null json)"));
    }
}
