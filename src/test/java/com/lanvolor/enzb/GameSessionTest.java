/*
 * Covers login and session reporting. A first launch logs in a guest and caches the account, and a
 * later launch in a fresh process logs the same account in by token. A refused token leaves the
 * cache empty and the login latch unreleased. The other tests send game events and progress
 * through App and SdkCore and look for them at the server, the tracking SDKs and Unity. The last
 * test checks that account deletion logs out and clears the stored last login.
 */
package com.lanvolor.enzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import account.login.SdkCore;
import account.login.PaymentManager;
import account.login.RemoteConfig;

/** Auto-login at start, the game's events and progress reports, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest extends AppRun {
    @Test
    public void firstStartLogsInAGuestAndTheNextStartTheSameAccountByToken() {
        AppRun.launch();
        String accountId = App.cachedAccountId;
        assertFalse(accountId.isEmpty());
        // A first start has no stored login, so the app calls guest exactly once.
        assertEquals(1, AppRun.server.received("guest").size());

        // the next start of the process: App again, then the launcher
        AppRun.newProcess();
        // newProcess resets the static fields but not the stored lastLoginUser, so running
        // onCreate again starts init as a restart. The launch then logs in by token without any
        // guest call, since clearReceived emptied the log.
        RuntimeEnvironment.getApplication().onCreate();
        AppRun.launch();

        assertEquals(accountId, App.cachedAccountId);
        assertEquals(accountId, AppRun.lastReceived("token").get("accountId"));
        assertTrue(AppRun.server.received("guest").isEmpty());
        assertFalse(App.cachedToken.isEmpty());
    }

    @Test
    public void aRefusedTokenCachesNoLogin() {
        AppRun.awaitInit();
        // This runs after init has finished, so the stored last login with a token the server
        // refuses is what the launch reads. The launch tries it by token but caches nothing.
        RemoteConfig.sync("lastLoginUser", "{\"accountId\":\"77\",\"token\":\"expired\"}");

        AppRun.launch();

        assertEquals("77", AppRun.lastReceived("token").get("accountId"));
        assertEquals("", App.cachedAccountId);
        // The latch is still at 1, so anything waiting on login stays blocked.
        assertEquals(1, App.loginLatch.getCount());
    }

    @Test
    public void gameEventsReachTheTrackersAndTheServer() {
        AppRun.launch();
        HashMap<String, String> values = new HashMap<>();
        values.put("stage", "3");

        App.trackEvent("stage_clear", values);
        // trackEvent and trackEvent2 reach different server events: tracking-customer-event and
        // tracking-customer-event-cp respectively.
        App.trackEvent2("stage_fail", values);

        Map<String, String> tracked = AppRun.received("tracking-customer-event", "stage_clear");
        // The data field carries the values map as JSON.
        assertEquals("{\"stage\":\"3\"}", tracked.get("data"));
        assertEquals("stage_fail", AppRun.lastReceived("tracking-customer-event-cp").get("trackingCustomerEvent"));
        assertTrue(AppsFlyerLib.events.stream().anyMatch(e -> e.name.equals("stage_clear")));
        assertTrue(FirebaseAnalytics.events.stream().anyMatch(e -> e.name.equals("stage_clear")));
    }

    @Test
    public void progressReportsReachTheServerAndUnity() {
        AppRun.launch();
        SdkCore analytics = SdkCore.getInstance();

        analytics.setServer("s1", "First");
        // a role name goes into each request as typed; "~~~" puts a '+' in the form field's Base64
        analytics.setRole("r9", "Hero~~~");
        analytics.enterGame("r9", "Hero~~~", 12);
        analytics.onRoleLevelUp(20);

        assertEquals("s1", AppRun.lastReceived("tracking-server").get("serverId"));
        assertEquals("Hero~~~", AppRun.lastReceived("tracking-role").get("roleName"));
        assertEquals("12", AppRun.lastReceived("tracking-open-server").get("level"));
        // The bind flag and openServerType arrive after the requests above, so they are awaited
        // rather than checked at once.
        AppRun.await(() -> UnityPlayer.messages.contains("SDKManager.OnOdmNeedBind(true)"));
        assertTrue(UnityPlayer.messages.contains("SDKManager.OnOdmNeedBind(true)"));
        AppRun.await(() -> PaymentManager.getInstance().openServerType == 1);
        assertEquals(1, PaymentManager.getInstance().openServerType);
        // Reaching level 20 sends a customer event named event_roleLevel20. received waits for it,
        // and its findFirst().get() throws if it never comes, which fails the test.
        AppRun.received("tracking-customer-event", "event_roleLevel20");
    }

    @Test
    public void accountDeletionLogsOut() {
        AppRun.launch();
        String accountId = App.cachedAccountId;

        SdkCore.getInstance().onAccountDeleted();

        assertTrue(UnityPlayer.messages.contains("SDKManager.OnAccountDeleted(" + accountId + ")"));
        assertTrue(UnityPlayer.messages.contains("SDKManager.OnLogout()"));
        // Deletion clears the stored last login, so no token login is left for the next start.
        assertEquals("", RemoteConfig.get("lastLoginUser", ""));
    }
}
