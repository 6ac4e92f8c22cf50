/*
 * Finds the name of the current process and tells whether it is the app's main process.
 * getProcessName tries three sources in turn: the /proc cmdline file, the ActivityManager list of
 * running processes and a reflective read of the framework's ActivityThread. It keeps the first
 * non-empty answer, and each source returns an empty string on failure. isMainProcess compares
 * that name with the package name. The remaining methods only call one another through chains of
 * dispatch and track overloads that return nothing and end in empty methods.
 */
package account.login;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils {


    /**
     * Runs through bootstrap, mergeCounters, verifyState, clearCache, notifyListeners, syncState
     * and track(double), ending at the empty dispatch(long, double).
     */
    public static void init() {
        bootstrap();
    }

    /**
     * Returns the processName of the entry whose pid matches this process. An empty string comes
     * back when the service is missing, the list is null or empty, no entry matches, or any call
     * throws.
     */
    public static String getRunningProcessName(Context context) {
        dispatch(14745L, "softWind412828");


        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return "";
            }

            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos != null && processInfos.size() != 0) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                    if (appProcess.pid == pid && appProcess.processName != null) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * dispatch() selects dispatch(int, long, int) and continues through the double and long
     * overloads to the empty dispatch(double, int, int).
     */
    public static void refresh() {
        dispatch();
    }

    public static void scheduleTask() {
        dispatch(73844, 617385);
    }

    public static void rebuildIndex() {
        track("idlingEngine957512", 463356.0, 42087L);
    }

    public static void reload() {
        refresh();
    }



    /**
     * True only on an exact match. By default the main process is named after the package, so a
     * process declared as :remote, named com.example.app:remote, gives false. An empty name from
     * getProcessName also gives false.
     */
    public static boolean isMainProcess(Context context) {
        dispatch(213888);


        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        return packageName.equals(processName);
    }

    public static void verifyState() {
        clearCache();
    }

    public static void clearCache() {
        notifyListeners();
    }

    public static void flushLogs() {
        dispatch(984433, 307852, "deflectingBlame180949");
    }

    public static void syncState() {
        track(231752.0);
    }


    /**
     * Each later source runs only when the earlier ones returned empty; if all three fail, the
     * result is the empty string from the reflection path.
     */
    public static String getProcessName(Context context) {
        tagEvent("fixedRate290725", 485085.0, "evaluatingResult637610");


        String name = readProcCmdline(context);
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            name = getRunningProcessName(context);
            if (!TextUtils.isEmpty(name)) {

                return name;
            } else {
                return getProcessNameByReflection(context);
            }
        }
    }

    /**
     * The cmdline file holds NUL-separated arguments with the process name first. readLine splits
     * only at line breaks, and trim strips NUL and other characters up to space at both ends, so a
     * file holding com.example.app and a trailing NUL yields com.example.app.
     */
    public static String readProcCmdline(Context context) {
        dispatch(575516L, 720776.0, 204960L);


        try {
            int pid = android.os.Process.myPid();
            File file = new File("/proc/" + pid + "/cmdline");
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            // An empty file makes readLine return null and trim throw; the catch turns that into
            // an empty string.
            String line = bufferedReader.readLine().trim();
            bufferedReader.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void notifyListeners() {
        syncState();
    }

    public static void applyChanges() {
        flushLogs();
    }

    public static void bootstrap() {
        mergeCounters(512530L, 704778L);
    }

    // Reads the process name through the framework's hidden ActivityThread
    public static String getProcessNameByReflection(Context context) {
        dispatch(365660L);


        try {
            Context applicationContext = context.getApplicationContext();
            // getField sees only public fields, but it searches superclasses, so the field may be
            // inherited by the concrete application class; the later lookups use getDeclaredField,
            // which sees only that runtime class's own members.
            Field loadedApkField = applicationContext.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(applicationContext);
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            Method getProcessNameMethod = activityThread.getClass().getDeclaredMethod("getProcessName");
            return (String)getProcessNameMethod.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void dispatch(int i) {
        init();
    }

    public static void mergeCounters(long l, long l1) {
        verifyState();
    }

    public static void tagEvent(String s, double d, String s1) {
        adjustLimit(983821L, 541357);
    }

    public static void adjustLimit(long l, int i) {
        sampleRate("downloadingFile856412", i, i);
    }

    public static void sampleRate(String s, int i, int i1) {
        weighInt(20719.0, i);
    }

    public static void weighInt(double d, int i) {
        dispatch(189404L, i, 920111L);
    }

    public static void flush() {
        reload();
    }

    public static void flushCount(int i) {
        flushTagged(i, "fuzzyLogic778574");
    }

    /**
     * Passing i three times selects dispatch(int, int, int) rather than this method.
     */
    public static void flushTagged(int i, String s) {
        dispatch(i, i, i);
    }

    public static void dispatch(long l, int i, long l1) {
        track(150822.0, 278692.0);
    }

    public static void dispatch(String s, long l, String s1) {
        dispatch(987711.0, 828503.0, 804831.0);
    }

    public static void dispatch(double d, double d1, double d2) {
        track(197581);
    }

    public static void dispatch(long l, double d, long l1) {
        track(815435, "identicalTwin844786");
    }

    public static void dispatch(int i, int i1, int i2) {
        dispatch("hiddenAgenda292755", 597773.0, 686944L);
    }

    public static void dispatch(String s, double d, long l) {
        resetSession();
    }

    public static void dispatch(int i, String s) {
        dispatch(741457.0);
    }

    public static void dispatch(double d) {
        queue();
    }

    public static void dispatch(long l, String s) {
        rebuildIndex();
    }

    public static void dispatch(int i, int i1, String s) {
        scheduleTask();
    }

    public static void dispatch(int i, int i1) {
        dispatch(575586.0, "hybridVehicle450658", 653405.0);
    }

    public static void dispatch(double d, String s, double d1) {
        dispatch(694065L, s, 454748);
    }

    public static void dispatch(long l) {
        flush();
    }

    public static void dispatch() {
        dispatch(368117, 633396L, 608104);
    }

    public static void dispatch(int i, long l, int i1) {
        dispatch(462844.0, 633547.0);
    }

    /**
     * This overload, dispatch(long, double), dispatch(long, String, int), track(int) and queue
     * return at once and are where the helper chains stop.
     */
    public static void dispatch(double d, int i, int i1) {
    }

    public static void track(double d) {
        dispatch(408384L, d);
    }

    public static void dispatch(double d, double d1) {
        dispatch(519313L, 919451L, d);
    }

    public static void dispatch(long l, double d) {
    }

    public static void track(double d, double d1) {
        track(d, "fuzzyLogic842949", d);
    }

    public static void dispatch(long l, long l1, double d) {
        dispatch("goalOriented427736", l, 459239);
    }

    public static void track(double d, String s, double d1) {
        dispatch(s, 687782L, s);
    }

    public static void dispatch(String s, long l, int i) {
        dispatch(117023.0, i, i);
    }

    public static void dispatch(long l, String s, int i) {
    }

    public static void track(int i, String s) {
        flushCount(i);
    }

    public static void resetSession() {
        dispatch(161066, "impeccableTiming896159");
    }

    public static void track(String s, double d, long l) {
        applyChanges();
    }

    public static void track(int i) {
    }

    public static void queue() {
    }
}
