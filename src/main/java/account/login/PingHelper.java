/*
 * Traces network paths to a list of hosts using the system ping command on a background thread.
 * Callers fill the shared instance through setHosts and setListener, then call startPingAll. For
 * each host, the worker thread raises the TTL one round at a time through pingSingle, which
 * resolves the name and calls pingHost. pingHost runs two pings through runCommand and parses the
 * hop address and latency with regular expressions. The first address in each round's output goes
 * into addresses, and a host's trace ends when matchesKnownAddress finds the hop's address in that
 * set or a round yields null.
 */
package account.login;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingHelper {

    /**
     * Shared instance returned by getInstance, so hosts, listener and addresses carry over between
     * calls to startPingAll.
     */
    public static final PingHelper instance = new PingHelper();
    /**
     * Addresses pulled from the first ping line of each trace. A HashSet keeps one copy of each.
     * startPingAll empties it before each host, so an earlier host's address is no match for a
     * later one.
     */
    public final Set<String> addresses = new HashSet();
    /**
     * May be null; the worker checks it before each report, so results are then dropped.
     */
    public ResultListener listener;
    /**
     * Null until setHosts first runs; startPingAll starts nothing while it is null or empty.
     */
    public List hosts;

    public final int verbosity = 1;

    /**
     * onResult is called on the worker thread with the host and its IpTimeRecord hops in TTL
     * order, first hop first.
     */
    public interface ResultListener {
        void onResult(String host, List list);
    }

    /**
     * Static accessor the worker Runnable uses to reach this helper; getHosts, pingHostRound and
     * hasMatch likewise just forward to the given helper.
     */
    public static ResultListener getListener(PingHelper helper) {
        return helper.listener;
    }

    /**
     * Always returns the same static instance.
     */
    public static PingHelper getInstance() {
        logTag("externalPressure661660");
        return instance;
    }

    public static List getHosts(PingHelper helper) {
        return helper.hosts;
    }

    public final void resetDefaults() {
        logStatus("chemicalBond683457", 963714);
    }

    public final void logInfo(String message) {
        weighMetric(message, 87240L, 430937.0d);
    }

    public final void warmUp() {
        logTagged("happyChild314900", 609846, 745294.0d);
    }

    /**
     * Returns the first match of four digit runs joined by single characters anywhere in the text,
     * or an empty string when there is none.
     */
    public final String extractIpAddress(String text) {
        tickCounter(941030, 919457L);
        Matcher matcher = Pattern.compile("\\b\\d+.\\d+.\\d+.\\d+\\b").matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public final void refreshStats() {
        recordFailure(592075L, 313827, "curlingHair470118");
    }

    public final void handleError(String message) {
        checkIp();
    }

    /**
     * Blocks until the command exits. It then returns stdout with a newline after every line, so
     * "a" and "b" give "a\nb\n". It returns an empty string when stderr held bytes, on
     * IOException, or on interruption.
     */
    public final String runCommand(String command) {
        String result = "";
        try {
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
            // Counts only the stderr bytes already buffered after exit; if there are any, they are
            // read in one call, logged, and the stdout is discarded.
            int available = process.getErrorStream().available();
            if (available > 0) {
                byte[] errorBytes = new byte[available];
                process.getErrorStream().read(errorBytes);
                LogUtil.logLongMessage("Command error " + new String(errorBytes));
                process.destroy();
                return result;
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    stringBuilder.append(readLine).append("\n");
                } else {
                    // End of stream: the process is destroyed and the text returned even when
                    // empty; the empty case only adds a debug log.
                    process.destroy();
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        Log.d("TraceHandler", "ping: sbResult == null");
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return result;
        }
    }

    public final void prepareRun() {
        clearPending();
    }

    // The address that answered is on the lines after the first one of the ping output.
    public final String extractTargetIp(String output) {
        logHost("revolvingDoor709075");
        int firstLineEnd = output.indexOf("\n");
        if (firstLineEnd == -1) {
            return "";
        }
        String laterLines = output.substring(firstLineEnd);
        Matcher matcher = Pattern.compile("\\b\\d+.\\d+.\\d+.\\d+\\b").matcher(laterLines);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public final void checkNetwork() {
        emitWarning(874663, "underWater395507");
    }

    public void resetState() {
        warmUp();
    }

    public final void updateStatus() {
        measureRtt(561880, 943846L, 84322.0d);
    }

    /**
     * ttl is passed as -t, so the reply comes from the hop that many steps away.
     * Each run sends one packet (-c 1) and waits up to 10 seconds (-W 10). A second ping straight
     * to that hop's address supplies the latency. Returns null when the first ping printed
     * nothing.
     */
    public final IpTimeRecord pingHost(String host, int ttl) {
        initialize();
        logPair("longJourney641219", "thickBook987164");
        IpTimeRecord ipTimeRecord = new IpTimeRecord();
        String output = runCommand(String.format("ping -c 1 -W 10 -t %d ", Integer.valueOf(ttl)) + host);
        if (TextUtils.isEmpty(output)) {
            return null;
        }
        // Runs on the raw output of every round, so the set gathers the first address each round
        // prints, for matchesKnownAddress to compare against.
        addAddress(output);
        String hopIp = extractTargetIp(output);
        ipTimeRecord.setIp(hopIp);
        // Time stays as matched text such as "12.3 ms", or an empty string when the second ping
        // shows no latency.
        ipTimeRecord.setTime(extractLatency(runCommand("ping -c 1 -W 10 " + hopIp)));
        return ipTimeRecord;
    }

    public final void waitForNext() {
        scaleMetric(141736, "growingPain733099", 722615.0d);
    }

    public final void checkIp() {
        resetIp();
    }

    /**
     * Empty results are skipped, so the set never holds an empty string.
     */
    public final void addAddress(String output) {
        notifyProgress(667185.0d, 849320);
        String address = extractIpAddress(output);
        if (!TextUtils.isEmpty(address)) {
            this.addresses.add(address);
        }
    }

    public final void clearHosts() {
        flushLogs();
    }

    /**
     * Returns at once; each call starts its own thread, which walks hosts in list order and
     * handles one host at a time.
     */
    public void startPingAll() {
        computeScore(496750.0d, 504603.0d, 159765);
        List list = this.hosts;
        if (list != null && !list.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Trace each host hop by hop, raising the TTL until the host's own address answers.
                    for (String host : (List<String>) getHosts(PingHelper.this)) {
                        // Cleared per host, so only addresses seen while tracing this host can end
                        // its trace.
                        PingHelper.this.addresses.clear();
                        ArrayList hops = new ArrayList();
                        // Incremented before use, so the first round uses TTL 1 and the last at
                        // most TTL 30.
                        int ttl = 0;
                        boolean finished = false;
                        for (int attempt = 0; attempt < 30; attempt++) {
                            ttl++;
                            ListContainer container = PingHelper.pingHostRound(PingHelper.this, host, ttl);
                            // Null comes from a failed resolution or an empty first ping. Because
                            // finished is set here, the check after the loop is skipped, and this
                            // host gets no onResult call.
                            if (container == null) {
                                finished = true;
                                break;
                            }
                            // pingSingle puts exactly one record in each container it returns, so
                            // index 0 is this round's hop.
                            hops.add((IpTimeRecord) container.getItems().get(0));
                            if (PingHelper.hasMatch(PingHelper.this, container)) {
                                if (getListener(PingHelper.this) != null) {
                                    getListener(PingHelper.this).onResult(host, hops);
                                }
                                finished = true;
                            }
                            if (finished) {
                                break;
                            }
                        }
                        // Reached only after 30 rounds with neither a match nor a null, so the
                        // listener still gets all 30 hops.
                        if (!finished && getListener(PingHelper.this) != null) {
                            getListener(PingHelper.this).onResult(host, hops);
                        }
                    }
                    PingHelper.this.resetState();
                }
            }).start();
        }
    }

    /**
     * Finds a number with a fraction, optional whitespace and "ms"; "time=12.3 ms" gives "12.3
     * ms", and no match gives an empty string.
     */
    public final String extractLatency(String output) {
        applyDefaults(984936.0d, 328627);
        Matcher matcher = Pattern.compile("\\b\\d+.\\d+\\s*ms\\b").matcher(output);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public final void initialize() {
        beginScan();
    }

    public final void notifyEvent() {
        sendLog(159970L, 877370);
    }

    public static ListContainer pingHostRound(PingHelper helper, String host, int ttl) {
        return helper.pingSingle(host, ttl);
    }

    public final void processMetrics(int count, double value, long time) {
        updateStatus();
    }

    public final void logDefault() {
        tick();
    }

    public final void beginScan() {
        scheduleDelay(114702.0d);
    }

    public final void scheduleDelay(double delay) {
        waitForNext();
    }

    public static boolean hasMatch(PingHelper helper, ListContainer container) {
        return helper.matchesKnownAddress(container);
    }

    public final void logWarning(double value) {
        handleError("floodGate355118");
    }

    public final void logEvent(String message) {
        prepareOutput(291543, message, message);
    }

    public static void logDelay(long time) {
        logRatio(389697.0d);
    }

    public final void sendLog(long time, int count) {
        adjustRate(count, 300547.0d, count);
    }

    /**
     * Copies the given list into this helper's own list, replacing earlier hosts, and returns this
     * for chaining. A null list makes addAll throw NullPointerException.
     */
    public PingHelper setHosts(List list) {
        handleTimeout(469596L, 831851);
        if (this.hosts == null) {
            this.hosts = new ArrayList();
        }
        this.hosts.clear();
        this.hosts.addAll(list);
        return this;
    }

    public final void notifyProgress(double value, int count) {
        logEvent("diviningRod122164");
    }

    public final void clearPending() {
        notifyEvent();
    }

    public final void logPair(String first, String second) {
        dumpState(157008, 79580.0d, 189517.0d);
    }

    public final void logStatus(String message, int count) {
        logTimeout(660079L);
    }

    public final void logTimeout(long time) {
        idleTick(608232.0d, time);
    }

    /**
     * Returns this for chaining; the worker reads the field again at each report, so a listener
     * set during a run receives later reports.
     */
    public PingHelper setListener(ResultListener resultListener) {
        resetTimer();
        this.listener = resultListener;
        return this;
    }

    public static void logTag(String message) {
        logDelay(735944L);
    }

    public final void finishPing() {
        adjustBackoff(578870, 993634);
    }

    /**
     * True when any hop address in the container equals an entry in addresses; an empty set always
     * gives false.
     */
    public final boolean matchesKnownAddress(ListContainer container) {
        logMessage("firstImpressions555350");
        StringBuilder stringBuilder = new StringBuilder("Check ");
        for (IpTimeRecord ipTimeRecord : (List<IpTimeRecord>) container.getItems()) {
            stringBuilder.append(ipTimeRecord.getIp()).append(' ');
        }
        for (String address : this.addresses) {
            // Spaces around each address, so that 10.0.0.1 does not match inside 10.0.0.12.
            if (stringBuilder.toString().contains(" " + address + " ")) {
                return true;
            }
        }
        return false;
    }

    /**
     * ttl becomes the container's position and the TTL of the ping. A host name is resolved
     * afresh on every round. Resolution failure or an empty ping result gives null.
     */
    public final ListContainer pingSingle(String host, int ttl) {
        // Returns null on resolution failure or when pingHost returns null; otherwise a container
        // at position ttl holding one record.
        prepareRun();
        ListContainer listContainer = new ListContainer();
        listContainer.setPosition(ttl);
        List records = new ArrayList();
        // Hosts that NetworkUtils.isValidIpv4 rejects are replaced with the address from
        // resolveHostAddress before pinging.
        if (!NetworkUtils.isValidIpv4(host)) {
            try {
                host = NetworkUtils.resolveHostAddress(host);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return null;
            }
        }
        IpTimeRecord record = pingHost(host, ttl);
        if (record == null) {
            return null;
        }
        records.add(record);
        listContainer.setItems(records);
        return listContainer;
    }

    public final void applyOutput(double value) {
        resetOutput();
    }

    public final void recordLatency(long time) {
        finishPing();
    }

    public final void finalizeStats() {
        clearErrors();
    }

    public final void logHost(String host) {
        logRound(340882, 13867.0d, 957063L);
    }

    public final void resetTimer() {
        processMetrics(979447, 522003.0d, 527917L);
    }

    public final void handleTimeout(long time, int count) {
        refreshStats();
    }

    public final void recordFailure(long time, int count, String message) {
        applyOutput(515333.0d);
    }

    public final void measureRtt(int count, long time, double value) {
        flushBuffers();
    }

    public final void computeScore(double first, double second, int count) {
        updateMetric(first, first, 565666L);
    }

    public final void updateMetric(double first, double second, long time) {
        recordLatency(time);
    }

    public final void logMessage(String message) {
        logWarning(471946.0d);
    }

    public final void logTagged(String message, int count, double value) {
        logEntry(count, count, value);
    }

    public final void logEntry(int count, int index, double value) {
        logInfo("instructingClass438087");
    }

    public final void prepareOutput(int count, String first, String second) {
        finalizeStats();
    }

    public final void dumpState(int count, double first, double second) {
        checkNetwork();
    }

    public final void emitWarning(int count, String message) {
        logStub(message, count, 575267.0d);
    }

    public final void tickCounter(int count, long time) {
        resetDefaults();
    }

    public final void logRound(int count, double value, long time) {
        abortRound(count, time, "antarcticIce273115");
    }

    public final void abortRound(int count, long time, String message) {
        clearHosts();
    }

    public final void applyDefaults(double value, int count) {
        logSummary(743766L, 22912L, "droppingHint299955");
    }

    public final void logSummary(long first, long second, String message) {
        logCount(864549);
    }

    public final void logCount(int count) {
        logDefault();
    }

    public static void logRatio(double value) {
        logFallback("dischargingDuty548895", 256560, 359732L);
    }

    public static void logFallback(String message, int count, long time) {
        logSilent(time);
    }

    public static void logSilent(long time) {
        logTargets("incompleteSentence457361", "illuminatingPath145162");
    }

    public static void logTargets(String first, String second) {
        logKeyed(first, 327495.0d);
    }

    public static void logKeyed(String message, double value) {
        logMixed(message, 447721L, message);
    }

    public static void logMixed(String message, long time, String second) {
        logRange(28208.0d, 390756.0d);
    }

    public static void logRange(double first, double second) {
        logNoop(844693L);
    }

    public static void logNoop(long time) {}

    public final void flushBuffers() {}

    public final void flushLogs() {}

    public final void logStub(String message, int count, double value) {}

    public final void clearErrors() {}

    public final void resetIp() {}

    public final void resetOutput() {}

    public final void tick() {}

    public final void idleTick(double value, long time) {}

    public final void adjustRate(int count, double value, int index) {}

    public final void adjustBackoff(int count, int index) {}

    public final void scaleMetric(int count, String message, double value) {}

    public final void weighMetric(String message, long time, double value) {}
}
