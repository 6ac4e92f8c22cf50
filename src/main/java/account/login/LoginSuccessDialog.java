/*
 * Shows a dialog that cannot be cancelled and announces a successful login, then slides it away.
 * The static show() builds the views, the dialog and its text, then schedules slideOut through
 * MainThread.postDelayedSeconds with 3. slideOutAndDismiss animates the float view upward and
 * dismisses the dialog when the animation ends. The static one-argument helpers forward to
 * instance methods and are called from the anonymous Runnable and listener. initViews must run
 * before showLoginSuccess, because loginNowTv and dialog are only assigned there.
 */
package account.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlera.ui_jp.UiJpHandler;

public class LoginSuccessDialog {
    /**
     * Target of the delayed Runnable. It starts the slide-out animation on the given instance.
     */
    public static void slideOut(LoginSuccessDialog loginSuccessDialog) {
        loginSuccessDialog.slideOutAndDismiss();
    }

    /**
     * The "body" container inside floatView. successView is added to it as a child.
     */
    public ViewGroup bodyView;
    public View floatView;
    public TextView loginNowTv;
    public Dialog dialog;

    /**
     * Inflated from the login-success layout. It holds login_now_tv and sits inside bodyView.
     */
    public View successView;

    public static void closeWindowLater(LoginSuccessDialog loginSuccessDialog) {
        loginSuccessDialog.closeLater();
    }

    public static Dialog getDialog(LoginSuccessDialog loginSuccessDialog) {
        return loginSuccessDialog.dialog;
    }

    public static void hideSuccessView(LoginSuccessDialog loginSuccessDialog) {
        loginSuccessDialog.hideSuccess();
    }

    public static void slideOutView(LoginSuccessDialog loginSuccessDialog) {
        // Forwards to showDefault. That method resolves through resetView and refreshLayout to
        // resetLayout, which calls the empty setupLayout.
        loginSuccessDialog.showDefault();
    }

    public static void slideOutWithValue(LoginSuccessDialog loginSuccessDialog,
            double dialog) {
        loginSuccessDialog.showCount(dialog);
    }

    /**
     * Each call builds a fresh instance and dialog. Nothing keeps a reference to it apart from the
     * pending Runnable and, later, the animator listener.
     */
    public static void show(Activity activity) {
        LoginSuccessDialog loginSuccessDialog = new LoginSuccessDialog();
        loginSuccessDialog.initViews(activity);
        loginSuccessDialog.showLoginSuccess();
    }

    public final void resetTiming() {
        applyTiming(973796L, 211659.0, 172620L);
    }

    public final void refreshLayout() {
        resetLayout();
    }

    public final void resetLayout() {
        setupLayout(260504, "fastApproaching832935", 690431L);
    }

    public final void syncStatus() {
        bindStatus(681116L, 959257.0);
    }

    public final void bindLoginNowView() {
        shiftDialogMixed(128971, "fumblingAttempt81679", 428117L);
        // The lookup runs on successView, so successView must already be inflated. The cast fails
        // if login_now_tv in that layout is not a TextView.
        loginNowTv = (TextView) ViewFinder.findView(successView, "login_now_tv");
        // Applies the flag value returned by UiStyleConfig.getCacheVersion to the TextView's
        // system UI visibility.
        loginNowTv.setSystemUiVisibility(UiStyleConfig.getCacheVersion());
    }

    public final void initViews(Activity activity) {
        // Goes through shiftDialogString, syncStatus and bindStatus to the empty emitStatus. No
        // view or field is read or written.
        shiftDialogMixedLong(988904L, 89665.0, "habitForming788620");
        LayoutInflater inflater = activity.getLayoutInflater();
        // Layouts are resolved by resource name at runtime through ViewFinder, not by R constants.
        floatView = ViewFinder.inflateLayout(inflater, "fluffy_view_jp_float_base3");
        successView = ViewFinder.inflateLayout(inflater, "fluffy_view_jp_account_login_success3");
        bodyView = (ViewGroup) ViewFinder.findView(floatView, "body");
        // Goes through shiftDialog, shiftDialogPair, prepareStatus and prepareStatusValue to the
        // empty applyStatus. No field changes.
        prepareDialog();

        bindLoginNowView();

        // The success content becomes visible only through this addView, inside floatView's body.
        bodyView.addView(successView);

        // The style id is also looked up by name, from the Activity's resources.
        dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "fluffy_dialog_custom_style"));
        // The dialog cannot be closed by an outside touch or by the back key. It only goes away
        // through the dismiss at the end of the animation.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(floatView);
        dialog.setCancelable(false);
    }

    public final void prepareDialog() {
        shiftDialog(157146L, "connectingDots383665");
    }

    public final void showCount(double emptyVoid) {
        scheduleAnimAt(371227L, emptyVoid);
    }

    public final void showDefault() {
        resetView();
    }

    public final void resetView() {
        refreshLayout();
    }

    public final void bindStatus(long count, double element) {
        emitStatus("quantumPhysics870155", "grandSlam110166");
    }

    public final void clearSuccessDouble(double count) {
        playEntrance();
    }

    public final void playEntrance() {
        shiftDialogWithTime(465682L, 716376L, "westEnd529361");
    }

    public final void closeLater() {
        closeWithCode(596624);
    }

    public final void hideSuccess() {
        clearSuccess();
    }

    public final void clearSuccess() {
        bindStatusInt(101755);
    }

    public final void showLoginSuccess() {
        emitStatusCode("thrillingAdventure493208", 187773);
        // dialog is checked for null here, but loginNowTv below is used without a check. Both come
        // from initViews.
        if (dialog != null)
            dialog.show();

        // Builds "【channel】message": the channel string from UiJpHandler, using the application
        // context, followed by the login_success string. For a channel text "X" and a message "Y",
        // the label reads 【X】Y.
        loginNowTv.setText(String.format("【%s】%s", UiJpHandler.getLoginChannelString(loginNowTv.getContext().getApplicationContext()), loginNowTv.getContext().getString(ResourceLookup.getStringId(loginNowTv.getContext(), "login_success"))));

        // The Runnable passes the enclosing instance to the static slideOut, because the anonymous
        // class calls through the outer class.
        MainThread.postDelayedSeconds(new Runnable() {
            @Override
            public void run() {
                slideOut(LoginSuccessDialog.this);
            }
        }, 3);
    }

    public final void scheduleAnim() {
        setupLayoutWithValue(375713L, 964287.0, "hiringProcess510608");
    }

    public final void slideOutAndDismiss() {
        setupLayoutInt(819408);
        // With one value, ObjectAnimator starts from the view's current translationY and moves it
        // to -300 pixels over 600 ms, which slides the whole float view up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(floatView, "translationY",
                new float[]{-300}).setDuration(600);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // hideSuccessView goes through hideSuccess, clearSuccess, bindStatusInt and
                // bindStatusText to the empty updateProgress. Views stay visible during the slide.
                hideSuccessView(LoginSuccessDialog.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // showCount(865553) goes through scheduleAnimAt and scheduleAnim to the empty
                // applyLayout, so only the dismiss below has an effect.
                slideOutWithValue(LoginSuccessDialog.this, 865553);
                if (getDialog(LoginSuccessDialog.this) != null) {
                    getDialog(LoginSuccessDialog.this).dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // An Android Animator calls onAnimationEnd after onAnimationCancel, so a cancelled
                // slide still reaches the dismiss. This path itself ends in the empty
                // shiftDialogWithTime.
                closeWindowLater(LoginSuccessDialog.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // With the default repeat count of zero, Android does not call onAnimationRepeat.
                slideOutView(LoginSuccessDialog.this);
            }
        });
        // start() must be called on a thread with a Looper. The Runnable posted through MainThread
        // runs this method.
        animator.start();
    }

    public final void prepareStatus() {
        prepareStatusValue(716212L, 132139.0);
    }

    public final void bindStatusInt(int value) {
        bindStatusText("fightingChance624661");
    }

    public final void refreshWithValue(double value) {
        refreshState();
    }

    public final void emitOffsets(String text, long value) {
        applyOffsets(684419, 931695, 442659);
    }

    public final void setupLayoutInt(int value) {
        setupOffsets(value, value);
    }

    public final void resetOffsets() {
        resetTiming();
    }

    public final void scheduleAnimAt(long time, double value) {
        scheduleAnim();
    }

    public final void setupLayoutWithValue(long time, double value, String text) {
        applyLayout(947927, value, text);
    }

    public final void shiftDialogMixedLong(long time, double value, String text) {
        shiftDialogString(text, time);
    }

    public final void shiftDialogString(String text, long time) {
        syncStatus();
    }

    public final void shiftDialogMixed(int code, String text, long time) {
        shiftDialogDoubles(137625.0, 552906.0);
    }

    public final void shiftDialogDoubles(double first, double second) {
        shiftDialogLong(182125L);
    }

    public final void shiftDialogLong(long time) {
        refreshWithValue(602103.0);
    }

    public final void emitStatusCode(String text, int code) {
        emitStatusValue(text, text, 533146.0);
    }

    public final void emitStatusValue(String first, String second, double value) {
        emitCode(value, 640860);
    }

    public final void emitCode(double value, int code) {
        emitOffsets("distortingTruth28672", 119008L);
    }

    public final void shiftDialog(long time, String text) {
        shiftDialogPair(237147, text, text);
    }

    public final void shiftDialogPair(int code, String first, String second) {
        prepareStatus();
    }

    public final void prepareStatusValue(long time, double value) {
        applyStatus(111595, "easternPromise650360");
    }

    public final void setupOffsets(int first, int second) {
        resetOffsets();
    }

    public final void bindStatusText(String text) {
        updateProgress(527584.0);
    }

    public final void closeWithCode(int code) {
        clearSuccessDouble(369441.0);
    }

    /**
     * This empty method is where the resetView path ends. Its arguments are not read.
     */
    public final void setupLayout(int code, String text, long time) {}

    public final void applyLayout(int code, double value, String text) {}

    public final void applyOffsets(int first, int second, int third) {}

    public final void applyStatus(int code, String text) {}

    public final void applyTiming(long first, double value, long second) {}

    public final void shiftDialogWithTime(long first, long second, String text) {}

    public final void emitStatus(String first, String second) {}

    public final void refreshState() {}

    public final void updateProgress(double value) {}
}
