/*
 * Sends SDK requests to a local GameServer and checks both ends: the fields the server recorded
 * and what reached the HttpCallback. Each test sets the fluffy.server system property to a
 * server's base URL before building its request. The class-wide server serves the first two tests
 * and is stopped, with the property cleared, after all of them.
 */
package com.norlera.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import account.login.HttpCallback;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPathTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a server address does not stay in the JVM's properties for later test
        // classes.
        System.clearProperty("fluffy.server");
    }

    /** Starts the request as the SDK does and waits for its callback: a reply or an error. */
    static Object send(HttpRequest request) throws Exception {
        // Completed by whichever callback comes first, with the JSONObject or the Exception; a
        // later complete call is ignored, and get throws TimeoutException if neither comes within
        // 30 seconds.
        CompletableFuture<Object> result = new CompletableFuture<>();
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onResponse(HttpRequest request, JSONObject json) {
                result.complete(json);
            }

            @Override
            public void onError(HttpRequest request, Exception error) {
                result.complete(error);
            }
        });
        request.start();
        return result.get(30, TimeUnit.SECONDS);
    }

    @Test
    public void signedRequestReachesServerAndReplyReachesCallback() throws Exception {
        System.setProperty("fluffy.server", server.baseUrl());
        // The cast fails the test with ClassCastException if the request ended in onError instead.
        JSONObject reply = (JSONObject) send(ServerRequests.runTokenRequest("404", "no token"));

        // the server checked the signature and the token: a signature mismatch would be 40001
        assertEquals(40003, reply.getInt("resultCode"));
        // Nothing is cleared before this, so index 0 may be a request from the other token test;
        // that test sends the same account and token, so the checks hold either way.
        Map<String, String> seen = server.received("token").get(0);
        assertEquals("404", seen.get("accountId"));
        assertEquals("no token", seen.get("token"));
        assertEquals("android", seen.get("platform"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), seen.get("package"));
        assertFalse(seen.get("signature").isEmpty());
    }

    @Test
    public void aReplyCallbackThatThrowsIsNoFailedRequest() throws Exception {
        System.setProperty("fluffy.server", server.baseUrl());
        // Cleared so the count below covers only this test's requests.
        server.clearReceived();
        List<Object> calls = new CopyOnWriteArrayList<>();
        HttpRequest request = ServerRequests.runTokenRequest("404", "no token");
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onResponse(HttpRequest request, JSONObject json) {
                calls.add(json);
                throw new IllegalStateException("the game's reply handler failed");
            }

            @Override
            public void onError(HttpRequest request, Exception error) {
                calls.add(error);
            }
        });
        request.start();
        request.join(30_000);

        // Only the reply is recorded: the exception thrown from onResponse must not lead to an
        // onError call, and the server must see one request, not a second try.
        assertEquals(1, calls.size());
        assertEquals(1, server.received("token").size());
    }

    @Test
    public void serverDownGivesTheNetworkErrorText() throws Exception {
        // The base URL of this server is used only after stop(), when it no longer runs.
        GameServer down = GameServer.start(0);
        down.stop();
        System.setProperty("fluffy.server", down.baseUrl());

        Exception error = (Exception) send(ServerRequests.runGuestRequest());

        assertEquals(RuntimeEnvironment.getApplication().getString(com.lanvolor.enzb.R.string.fluffy_network_error),
                error.getMessage());
    }
}
