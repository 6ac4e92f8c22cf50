/*
 * Checks runtime permissions and shows dialogs that either explain a denial or send the user to
 * the app's details page or the exact-alarm settings screen. The platform work is done by
 * hasPermission, requestPermissions, openAppSettings, requestExactAlarm and the two dialog
 * methods. All but requestPermissions first call into a chain of dispatch, handle and log helpers,
 * which only call one another, return nothing and end in an empty method. requestExactAlarm reads
 * and clears the static alarmPromptPending flag, so its first call behaves differently from later
 * ones.
 */
package account.login;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norlera.sdk.util.permission.PermissionCallback;

/**
 * Static helpers for runtime permission checks and for the dialogs that send the user to system
 * settings. Every dialog is built inside a Runnable posted through MainThread, using the Activity
 * returned by ApplicationHolder.resolveActivity().
 */
public abstract class PermissionHelper {
    /**
     * True from class load until the first requestExactAlarm call registers its resume listener,
     * then false for the rest of the process's life.
     */
    public static Boolean alarmPromptPending;

    static {
        alarmPromptPending = true;
    }

    public static void init() {
        noop();
    }

    /**
     * Leads through scheduleRetry, waitForResult, logAndRetry, handleDouble, handleMixed and
     * checkAndRequest to the empty ignoreInt; the argument is never read.
     */
    public static void requestAlarmLater(long l) {
        scheduleRetry();
    }

    /**
     * The literal types select dispatch(int, int, long), whose chain passes through runDefault and
     * showDetails and stops at the empty ignoreDefault.
     */
    public static void showStoragePrompt() {
        dispatch(412519, 282110, 616440L);
    }

    /**
     * Shows a non-cancelable notice that a permission was denied; its only button carries the
     * cancel label, just dismisses the dialog and reports nothing back to the caller.
     */
    public static void showPermissionDialog() {
        showMessage("footPrint55616");
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Context context = ApplicationHolder.resolveActivity();
                new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert).setTitle(ResourceLookup.getStringId(context.getApplicationContext(), "fluffy_permission_alert_title")).setMessage(ResourceLookup.getStringId(context.getApplicationContext(), "fluffy_permission_denial_content")).setPositiveButton(ResourceLookup.getStringId(context.getApplicationContext(), "fluffy_permission_alert_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });
    }

    public static void clearPending() {
        resetRequests();
    }

    /**
     * Three doubles select dispatch(double, double, double), which goes through logPermission to
     * the empty ignoreLong.
     */
    public static void resetRequests() {
        dispatch(871691.0, 113490.0, 205702.0);
    }

    public static void scheduleRetry() {
        waitForResult(142815);
    }

    /**
     * The handleDoubleInts call ends in the empty ignoreInt and does not affect the answer, which
     * comes only from checkSelfPermission for the given context.
     */
    public static boolean hasPermission(Context context, String permission) {
        handleDoubleInts(910660.0, 808056, 312846);


        // A denied permission gives PERMISSION_DENIED.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static void logAndRetry(long l) {
        handleDouble(848708.0);
    }

    /**
     * Unlike showPermissionDialog, offers a settings button that dismisses the dialog and then
     * opens this app's details page, while the cancel button only dismisses. Neither button
     * reports a result, so a caller learns of a change only by checking again, for example with
     * hasPermission.
     */
    public static void showSettingsDialog() {
        dispatch("correlatingData600523", 991708.0, 240945);
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = ApplicationHolder.resolveActivity();
                new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert).setTitle(ResourceLookup.getStringId(activity.getApplicationContext(), "fluffy_permission_alert_title")).setMessage(ResourceLookup.getStringId(activity.getApplicationContext(), "fluffy_permission_alert_content")).setPositiveButton(ResourceLookup.getStringId(activity.getApplicationContext(), "fluffy_permission_alert_settings"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The application context is passed, not the Activity, so openAppSettings
                        // starts its intent from a non-Activity context.
                        openAppSettings(activity.getApplicationContext());
                    }
                }).setNegativeButton(ResourceLookup.getStringId(activity.getApplicationContext(), "fluffy_permission_alert_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });
    }

    public static void start() {
        init();
    }

    public static void waitForResult(int i) {
        logAndRetry(731142L);
    }

    /**
     * Opens the system details page for this package; Uri.fromParts gives a URI such as
     * package:com.example.app for a package of that name.
     */
    public static void openAppSettings(Context context) {
        process(640957, 116474, 858211);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag is required when starting an
        // activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void ignoreDefault() {
    }

    public static void checkAndRequest() {
        ignoreInt(20153);
    }

    public static void logPermission(String str) {
        ignoreLong(455488L);
    }

    /**
     * The long argument selects dispatch(int, long, int), which passes it as both longs to
     * dispatch(int, long, long) and then to process(double), ending at ignoreLong by way of
     * clearPending.
     */
    public static void waitForLong(long l) {
        dispatch(181174, l, 470247);
    }

    public static void process(double d) {
        clearPending();
    }

    /**
     * The literal types select dispatch(long, int, int); the chain goes through handleInt and
     * logInt to the empty ignoreDoubleInt.
     */
    public static void checkAlarmState() {
        dispatch(347639L, 334222, 435798);
    }

    /**
     * Results arrive in the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Three ints select dispatch(int, int, int), leading through handleLong and logDouble to
     * start, init and the empty noop.
     */
    public static void logDefault() {
        dispatch(715821, 405895, 901781);
    }

    public static void process(int i, int i2, int i3) {
        showStoragePrompt();
    }

    public static void logDouble(double d) {
        dispatch("disclosingInfo285416", 433314, "introducingMe255068");
    }

    public static void showDetails(String str, double d, long l) {
        dispatch(155370, 297948);
    }

    public static void logInt(int i) {
        dispatch("sinceThen937173", 508852L);
    }

    public static void showMessage(String str) {
        dispatch(str);
    }

    public static void handleLong(long l, int i, double d) {
        logDouble(d);
    }

    public static void handleInt(int i) {
        logInt(i);
    }

    /**
     * Reports through permissionCallback whether exact alarms may be scheduled. If they already
     * may, onPermissionGranted runs at once and no dialog appears. Otherwise a dialog offers the
     * system exact-alarm screen, and its cancel button reports onPermissionDenied. The settings
     * button reports nothing itself; the answer arrives later through the resume listener's
     * onResumed.
     */
    public static void requestExactAlarm(Context context, AlarmManager alarmManager, String message, PermissionCallback permissionCallback) {
        dispatch(885121L, "haltingProgress950222");
        // The resume listener is registered only on the first request
        if (alarmPromptPending.booleanValue()) {
            // The listener captures this first call's alarmManager and permissionCallback;
            // whenever its onResumed runs, it checks canScheduleExactAlarms again and reports
            // granted or denied to that callback.
            DataStore.getInstance().update(new ActivityStateListener() {
                @Override
                public void onResumed(Context context) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        LogUtil.logLongMessage("闹钟权限已申请");
                        permissionCallback.onPermissionGranted();
                        return;
                    }
                    LogUtil.logLongMessage("闹钟权限已拒绝");
                    permissionCallback.onPermissionDenied();
                }

                @Override
                public void onPaused(Context context) {
                }

                @Override
                public void onStopped(Context context) {
                }

                @Override
                public void onDestroyed(Context context) {
                }
            });
            alarmPromptPending = Boolean.valueOf(false);
        }
        // This check comes after registration, so on the first call the listener is in place even
        // when permission is already held and the method returns early.
        if (alarmManager.canScheduleExactAlarms()) {
            LogUtil.logLongMessage("闹钟权限已申请");
            permissionCallback.onPermissionGranted();
            return;
        }
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Context activityContext = ApplicationHolder.resolveActivity();
                new AlertDialog.Builder(activityContext, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle(ResourceLookup.getStringId(activityContext.getApplicationContext(), "fluffy_permission_alert_title")).setMessage(message).setPositiveButton(ResourceLookup.getStringId(activityContext.getApplicationContext(), "fluffy_permission_alert_settings"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        // Single top only. No new-task flag is
                        // set, so the context passed to requestExactAlarm must be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                }).setNegativeButton(ResourceLookup.getStringId(activityContext.getApplicationContext(), "fluffy_permission_alert_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel is the only path that reports denial directly; the settings path
                        // depends on the resume listener.
                        permissionCallback.onPermissionDenied();
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false).show();
            }
        });
    }

    public static void handleDoubleInts(double d, int i, int i2) {
        handleIntSingle(i);
    }

    public static void handleIntSingle(int i) {
        requestAlarmLater(973903L);
    }

    public static void handleDouble(double d) {
        handleMixed(737621L, 730205, d);
    }

    public static void handleMixed(long l, int i, double d) {
        checkAndRequest();
    }

    public static void dispatch(String str, double d, int i) {
        waitForLong(182022L);
    }

    /**
     * Passing l twice makes the call bind to dispatch(int, long, long) rather than back to this
     * overload.
     */
    public static void dispatch(int i, long l, int i2) {
        dispatch(i, l, l);
    }

    public static void dispatch(int i, long l, long l2) {
        process(585871.0);
    }

    public static void dispatch(double d, double d2, double d3) {
        logPermission("middleChild244827");
    }

    public static void dispatch(int i, int i2, long l) {
        dispatch(742580.0, 732524.0);
    }

    public static void dispatch(double d, double d2) {
        dispatch(12228L);
    }

    public static void dispatch(long l) {
        runDefault();
    }

    public static void runDefault() {
        showDetails("hydraulicSystem976376", 64124.0, 663212L);
    }

    /**
     * Forwards only the first int; the second is dropped.
     */
    public static void dispatch(int i, int i2) {
        dispatch(i, 285755.0, "digitalWorld63874");
    }

    public static void dispatch(int i, double d, String str) {
        ignoreDefault();
    }

    public static void dispatch(String str) {
        logDefault();
    }

    public static void dispatch(int i, int i2, int i3) {
        handleLong(746549L, i, 818405.0);
    }

    public static void dispatch(String str, int i, String str2) {
        start();
    }

    /**
     * Passing str twice and l selects dispatch(String, String, long), which goes through
     * dispatch(String, double, long) to checkAlarmState.
     */
    public static void dispatch(long l, String str) {
        dispatch(str, str, l);
    }

    public static void dispatch(String str, String str2, long l) {
        dispatch(str, 470628.0, l);
    }

    public static void dispatch(String str, double d, long l) {
        checkAlarmState();
    }

    public static void dispatch(long l, int i, int i2) {
        dispatch("evidentTruth305466", l, 386029.0);
    }

    public static void dispatch(String str, long l, double d) {
        handleInt(812745);
    }

    public static void dispatch(String str, long l) {
        ignoreDoubleInt(56135.0, 252755);
    }

    /**
     * These four methods, noop, ignoreInt, ignoreLong and ignoreDoubleInt, return at once and are
     * where the helper chains above stop.
     */
    public static void noop() {
    }

    public static void ignoreInt(int i) {
    }

    public static void ignoreLong(long l) {
    }

    public static void ignoreDoubleInt(double d, int i) {
    }
}
