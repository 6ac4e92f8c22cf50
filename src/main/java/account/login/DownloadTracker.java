/*
 * Collects download progress reports and hands them, off the caller's thread, to per-download
 * BatchUploader queues. recordDownload gets the lazily created singleton and calls enqueueRecord,
 * which posts a RecordTask to a handler backed by a dedicated HandlerThread. That task builds a
 * DownloadEntry stamped with the current time and adds it to the uploader stored under the entry's
 * name_version key, creating a new uploader when none exists or the old one has stopped. The
 * entries map is the shared state, and RecordTask touches it only inside a block synchronized on
 * it. reportCdnError separately sends a cdnError event, and the remaining small helpers only call
 * one another and end in empty methods.
 */
package account.login;

import android.os.Handler;
import android.os.HandlerThread;

import com.norlera.sdk.network.ServerRequests;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that collects download progress records on a background handler thread.
 *
 * <p>Records are posted to the handler thread to avoid blocking callers and are grouped
 * by name and version, each group handed to a {@link BatchUploader}.</p>
 */
public class DownloadTracker {

    /**
     * Maps "name_version" keys to the BatchUploader collecting that download's records; declared
     * as a raw Map, so reads must cast back to BatchUploader.
     */
    public final Map entries = new HashMap<String, BatchUploader>();
    /**
     * Created on the first getInstance call and assigned only there, under the class lock.
     */
    public static DownloadTracker instance;
    public final Handler handler;
    {
        // Each DownloadTracker starts its own looper thread that is never quit, so creating
        // trackers only through getInstance keeps it to one such thread.
        HandlerThread handlerThread = new HandlerThread("count_time_handler_thread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Snapshot of one progress report, turned into JSON by toJson when its uploader asks for it.
     */
    public class DownloadEntry implements JsonSource{
        public final long startTime;
        public final String version;
        public final String name;
        public final float speed;
        public final long current;
        public final long size;

        public DownloadEntry(String name, String version, long size, long current, float speed, long startTime) {
            this.name = name;
            this.version = version;
            this.size = size;
            this.current = current;
            this.speed = speed;
            this.startTime = startTime;
        }

        /**
         * Grouping key that joins name and version with an underscore, e.g. "game" and "2.1" give
         * "game_2.1"; the trackTimed call before it ends in an empty method.
         */
        public String key() {
            trackTimed(DownloadTracker.this, 384253L, "galeForce312832", 187010L);
            return name + "_" + version;
        }

        @Override
        public JSONObject toJson() {
            trackLong(DownloadTracker.this, 248519L);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", name);
                jsonObject.put("version", version);
                // Numeric fields are written as strings through concatenation, so a size of 1024
                // becomes "1024", not a JSON number.
                jsonObject.put("size", size + "");
                jsonObject.put("current", current +"");
                jsonObject.put("speed", speed +"");
                // Whole seconds since the entry was created, truncated by integer division:
                // created 2500 ms ago gives "2". The clock is read when toJson runs, so a later
                // call gives a larger value.
                jsonObject.put("downloadTime", (System.currentTimeMillis() - startTime)/1000 +"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Returns at once; the record is built and filed later on the handler thread, in the order the
     * tasks were posted.
     */
    public final void enqueueRecord(String name, String version, long size, long current, float speed) {
        tickScaled(318072.0, 480975, "genericBrand783092");
        handler.post(new RecordTask(name, version, size, current, speed));
    }

    /**
     * Synchronized so concurrent first calls create only one tracker and therefore only one
     * handler thread.
     */
    public static synchronized DownloadTracker getInstance() {
        startLog();
        if (instance == null) {
            instance = new DownloadTracker();
        }
        return instance;
    }
    public static void reportStart() {
        logScaled(331767.0, 423191.0, 84710);
    }

    public static Map getEntries(DownloadTracker tracker) {
        return tracker.entries;
    }

    /**
     * Sends a "cdnError" customer event carrying the URL under the "er" parameter and starts the
     * returned request immediately; the logIds call before it has no effect.
     */
    public static void reportCdnError(String url) {
        logIds(875025, 803164l, 501032l);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("er", url);
        ServerRequests.trackCustomerEvent("cdnError", params).start();
    }

    public static void idleTick() {
        logIdPair(137570, 242630L);
    }

    public final void trackElapsed() {
        tickNamed(390485, "evaluatingResult536175", 68049L);
    }

    public static void logLong(long value) {
        noopLongInt(value, 534557);
    }

    public static void trackLong(DownloadTracker tracker, long value) {
        tracker.tickLongValue(value);
    }
    public static void logDelay(long value) {
        logStatus("believingIn197499", 278232, value);
    }
    public static void trackTimed(DownloadTracker tracker, long elapsed, String tag, long total) {
        tracker.tickLabeled(elapsed, tag,total);
    }
    public final void tickDefault(long value) {
        noopDoubleInt(721654.0, 179047);
    }
    public static void logLongDefault() {
        logLong(726479L);
    }
    public static void logStatus(String name, int code, long value) {
        logNamedLong(932105.0, name, value);
    }
    public static void logTrend(long value) {
        noopString("worryingTrend331111");
    }
    public static void logValue(double value) {
        logTrend(966496L);
    }

    /**
     * Static entry point for callers; same as getInstance().enqueueRecord with these arguments.
     */
    public static void recordDownload(String name, String version, long size, long current, float speed) {
        logAmount(213777, 883060.0);
        getInstance().enqueueRecord(name, version, size, current, speed);
    }

    /**
     * Start of a chain through tickPair, trackElapsed and tickNamed that ends in an empty method;
     * the other tick, log and track helpers below likewise only forward to one another and end in
     * empty noop methods.
     */
    public final void tickScaled(double d, int i, String s) {
        tickPair(i, i, d);
    }

    public final void tickPair(int i, int i1, double d) {
        trackElapsed();
    }

    public final void tickNamed(int i, String s, long l) {
        noopStringDoubleInt(s, 120409.0, i);
    }

    public final void tickDouble(double d) {
        tickMixed(d, 745497L);
    }

    public static void startLog() {
        reportStart();
    }

    public static void logCount(long value) {
        logValue(137467.0);

    }

    public final void tickLongValue(long value) {
        tickDouble(124085.0);
    }

    public final void tickMixed(double d, long l) {
        tickSwap(l, d);
    }

    public final void tickSwap(long l, double d) {
        noopLongLong(l, l);
    }

    public final void tickLabeled(long l, String s, long l1) {
        tickTriple(864590, l, 328949.0);
    }

    public final void tickTriple(int i, long l, double d) {
        tickPairText("electricCharge469438", "althoughTrue661951");
    }
    public final void tickPairText(String s, String s1) {
        tickDefault(933142L);
    }

    /**
     * Runnable that carries one report's values to the handler thread, where the DownloadEntry is
     * created.
     */
    public class RecordTask implements Runnable {
        public String name;
        public String version;
        public long size;
        public long current;
        public float speed;

        public RecordTask(String name, String version, long size, long current, float speed) {
            this.name = name;
            this.version = version;
            this.size = size;
            this.current = current;
            this.speed = speed;
        }

        @Override
        public void run() {
            // Locking the shared map makes the lookup, any replacement and the enqueue one step
            // relative to other code synchronizing on the same map.
            synchronized (getEntries(DownloadTracker.this)) {
                // startTime is taken here, when the task runs on the handler thread, not when
                // recordDownload was called.
                DownloadEntry downloadEntry = new DownloadEntry(name, version, size, current, speed, System.currentTimeMillis());
                BatchUploader batchUploader = (BatchUploader) getEntries(DownloadTracker.this).get(downloadEntry.key());
                // A stopped uploader is replaced rather than reused, so records arriving after a
                // batch finished go to a new uploader that overwrites the old map entry under the
                // same key.
                if (batchUploader == null || batchUploader.isStopped()) {
                    batchUploader = BatchUploader.startNew();
                    getEntries(DownloadTracker.this).put(downloadEntry.key(), batchUploader);
                }
                batchUploader.enqueue(downloadEntry);
            }
        }
    }

    public static void logScaled(double d, double d1, int i) {
        logText("computingPower295980");

    }

    public static void logText(String s) {
        logMeta(852814.0, s);
    }

    public static void logMeta(double d, String s) {
        logSpan(728322L, d, 867066L);
    }

    public static void logSpan(long l, double d, long l1) {
        logRange(d, d);
    }

    public static void logRange(double d, double d1) {
        logTagged("rightAnswer225585", 942765, 713226L);

    }

    public static void logTagged(String s, int i, long l) {
        logCounted(874421.0, l, i);

    }

    public static void logCounted(double d, long l, int i) {
        noopStringInt("invigoratingWalk933642", i);
    }

    public static void logAmount(int i, double d) {
        logDouble(d);
    }

    public static void logDouble(double d) {
        logDefault();
    }

    public static void logDefault() {
        logCode(331160, "exhibitingSkill990090");
    }

    public static void logCode(int i, String s) {
        idleTick();
    }

    public static void logIdPair(int i, long l) {
        logStamped(l, 520410.0, "underWater966506");
    }

    public static void logStamped(long l, double d, String s) {
        logLongDefault();
    }

    public static void logIds(int i, long l, long l1) {
        logNamedRange(l, l, "humanRace395922");

    }

    public static void logNamedRange(long l, long l1, String s) {
        logNamedValue(l, s, 164986.0);
    }

    public static void logNamedValue(long l, String s, double d) {
        logDelay(l);
    }

    public static void logNamedLong(double d, String s, long l) {
        logCount(l);
    }

    /**
     * Empty bodies; every helper chain in this class ends at one of these.
     */
    public static void noopString(String s) {
    }
    public static void noopLongInt(long l, int i) {
    }

    public static void noopStringInt(String s, int i) {
    }
    public final void noopDoubleInt(double d, int i) {
    }

    public final void noopLongLong(long l, long l1) {
    }

    public final void noopStringDoubleInt(String s, double d, int i) {
    }
}
