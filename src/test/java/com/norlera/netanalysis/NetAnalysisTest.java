package com.norlera.netanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanvolor.enzb.AppRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The network analysis the SDK starts at init, against the server's loopback host lists
 * (net_analysis and waitCheckIps are both ["127.0.0.1"]): real pings, real uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class NetAnalysisTest extends AppRun {
    /** The data of the uploads of that kind. */
    private static List<String> uploads(String kind) {
        return AppRun.server.received("tracking-customer-event").stream()
                .filter(r -> kind.equals(r.get("trackingCustomerEvent")))
                .map(r -> r.get("data")).collect(Collectors.toList());
    }

    /** A ping batch item: the host's 10 real replies (loopback answers every packet, TTL 64). */
    private static void assertLoopbackPings(String batch) throws Exception {
        JSONArray hosts = new JSONArray(batch);
        assertEquals(1, hosts.length());
        JSONObject host = hosts.getJSONObject(0);
        assertEquals("127.0.0.1", host.getString("target"));
        assertEquals("127.0.0.1", host.getString("targetIp"));
        assertEquals(0, host.getInt("packageLossRate"));
        assertEquals(64, host.getInt("ttl"));
        assertEquals(2, host.getInt("netStatus")); // Robolectric's connected mobile network
        JSONArray records = host.getJSONArray("records");
        assertEquals(10, records.length());
        for (int i = 0; i < records.length(); i++) {
            assertEquals("CMD_STATUS_SUCCESSFUL", records.getJSONObject(i).getString("status"));
            assertEquals(64, records.getJSONObject(i).getInt("ttl"));
            assertTrue(records.getJSONObject(i).getDouble("delay") > 0);
        }
    }

    @Test
    public void initUploadsAnalysisRouteAndPingOfTheLoopbackHosts() throws Exception {
        // The system's sticky connectivity broadcast, which Android hands to every new receiver.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        AppRun.launch();
        AppRun.await(() -> !uploads("netanalysis").isEmpty() && !uploads("net-traceroute").isEmpty()
                && !uploads("net-ping").isEmpty());

        assertLoopbackPings(uploads("netanalysis").get(0));
        assertLoopbackPings(uploads("net-ping").get(0));
        JSONObject route = new JSONObject(uploads("net-traceroute").get(0));
        assertEquals("127.0.0.1", route.getString("target"));
        assertEquals("127.0.0.1", route.getString("targetIp"));
        JSONArray hops = route.getJSONArray("result");
        assertEquals(1, hops.length());
        assertEquals("127.0.0.1", hops.getJSONObject(0).getString("ip"));
        assertTrue(hops.getJSONObject(0).getString("time").matches("\\d+\\.\\d+ms"));
    }

    /**
     * Each reachable network change measures again, and each ping batch waits for all its hosts:
     * ::1 has no IPv4 address, so it fails, in every round.
     */
    @Test
    public void eachNetworkChangeMeasuresAgainAndEachPingBatchHoldsAllItsHosts() throws Exception {
        JSONObject ipc = AppRun.server.settings().getJSONObject("ipc");
        Object waitCheckIps = ipc.get("waitCheckIps");
        ipc.put("waitCheckIps", "[\"127.0.0.1\",\"localhost\",\"::1\"]");
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            RuntimeEnvironment.getApplication().sendStickyBroadcast(change);
            AppRun.launch();
            AppRun.await(() -> uploads("net-ping").size() == 1);
            RuntimeEnvironment.getApplication().sendBroadcast(change);
            AppRun.await(() -> uploads("net-ping").size() >= 2);
        } finally {
            ipc.put("waitCheckIps", waitCheckIps);
        }

        assertEquals(2, uploads("netanalysis").size());
        assertEquals(2, uploads("net-ping").size());
        for (String batch : uploads("net-ping")) {
            assertEquals(2, new JSONArray(batch).length());
        }
    }

    /** No connectivity broadcast and no net_analysis list: the pings run on setHosts' own pool. */
    @Test
    public void withoutAnAnalysisListTheStartTracesAndPingsTheWaitCheckHosts() throws Exception {
        JSONObject ipc = AppRun.server.settings().getJSONObject("ipc");
        Object netAnalysis = ipc.remove("net_analysis");
        try {
            AppRun.launch();
            AppRun.await(() -> !uploads("net-traceroute").isEmpty() && !uploads("net-ping").isEmpty());
        } finally {
            ipc.put("net_analysis", netAnalysis);
        }

        assertLoopbackPings(uploads("net-ping").get(0));
        assertEquals(1, uploads("net-traceroute").size());
        assertTrue(uploads("netanalysis").isEmpty());
    }
}
