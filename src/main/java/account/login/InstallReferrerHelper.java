/*
 * Reads the Play install referrer and hands startup back to SdkCore. fetchInstallReferrer first
 * checks RemoteConfig for a stored appInstallTime. If none is found, it opens an
 * InstallReferrerClient, and an OK setup code goes through retryReferrer into readInstallReferrer.
 * That method stores the referrer URL and an encoded bundle of timing details. Success and the
 * handled failures all end in postReferrerCheck. The other static methods pass fixed values along
 * call chains that end in empty bodies.
 */
package account.login;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.net.URLEncoder;

/**
 * Holds only static methods and is never instantiated. The referrer values go into
 * RemoteConfig, and SdkCore is told to continue through postReferrerCheck.
 */
public abstract class InstallReferrerHelper {
    public static void readInstallReferrer(InstallReferrerClient referrerClient) {
        // Runs a helper chain that ends in the empty sendLongInt, so it reads and changes nothing
        // before the referrer is read.
        sendDelayedTriple(465715L, 816561L, 307469.0);
        try {
            try {
                // This is reached only after setup reported OK; getInstallReferrer throws
                // RemoteException if the service call fails, and that case is handled below.
                ReferrerDetails response = referrerClient.getInstallReferrer();
                String referrerUrl = response.getInstallReferrer();
                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                long appInstallTime = response.getInstallBeginTimestampSeconds();
                boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                // Server-side timestamps are read apart from the device-side ones above, and both
                // go into the bundle below.
                long referrerClickTimestampServerSeconds = response.getReferrerClickTimestampServerSeconds();
                long installBeginTimestampServerSeconds = response.getInstallBeginTimestampServerSeconds();
                String installVersion = response.getInstallVersion();
                
                // The raw referrer URL is stored as it is; only the details bundle below is
                // URL-encoded.
                RemoteConfig.putString("qwradslfkjalser", referrerUrl);

                String campaignOther;

                // Falls back to the error message when the details cannot be encoded
                try {
                    // Encoding the whole query turns '=' into %3D and '&' into %26, so the bundle
                    // is stored as one value; for example appInstallTime=5 becomes
                    // appInstallTime%3D5. %s writes the boolean as true or false and a null
                    // installVersion as the text null.
                    campaignOther = URLEncoder.encode(String.format("appInstallTime=%s&referrerClickTime=%d&instantExperienceLaunched=%s&installVersion=%s&installBeginTimestampServerSeconds=%d&referrerClickTimestampServerSeconds=%d", appInstallTime, referrerClickTime, instantExperienceLaunched, installVersion, installBeginTimestampServerSeconds, referrerClickTimestampServerSeconds), "UTF-8");
                } catch (Exception e) {
                    campaignOther = e.getLocalizedMessage();
                }

                RemoteConfig.putString("campaignOther", campaignOther);

                // The no-argument Handler binds to the calling thread's Looper, so onReferrerReady
                // later runs on that thread after the 2000 ms delay.
                Handler handler = new Handler();
                postReferrerCheck(handler, 2000);

            } catch (RemoteException e) {
                // On this path nothing is stored; onReferrerReady is still posted, so startup
                // continues without referrer data.
                e.printStackTrace();
                postReferrerCheck(new Handler(), 2000);
            }
        } finally {
            // This runs on success and on any exception, so the client is closed after one read;
            // only RemoteException is caught, so any other exception leaves here without posting
            // onReferrerReady.
            referrerClient.endConnection();
        }
    }

    /**
     * Only delegates to readInstallReferrer; it keeps no retry count and does not wait.
     */
    public static void retryReferrer(InstallReferrerClient referrerClient) {
        readInstallReferrer(referrerClient);
    }

    /**
     * Starts a helper chain ending in the empty sendDoubleInt, with no effect on state.
     */
    public static void scheduleReferrer() {
        sendDelayedLong(162831L);
    }

    /**
     * Returns before the referrer is read; the outcome arrives later through the listener
     * callback, which posts the check itself.
     */
    public static void fetchInstallReferrer(Context context) {
        startDouble(687425.0);

        try {
            // -1 is the default when no value is stored, so any stored value, including 0, counts
            // as known and skips the client.
            long appInstallTime = RemoteConfig.getLong("appInstallTime", -1L);
            if (appInstallTime != -1L) {
                Handler handler = new Handler();
                postReferrerCheck(handler, 2000);
                return;
            }

            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            // startConnection returns at once, and onInstallReferrerSetupFinished is called later
            // with the setup result.
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only OK leads to reading the referrer; every other code, listed or not,
                    // reaches the default branch and just schedules the check, so startup
                    // continues without data.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            retryReferrer(referrerClient);
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        default:
                            Handler handler = new Handler();
                            postReferrerCheck(handler, 2000);
                            break;
                    }
                }

                // A disconnect is ignored: no reconnect is tried and nothing is posted from here.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            // If building or connecting the client throws, onReferrerReady is still scheduled, so
            // startup continues without referrer data.
            e.printStackTrace();
            postReferrerCheck(new Handler(), 2000);
        }
    }

    /**
     * A null handler calls onReferrerReady synchronously on the current thread and ignores
     * delayMillis; otherwise the call is queued on the handler's thread after delayMillis
     * milliseconds. Every caller in this class passes a new Handler and 2000.
     */
    public static void postReferrerCheck(Handler handler, int delayMillis) {
        // Helper chain ending in the empty sendIntPair; it does not affect the post below.
        sendNamedInt("compressingFile527940", 459151);

        if (handler == null) {
            SdkCore.getInstance().onReferrerReady();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkCore.getInstance().onReferrerReady();
                }
            }, delayMillis);
        }
    }

    /**
     * Each method from here down forwards fixed or passed-through values to the next and ignores
     * the rest. The chains end in the empty sendDoubleInt, sendLongInt or sendIntPair, so none of
     * them reads or changes state.
     */
    public static void sendDelayedDouble(double v) {
        sendDelayedWithLabel(v, "illustriousCareer532845", 269640L);
    }

    public static void sendDelayedWithLabel(double v, String s, long v1) {
        scheduleReferrer();
    }

    public static void sendDelayedLong(long v) {
        startNamed("exploringWorld660953");
    }

    public static void sendDelayedPair(double v, double v1) {
        sendDoubleInt(v, 562769);
    }

    public static void sendDoubleInt(double v, int i) {
    }

    /**
     * Used by readInstallReferrer: goes through sendDelayedNamed, sendDelayedInt,
     * sendDelayedMixed, sendIntDouble, sendIntLongDouble, sendNamed, sendDefault and
     * sendLongDoubleString, and stops in the empty sendLongInt.
     */
    public static void sendDelayedTriple(long v, long v1, double v2) {
        sendDelayedNamed(v2, v2, "filterBubble806185");
    }

    /**
     * Used by fetchInstallReferrer: goes through start, sendDelayedDouble, sendDelayedWithLabel,
     * scheduleReferrer, sendDelayedLong, startNamed and sendDelayedPair to the empty
     * sendDoubleInt.
     */
    public static void startDouble(double v) {
        startLongInt(219564L, 320029);
    }

    public static void startLongInt(long v, int i) {
        start();
    }

    public static void sendDelayedNamed(double v, double v1, String s) {
        sendDelayedInt(394776);
    }

    public static void sendDelayedInt(int i) {
        sendDelayedMixed(261225.0, i, 182861.0);
    }

    public static void start() {
        sendDelayedDouble(873284.0);
    }

    public static void sendDelayedMixed(double v, int i, double v1) {
        sendIntDouble(i, v);
    }

    public static void startNamed(String s) {
        sendDelayedPair(504584.0, 655143.0);
    }

    public static void sendIntDouble(int i, double v) {
        sendIntLongDouble(i, 912258L, v);
    }

    public static void startIntInt(int i, int i1) {
        startLongString(433650L, "centralPark681596");
    }

    public static void sendIntLongDouble(int i, long v, double v1) {
        sendNamed("excellentWork304061");
    }

    public static void startLongString(long v, String s) {
        sendLongStringInt(v, s, 904062);
    }

    public static void sendNamed(String s) {
        sendDefault();
    }

    public static void sendDefault() {
        sendLongDoubleString(239857L, 764594.0, "afterGlow210516");
    }

    public static void sendLongDoubleString(long v, double v1, String s) {
        sendLongInt(v, 93718);
    }

    public static void sendLongInt(long v, int i) {
    }

    /**
     * Used by postReferrerCheck: reaches startIntInt, then startLongString, sendLongStringInt,
     * sendDoubleString, sendLongString and sendNamedLongNamed, and stops in the empty sendIntPair.
     */
    public static void sendNamedInt(String s, int i) {
        sendIntLongLong(i, 398637L, 557881L);
    }

    public static void sendIntLongLong(int i, long v, long v1) {
        sendIntLong(i, v);
    }

    public static void sendIntLong(int i, long v) {
        startIntInt(i, i);
    }

    public static void sendLongStringInt(long v, String s, int i) {
        sendDoubleString(562014.0, s);
    }

    public static void sendDoubleString(double v, String s) {
        sendLongString(494086L, s);
    }

    public static void sendLongString(long v, String s) {
        sendNamedLongNamed(s, v, s);
    }

    public static void sendNamedLongNamed(String s, long v, String s1) {
        sendIntPair(805650, 993858);
    }

    public static void sendIntPair(int i, int i1) {
    }
}
