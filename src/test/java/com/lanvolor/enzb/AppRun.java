package com.lanvolor.enzb;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.BeforeClass;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import account.login.SdkCore;
import account.login.DataStore;
import account.login.LoginPanel;
import com.norlera.ui_jp.UiJpLoginView;
import com.norlera.netanalysis.UCNetAnalysisManager;
import gameserver.GameServer;

/**
 * Starts the app as Android does, against the game server stand-in: Robolectric has created App
 * (and so started the SDK's init); time is let pass until init ends, then the launcher activity
 * is created. Robolectric's clock stands still unless it is advanced, so the wait advances it.
 */
public abstract class AppRun {
    public static GameServer server;

    /** Before Robolectric creates App. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = GameServer.start(0);
        }
        System.setProperty("fluffy.server", server.baseUrl());
    }

    /** Lets time pass, on the clock and for the app's threads, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void awaitInit() {
        await(() -> App.initLatch.getCount() == 0);
    }

    /** Init, then the launcher activity, as the device starts it. */
    public static ActivityController<MessagingUnityPlayerActivity> launch() {
        awaitInit();
        ActivityController<MessagingUnityPlayerActivity> controller =
                Robolectric.buildActivity(MessagingUnityPlayerActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The server's last request of that event. */
    public static Map<String, String> lastReceived(String event) {
        await(() -> !server.received(event).isEmpty());
        return server.received(event).get(server.received(event).size() - 1);
    }

    /** The server's first request of that event whose trackingCustomerEvent is name. */
    public static Map<String, String> received(String event, String name) {
        await(() -> server.received(event).stream().anyMatch(r -> name.equals(r.get("trackingCustomerEvent"))));
        return server.received(event).stream().filter(r -> name.equals(r.get("trackingCustomerEvent"))).findFirst().get();
    }

    @After
    public void endProcess() {
        newProcess();
    }

    /** A new process: the app's static state as Android would start it again. */
    public static void newProcess() {
        App.initLatch = new CountDownLatch(1);
        App.loginLatch = new CountDownLatch(1);
        App.initSuccess = false;
        App.cachedAccountId = "";
        App.cachedToken = "";
        SdkCore.getInstance().user = null;
        UCNetAnalysisManager.instance = null;
        ((UiJpLoginView) DataStore.getInstance().getLoginView()).listener = null;
        ReflectionHelpers.setStaticField(LoginPanel.class, "current", null);
        UnityPlayer.messages.clear();
        server.clearReceived();
        server.clearFailures();
    }
}
