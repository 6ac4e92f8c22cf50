/*
 * Writes long messages to Logcat in 2000-character chunks, gated by a flag that is read lazily
 * from RemoteConfig and that showStartupNotice switches on while posting a toast with the app id,
 * sign key and host label. The other methods pass fixed arguments from one to the next, and each
 * such chain ends in an empty method, logMetrics or noop.
 */
package account.login;

import android.util.Log;
import android.widget.Toast;

public abstract class LogUtil {
    /**
     * Starts false. logLongMessage asks RemoteConfig for it only while it is false, and
     * showStartupNotice sets it true; nothing shown sets it back to false.
     */
    public static boolean loggingEnabled;

    public static void logTagged(String message, long delayMs) {
        logMessage(message);
    }

    public static void logSized(long size, String label) {
        logScaled(988347.0, size);
    }

    public static void logLongMessage(String value) {
        logSized(472950L, "interfaceDesign846132");
        // The remote lookup uses default false and runs only while the cached flag is false, so
        // once it comes back true later calls skip the lookup.
        if (!loggingEnabled) {
            loggingEnabled = RemoteConfig.getBoolean("abcdefghijklmnopqrst123", false);
        }
        if (!loggingEnabled) {
            return;
        }
        // Logcat truncates long lines, so the message is written in chunks of 2000 characters
        int start = 0;
        int end = 2000;
        int len = value.length();
        // With logging on, value must be non-null. For 4500 characters the pieces are [0,2000) and
        // [2000,4000), then [4000,4500) with a break. An empty string logs one empty line. The
        // loop stops after 100 passes, so text past 200,000 characters is never written.
        for (int i = 0; i < 100; i++) {
            if (len <= end) {
                Log.i("FluffyLog_10.3.274", value.substring(start, len));
                break;
            }
            Log.i("FluffyLog_10.3.274", value.substring(start, end));
            start = end;
            end += 2000;
        }
    }

    public static void logMessage(String unused) {
        logBatch(824403);
    }

    public static void logScaled(double ratio, long margin) {
        logEntire(margin);
    }

    public static void logEntire(long value) {
        logTagged("entireHistory69536", value);
    }

    public static void logTimestamp(long timeoutMs) {
        logTriple("efficientEngine780272", "eagerlyAwaiting550016", "excludingOption126156");
    }

    public static void logBatch(int value) {
        logLabelled(73174.0, "filingCabinet785352", 702915L);
    }

    public static void logLabelled(double ratio, String unused, long count) {
        dumpStartupState(count);
    }

    public static void logDefault() {
        logMetrics(260773, 306131.0);
    }

    public static void logRatio(int index, double ratio) {
        logKeyed("glassHouse522501", 801412L);
    }

    public static void logKeyed(String key, long value) {
        logNamed(key);
    }

    public static void logNamed(String key) {
        logCounted(key, 59156);
    }

    public static void logCounted(String key, int intervalMs) {
        logWeighted(530327.0, intervalMs, 69222.0);
    }

    public static void logWeighted(double value, int base, double factor) {
        logPair("compilingList213846", "educationalReform141764", 82431L);
    }

    public static void logPair(String first, String second, long value) {
        logIndexed(956354, value);
    }

    public static void logIndexed(int index, long delay) {
        logTimestamp(delay);
    }

    public static void logTriple(String first, String second, String third) {
        noop();
    }

    public static void showStartupNotice() {
        logRatio(982410, 480155.0);
        // The toast is posted to the main thread rather than shown from the calling thread.
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApplicationHolder.getAppContext(),
                        DeviceInfo.appId
                                + "："
                                + HostResolver.getSignKey()
                                + " ："
                                + HostResolver.getHostLabel(),
                        Toast.LENGTH_LONG).show();
            }
        });
        // The flag is set right after posting, so it can be true before the toast appears. It is
        // also written under the key logLongMessage reads.
        loggingEnabled = true;
        RemoteConfig.putBoolean("abcdefghijklmnopqrst123", true);
    }

    public static void dumpStartupState(long value) {
        logDefault();
    }

    public static void noop() {
    }

    public static void logMetrics(int startupCount, double avgStartupMs) {
    }
}
