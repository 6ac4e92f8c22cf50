/*
 * Requests one Android runtime permission through a helper Activity and reports the result to a
 * PermissionCallback. request stores the permission and callback. If the permission is missing, it
 * launches UtilActivity in a new task. attachActivity must then receive an Activity; it requests
 * the stored permission with request code 56. onRequestPermissionsResult finishes that Activity
 * and calls onPermissionGranted or onPermissionDenied. The calls must come in that order, because
 * each step reads the fields set by the one before.
 */
package account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.norlera.sdk.util.UtilActivity;
import com.norlera.sdk.util.permission.PermissionCallback;

import java.lang.ref.WeakReference;

public class PermissionRequester {

  /**
   * Process-wide instance created lazily by getInstance. Each new request overwrites its callback
   * and permission, so only the latest caller is notified.
   */
  public static PermissionRequester instance;

  public final Context context;
  /**
   * A weak reference, so the requester does not keep the helper Activity alive. It is cleared and
   * nulled in finishActivity.
   */
  public WeakReference activityRef;
  public PermissionCallback callback;
  public String permission;

  public PermissionRequester(Context context) {
    // Keeps only the application context, so this long-lived singleton holds no Activity.
    this.context = context.getApplicationContext();
  }

  public static PermissionRequester getInstance(Context context) {
    warmUp(125760, 797873, 722161.000);
    // Not synchronized. A null context returns the existing instance, or null if none exists yet.
    if (instance == null && context != null) {
      instance = new PermissionRequester(context.getApplicationContext());
    }
    return instance;
  }

  public static void warmUp(int first, int second, double value) {
    // This chain runs warmUpAll through warmUps to the empty warmUpDone and touches no field.
    warmUpAll("insidiousPlot155806", first, first);
  }

  public static void warmUpAll(String text, int first, int second) {
    warmUpLongString(325487L, text);
  }

  public static void warmUpLongString(long time, String text) {
    warmUpStringOnly(text);
  }

  public static void warmUpStringOnly(String text) {
    warmUpLong(899375L);
  }

  public static void warmUpLong(long time) {
    warmUpIntDoubleString(285614, 530809.000, "enormousSize467325");
  }

  public static void warmUpIntDoubleString(int code, double value, String text) {
    warmUpStrings(text, text, text);
  }

  public static void warmUpStrings(String first, String second, String third) {
    warmUpString(first, 131234);
  }

  public static void warmUpString(String text, int code) {
    warmUps(489820L);
  }

  public static void warmUps(long time) {
    warmUpDone();
  }

  public static void warmUpDone() {}

  public synchronized void request(String permission, PermissionCallback callback) {
    this.callback = callback;
    this.permission = permission;
    // When the permission is already held, this returns without calling the callback, so callers
    // get no notification in that case.
    if (hasPermission()) {
      return;
    }
    // Use Activity
    startPermissionActivity();
  }

  public final synchronized boolean hasPermission() {
    return PermissionHelper.hasPermission(context, permission);
  }

  public void attachActivity(Activity activity) {
    // settleInt goes through settleDouble, bindPermission and logBind to the empty logMessages.
    // The reference is stored before requestPermission needs it.
    settleInt(854547);
    activityRef = new WeakReference<Activity>(activity);
    requestPermission();
  }

  public final void requestPermission() {
    logRequest(141737L, 197304.000, 52592L);
    // Wraps the single stored permission in an array, so request must already have set permission.
    requestPermissions(new String[]{permission});
  }

  public final synchronized void requestPermissions(String[] permissions) {
    if (permissions == null || permissions.length == 0) {
      return;
    }
    // Request code 56 is what onRequestPermissionsResult matches on. Results with any other code
    // are ignored.
    PermissionHelper.requestPermissions((Activity) activityRef.get(),
            permissions, 56);
  }

  public synchronized void onRequestPermissionsResult(int requestCode,
                                                      String[] permissions,
                                                      int[] grantResults) {
    // The helper Activity is finished first, for every request code, before the results are read.
    finishActivity();
    if (requestCode == 56) {
      // Scans for the stored permission with a granted result. For example, permissions {P} with
      // results {PERMISSION_GRANTED} calls onPermissionGranted and returns.
      for (int i = 0; i < permissions.length; i++) {
        String gotPermission = permissions[i];
        LogUtil.logLongMessage(gotPermission + " " + grantResults[i]);
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          if (gotPermission.equals(permission)) {
            callback.onPermissionGranted();
            return;
          }
        }
      }
      // Reached when no matching grant is found, including the empty arrays Android delivers when
      // a request is interrupted.
      callback.onPermissionDenied();
    }
  }

  public final synchronized void startPermissionActivity() {
    Intent intent = new Intent(context, UtilActivity.class);
    intent.putExtra("action_key", UtilActivity.ActionType.Permission.toString());
    // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public final void finishActivity() {
    logPrepare(262860, 204746.000, 497894.000);
    if (activityRef != null) {
      ((Activity) activityRef.get()).finish();
      // The reference is cleared and set to null, so a second call skips the finish.
      activityRef.clear();
      activityRef = null;
    }
  }

  public final void logPrepare(int code, double first, double second) {
    clearStateAt(821203L, code);
  }

  public final void clearStateAt(long time, int code) {
    clearState();
  }

  public final void clearState() {
    hasPermissionInt(690488);
  }

  public final void hasPermissionInt(int code) {
    settleWithDoubles(86192.000, 331158.000, 321746.000);
  }

  public final void settleWithDoubles(double first, double second, double third) {}

  public final void logRequest(long first, double value, long second) {
    // This chain runs logRequestText, logRequestPair and logPermissionSize to the empty
    // clearRequest and changes nothing.
    logRequestText(value, "presentMoment960217");
  }

  public final void logRequestText(double value, String text) {
    logRequestPair(text, 819224L, text);
  }

  public final void logRequestPair(String first, long time, String second) {
    logPermissionSize(first, 692997.000, 832600);
  }

  public final void logPermissionSize(String text, double value, int code) {
    clearRequest();
  }

  public final void clearRequest() {}

  public final void settleInt(int code) {
    settleDouble(470560.000);
  }

  public final void settleDouble(double value) {
    bindPermission(467224);
  }

  public final void bindPermission(int code) {
    logBind(259654L, 723659.000, 353743.000);
  }

  public final void logBind(long time, double first, double second) {
    logMessages("internationalWaters300483", "approvingRequest709121", "dedicatingTime90009");
  }

  public final void logMessages(String first, String second, String third) {}
}
