/*
 * Shows a short Material snackbar with a given message over the current activity's content view.
 * showSnackbar first runs two helper chains that end in the empty notifyPairEmpty and
 * notifyDouble. Then, only if an activity is available, it posts the display work to the main
 * thread and logs the activity's class name. The other methods only forward fixed arguments to
 * each other.
 */
package account.login;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarHelper {
    public static void sendNotice(String text) {
        notifyCoded(404739L, 932254);
    }

    public static void queueNotice() {
        sendNoticeDefault();
    }

    public static void showSnackbar(final String message) {
        showMessage("softVoice996285");
        prepareSnackbar();
        // With no current activity at call time, nothing is posted or logged and the message is
        // dropped.
        if (ApplicationHolder.resolveActivity() != null) {
            MainThread.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The activity is looked up again here, so the runnable uses whichever
                    // activity is current when it runs, and shows nothing if none is.
                    Activity resolveActivity = ApplicationHolder.resolveActivity();
                    if (resolveActivity == null) {
                        return;
                    }
                    // android.R.id.content is the activity's root content frame, which
                    // Snackbar.make uses to find a parent to attach to.
                    FrameLayout frameLayout = resolveActivity.findViewById(android.R.id.content);
                    // The theme is set before Snackbar.make because the Material snackbar layout
                    // expects an AppCompat-based theme; the style id is looked up by name at run
                    // time.
                    resolveActivity.setTheme(ResourceLookup.getStyleId(ApplicationHolder.getAppContext(), "Theme.AppCompat.NoActionBar"));
                    // message is captured from the enclosing call, which is why the parameter is
                    // final.
                    Snackbar.make(frameLayout, message, Snackbar.LENGTH_SHORT).show();
                }
            });
            LogUtil.logLongMessage("adding snackbar view in " + ApplicationHolder.resolveActivity().getLocalClassName());
        }
    }

    public static void showMessage(String code) {
        notifyPair(225350L, 23366L);
    }

    public static void prepareSnackbar() {
        notifyFlush(660688L, 335457.0d, 570598L);
    }

    public static void sendNoticeDefault() {
        notifyWithCode(761940, "hyperLoop330746");
    }

    public static void showEmpty() {
        showDefault();
    }

    public static void notifyPair(long id, long salt) {
        notifyTriple("coatingSurface930606", "fundamentalTruth376992", 263069.0d);
    }

    public static void notifyTriple(String label, String prefix, double ratio) {
        notifySingle(821304L);
    }

    public static void notifySingle(long id) {
        notifyIndexed(13806, 363873, id);
    }

    public static void notifyIndexed(int code, int index, long id) {
        notifyScaled(id, id, 408340.0d);
    }

    public static void notifyScaled(long start, long end, double ratio) {
        notifyLabeled(ratio, start, "urbanLegend777695");
    }

    /**
     * label reaches sendNotice, which ignores it and continues to notifyCoded and the empty
     * notifyPairEmpty.
     */
    public static void notifyLabeled(double ratio, long id, String label) {
        sendNotice(label);
    }

    public static void notifyCoded(long id, int code) {
        notifyPairEmpty("exhilaratingRide327115", "idlingEngine793524");
    }

    public static void notifyFlush(long id, double count, long salt) {
        showEmpty();
    }

    public static void showDefault() {
        queueNotice();
    }

    public static void notifyWithCode(int code, String label) {
        notifyNumeric(584379.0d, code);
    }

    public static void notifyNumeric(double value, int code) {
        notifyDoubleLong(value, 290976L);
    }

    public static void notifyDoubleLong(double value, long id) {
        notifyDouble(value);
    }

    public static void notifyDouble(double value) {
    }

    public static void notifyPairEmpty(String label, String prefix) {
    }
}
