/*
 * Answers two questions about the runtime environment: whether the device is Chrome OS with the
 * Android runtime, and whether the calling process is the app's main process, found by matching
 * its pid and name against the running process list. Alongside these sit check methods that pass
 * fixed arguments from one to the next without using them. isChromeOs and isProcessRunning each
 * start one such chain before doing their real work.
 */
package account.login;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

public abstract class EnvironmentChecks {
    /**
     * Returns whether the device reports the "org.chromium.arc" system feature,
     * i.e. Chrome OS running the Android runtime.
     *
     * @param context The present application context.
     * @return Whether or not the device is a Chrome OS running the Android run time.
     */
    public static boolean isChromeOs(Context context) {
        // Enters the chain checkLabeled, checkIndexed, runStartupChecks, checkDefault,
        // checkTagged, checkScoredLabel, checkCodedLabel and checkLabeledRange, which ends in
        // noOpNamed and has no effect on the result.
        checkLabeledTime("instrumentalMusic209328", 647684L);
        return context.getPackageManager().hasSystemFeature("org.chromium.arc");
    }

    public static boolean isProcessRunning(Context context, int pid, String processName) {
        // Runs runChecks, checkNamed, checkScaled, checkDelayed, checkTimed, checkWindowed,
        // checkRange and checkPair, ending in noOpCheck.
        runDeferredChecks();
        if (processName == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Stops at the first entry with the given pid, and a pid missing from the list falls
        // through to false. For example, if pid 1234 is listed under another name, the method
        // returns false at once without looking at later entries.
        for (ActivityManager.RunningAppProcessInfo appProc : processes) {
            if (appProc.pid == pid) {
                return appProc.processName.equals(processName);
            }
        }

        return false;
    }

    /**
     * Looks up the process name declared for this package in its ApplicationInfo, then checks that
     * the running process with this pid has that name. A failed lookup propagates as
     * NameNotFoundException.
     */
    public static boolean isMainProcess(Context context) throws PackageManager.NameNotFoundException {
        int pid = Process.myPid();
        String procName = getProcessName(context);
        return EnvironmentChecks.isProcessRunning(context, pid, procName);
    }

    // The check methods below only call each other and end in no-ops.
    public static void runStartupChecks() {
        checkDefault();
    }

    public static void runDeferredChecks() {
        runChecks();
    }

    public static void checkDelayed(long delay) {
        checkTimed(delay);
    }

    public static void checkNamed(String name) {
        checkScaled(385228.0);
    }

    public static void checkPair(String first, String second) {
        noOpCheck();
    }

    public static void checkDefault() {
        checkTagged("pastExperience697594");
    }

    public static void checkTagged(String tag) {
        checkScoredLabel(797669.0, tag, 73926.0);
    }

    public static String getProcessName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName;
    }

    public static void runChecks() {
        checkNamed("contrastingView921967");
    }

    public static void checkScaled(double scale) {
        checkDelayed(63064L);
    }

    public static void checkTimed(long time) {
        checkWindowed(time, 482948, 57769);
    }

    public static void checkWindowed(long time, int start, int end) {
        checkRange(time, time, time);
    }

    public static void checkRange(final long sampleRate, final long timeout, final long bufferSize) {
        checkPair("draftingLetter777021", "externalPressure78023");
    }

    public static void checkLabeledTime(String label, long time) {
        checkLabeled(label, label);
    }

    public static void checkLabeled(String label, String value) {
        checkIndexed(438666, 981658, 66670L);
    }

    public static void checkIndexed(int first, int second, long value) {
        runStartupChecks();
    }

    public static void checkScoredLabel(double score, String label, double weight) {
        checkCodedLabel(807149, label, 20885);
    }

    public static void checkCodedLabel(int code, String label, int flags) {
        checkLabeledRange(label, 739733L, 382764L);
    }

    public static void checkLabeledRange(String label, long start, long end) {
        noOpNamed(label);
    }

    public static void noOpCheck() {}
    
    public static void noOpNamed(String name) {}

}
