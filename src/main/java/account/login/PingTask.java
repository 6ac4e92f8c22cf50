/*
 * Runs the system ping command once per packet and scans its output for a reply's TTL and
 * round-trip time. One result per packet is collected into a PingResult stamped with the host and
 * start time. The callback then gets that result with a success status after all count pings, or,
 * if starting a process or waiting on it fails, with an error status and only the packets gathered
 * so far.
 */
package account.login;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings one host count times, one packet per ping process, and reports a PingResult holding one
 * SinglePackagePingResult per packet: the reply's delay (ms) and TTL, or CMD_STATUS_TIMEOUT. The
 * task's state is CMD_STATUS_SUCCESSFUL once every ping ran, CMD_STATUS_ERROR if one could not.
 */
public class PingTask implements Runnable {
    /**
     * Example: "ttl=64 time=12.3 ms" gives group 1 as TTL 64 and group 2 as delay 12.3.
     */
    public static final Pattern REPLY = Pattern.compile("ttl=(\\d+) time=([\\d.]+) ms");

    public static class Config {
        public final String host;
        public final int count;

        public Config(String host, int count) {
            this.host = host;
            this.count = count;
        }
    }

    public final Config config;
    public final ResultCallback callback;

    public PingTask(Config config, ResultCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        PingResult result = new PingResult(config.host, System.currentTimeMillis());
        try {
            for (int i = 0; i < config.count; i++) {
                // A packet becomes successful only if some output line matches REPLY, so a ping
                // without a reply line stays a timeout.
                SinglePackagePingResult packet = new SinglePackagePingResult(config.host).setStatus(PingStatus.CMD_STATUS_TIMEOUT);
                // "-c 1" sends one packet and "-W 1" limits the wait for its reply.
                Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", config.host});
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        Matcher reply = REPLY.matcher(line);
                        if (reply.find()) {
                            packet.ttl = Integer.parseInt(reply.group(1));
                            packet.delay = Float.parseFloat(reply.group(2));
                            packet.setStatus(PingStatus.CMD_STATUS_SUCCESSFUL);
                        }
                    }
                }
                // Output is read to its end before waiting, so the process cannot stall on a full
                // pipe.
                process.waitFor();
                result.getPingPackages().add(packet);
            }
        } catch (IOException | InterruptedException e) {
            callback.onResult(result, PingStatus.CMD_STATUS_ERROR);
            return;
        }
        callback.onResult(result, PingStatus.CMD_STATUS_SUCCESSFUL);
    }
}
