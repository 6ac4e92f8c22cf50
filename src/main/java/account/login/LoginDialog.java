/*
 * Builds a loading dialog for login that the user cannot cancel, shows it, starts a token login
 * through a LoginActions listener, and closes the dialog when that listener reports a result or an
 * error. create runs initDialog and then bindLoginText; initDialog registers an anonymous
 * LoginViewListener before inflating views, and bindLoginText needs the loginButton that
 * initDialog sets. A login result closes the dialog after a delay and then runs or hands over the
 * action stored by runAfterLogin; an error closes it on the loading view's next message and
 * returns to the login screen. The other callbacks and helper methods lead only into call chains
 * whose last method has an empty body, so they change no field.
 */
package account.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlera.ui_jp.UiJpHandler;

/**
 * 登录加载弹窗
 */
public class LoginDialog {
    /**
     * Non-null from the end of initDialog until showError's posted runnable sets it back to null;
     * the result and error callbacks return early when it is null or not showing.
     */
    public Dialog dialog;
    /**
     * Set as the dialog's content; its "body" child receives loadingView.
     */
    public View floatRootView;
    public View loadingView;
    /**
     * Looked up inside loadingView, so it exists only after loadingView is inflated; bindLoginText
     * dereferences it without a null check.
     */
    public TextView loginButton;
    public ViewGroup bodyContainer;
    public LoginActions listener;
    /**
     * Last action given to runAfterLogin, where a later call replaces an earlier one; the delayed
     * close in showLoginResult reads it and may find it still null.
     */
    public Runnable pendingAction;
    /**
     * Set when the first showLoginResult schedules a close and never cleared here, so any later
     * result schedules nothing.
     */
    public boolean closeScheduled;

    /**
     * 创建并显示登录弹窗
     */
    public static void create(Activity activity, LoginActions listener) {
        // Initialize a new instance of the class
        LoginDialog dialog = new LoginDialog();

        // Create the dialog
        dialog.initDialog(activity, listener);

        // Show the dialog and bind the login button text
        dialog.bindLoginText();
    }

    /**
     * The listener must be non-null, because bindListener calls setViewListener on it straight
     * away and would throw otherwise.
     */
    public final void initDialog(Activity activity, LoginActions listener) {
        // The chain from here runs through retryAfter, showMessageCode and updateRange to the
        // empty onShow.
        prepareLayout(848668, "concerningMatter353885");

        // Bind callback to receive login events
        bindListener(listener);

        // Create the dialog's content
        LayoutInflater inflater = activity.getLayoutInflater();
        // loadingView must be inflated before initLoginButton runs two steps later, because the
        // button is found inside it.
        floatRootView = ViewFinder.inflateLayout(inflater, "fluffy_view_jp_float_base3");
        loadingView = ViewFinder.inflateLayout(inflater, "fluffy_view_jp_account_login_loading3");

        // Add the content to the dialog
        bodyContainer = (ViewGroup) ViewFinder.findView(floatRootView, "body");
        // Ends at the empty onEnd through showCode, logMessage, hideAll and onPair.
        setupBodyLayout();
        initLoginButton();
        // The loading view is the only child this code adds to the body container.
        bodyContainer.addView(loadingView);

        // Create core dialog
        dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "fluffy_dialog_custom_style"));
        // With touch-outside and back-key cancel both off, the dialog closes only through the
        // dismiss calls in showLoginResult and showError.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(floatRootView);
        dialog.setCancelable(false);
    }

    public final void initLoginButton() {
        // Leads through logTask, resetView and prepareData to the empty onSample.
        handleRetry(251623, 686236);

        // Get a reference to the login button
        loginButton = (TextView) ViewFinder.findView(loadingView, "login_now_tv");
        // The value from UiStyleConfig.getCacheVersion() is passed straight through as the
        // button's system UI visibility flags.
        loginButton.setSystemUiVisibility(UiStyleConfig.getCacheVersion());
    }

    public final void bindLoginText() {
        // Ends at the empty onProgress through onIndex, sendRequest and onTick.
        scheduleLoad(201382L);

        // Show the dialog
        if (dialog != null) {
            dialog.show();
        }

        // Token login starts only after show, so callbacks it triggers find the dialog showing and
        // pass the isShowing checks in showLoginResult and showError.
        if (listener != null) {
            listener.loginWithToken();
        }

        // Show the login channel and the localised button text on the button
        TextView textView = loginButton;
        // The channel string is read with the application context and the button text with the
        // view's own context.
        Context context = textView.getContext();
        String loginChannel = UiJpHandler.getLoginChannelString(context.getApplicationContext());
        String loginButtonText = context.getString(ResourceLookup.getStringId(loginButton.getContext(), "login_btn"));
        // For a channel string "C" and button text "T", the label becomes 【C】T.
        textView.setText(String.format("【%s】%s", loginChannel, loginButtonText));
    }

    /**
     * Listens for changes in login state and handles the updates
     */
    public final void bindListener(LoginActions listener) {
        // Ends at the empty onScale through finishFlow, fetchData and showCodeText.
        checkAccount(834142L, "wildNature521917", 81593);
        // Stored before registration so the runnables below can reach it through
        // LoginDialog.this.listener.
        this.listener = listener;
        listener.setViewListener(new LoginViewListener() {

            @Override
            public void showLoading() {
                // showLoading, hideLoading, showMessage, showPasswordResetSent and showEmail each
                // enter a helper chain that ends in an empty method, and none passes its arguments
                // on.
                LoginDialog.this.prompt("dictatingTerm682143");
            }

            @Override
            public void hideLoading() {
                LoginDialog.this.notifyLoginResult();
            }

            @Override
            public void showMessage(String message) {
                LoginDialog.this.showSoftError();
            }

            @Override
            public void showPasswordResetSent() {
                LoginDialog.this.onSuccess("middleAges212507", 938564L);
            }

            @Override
            public void runAfterLogin(Runnable action) {
                // The helper chain ends at the empty clearUiFlags, so the only effect of this
                // callback is storing the action.
                LoginDialog.this.onMulti(726533.0, "foundationStone337211", "steelBridge687607");

                // Keep the action to run once the dialog has closed
                LoginDialog.this.pendingAction = action;
            }

            @Override
            public void showLoginResult(String email, final String accountId) {
                LoginDialog.this.onLoginStart(34260.0, "bitingCold757464");

                if (LoginDialog.this.dialog == null || !LoginDialog.this.dialog.isShowing()
                        || LoginDialog.this.closeScheduled) {
                    return;
                }
                // Set before posting so that a second result arriving during the delay returns at
                // the guard above.
                LoginDialog.this.closeScheduled = true;

                // The 2 is given to MainThread.postDelayedSeconds as the delay for this close.
                MainThread.postDelayedSeconds(new Runnable() {
                    @Override
                    public void run() {
                        // Close the dialog
                        if (LoginDialog.this.dialog != null) {
                            // Detaching first stops the listener from calling back into this
                            // dialog once it is dismissed.
                            LoginDialog.this.listener.setViewListener(null);
                            LoginDialog.this.dialog.dismiss();
                        }

                        // Run the pending action, or hand it over to the listener
                        if (LoginDialog.this.pendingAction != null && LoginDialog.this.listener.isAccountBound()) {
                            // This branch leaves dialog non-null but not showing. Later
                            // showLoginResult or showError calls then stop at their isShowing check.
                            MainThread.runInThread(LoginDialog.this.pendingAction);
                        } else {
                            // Reached when no action was stored or isAccountBound returns false;
                            // pendingAction may be null here and is passed on as it is.
                            LoginDialog.this.listener.showLoggedInView(LoginDialog.this.pendingAction);
                        }
                    }
                }, 2);
            }

            @Override
            public void showError(String message) {
                LoginDialog.this.syncTime(391704L, 655853L);
                if (LoginDialog.this.dialog == null || !LoginDialog.this.dialog.isShowing()) {
                    return;
                }

                // Posting to loadingView defers the close to the view's message queue rather than
                // to a timed delay.
                LoginDialog.this.loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Remove the dialog window
                        if (LoginDialog.this.dialog != null) {
                            LoginDialog.this.listener.setViewListener(null);
                            LoginDialog.this.dialog.dismiss();
                        }

                        // Sends the user back to the login view after the dismiss.
                        LoginDialog.this.listener.showLogin();
                        // Nulling the dialog makes later showLoginResult and showError calls
                        // return at their null check.
                        LoginDialog.this.dialog = null;
                    }
                });
            }

            @Override
            public void showEmail(String email, String accountId) {
                LoginDialog.this.onRange(736486.0, 348120.0);
            }
        });
    }

    public final void refreshStatus() {
        announceState();
    }

    /**
     * Passes a fixed string to processInput, which hands it to the empty onRect.
     */
    public final void announceState() {
        processInput("mediterraneanSea166960");
    }

    public final void notifyLoginResult() {
        showInfo(230750.0, "quickFox582804");
    }

    public final void showSoftError() {
        showSlot("fanaticBelief995817", 68610);
    }

    /**
     * text and duration are ignored; the chain goes through showRetry, onPartial and beginLogin to
     * the empty onInterval.
     */
    public final void onSuccess(String text, long duration) {
        showRetry(492781);
    }

    public final void setupBodyLayout() {
        showCode(478985);
    }

    public final void prompt(String text) {
        onCombined(705315.0, 101815L, 921653);
    }

    public final void syncTime(long start, long end) {
        onResume(691827.0, "detectingChange239275");
    }

    public final void hideAll() {
        onPair(661251, 655596.0);
    }

    /**
     * Ignores its arguments; onWeighted calls pollStatus, which reaches the empty clearUiFlags
     * through resetFlags.
     */
    public final void onMulti(double value, String text, String label) {
        onWeighted(734065, 1480, value);
    }

    public final void showRetry(int count) {
        onPartial("disqualifyingFoul95907", "browsingWeb91", 809902.0);
    }

    public final void onPartial(String text, String label, double value) {
        beginLogin(432830, text, 308822);
    }

    public final void checkAccount(long id, String text, int code) {
        finishFlow(id);
    }

    /**
     * Passes id as both the first and last argument to showCodeText, which calls the empty
     * onScale.
     */
    public final void fetchData(int id, String text) {
        showCodeText(id, text, id);
    }

    public final void onHide() {
        onSelect("growingConcern233298", 13057);
    }

    public final void clearUiFlags() {

    }

    public final void resetFlags() {
        clearUiFlags();
    }

    public final void logMessage(String text) {
        hideAll();
    }

    public final void processInput(String text) {
        onRect(text, 343346.0, 536090.0);
    }

    public final void onScale(double start, double end) {
    }

    public final void onStart() {
    }

    /**
     * text reaches showMessage, which ignores it and calls reset, ending at the empty onStart.
     */
    public final void showInfo(double value, String text) {
        showMessage(text);
    }

    public final void resetView(String text) {
        prepareData(text, text, 668494.0);
    }

    public final void handleRetry(int id, int code) {
        logTask(id, "appreciatingArt114795", id);
    }

    public final void showCode(int code) {
        logMessage("generatingPower388269");
    }

    public final void onTick(double value, int count) {
        onProgress(value);
    }

    public final void finishFlow(long id) {
        fetchData(275463, "hedgeFund382421");
    }

    public final void onBack() {
    }

    public final void logTask(int id, String text, int code) {
        resetView(text);
    }

    public final void onSample(long duration, double value, int count) {
    }

    public final void prepareData(String text, String label, double value) {
        onSample(346814L, value, 620503);
    }

    public final void reset(int id, double value) {
        onStart();
    }

    public final void startTask(int id, int code) {
        onCancel();
    }

    public final void onEnd() {

    }

    public final void onRect(String text, double start, double end) {
    }

    public final void onIndex(int index) {
        sendRequest(272643L);
    }

    public final void scheduleLoad(long delay) {
        onIndex(999905);
    }

    public final void executePending(double start, double end) {
        onBack();
    }

    /**
     * Passes count three times to onTriple, which forwards only the first to the empty onTyped.
     */
    public final void onLabel(double value, int count, String text) {
        onTriple(count, count, count);
    }

    public final void onResume(double value, String text) {
        onHide();
    }

    public final void showCodeText(int id, String text, int code) {
        onScale(556239.0, 312760.0);
    }

    public final void onShow() {

    }

    public final void beginLogin(int id, String text, int code) {
        onInterval(894884L, 884451L);
    }

    public final void onInterval(long start, long end) {
    }

    public final void sendRequest(long id) {
        onTick(90678.0, 743069);
    }

    public final void pollStatus(long timestamp) {
        resetFlags();
    }

    public final void onTriple(int first, int second, int third) {
        onTyped(first);
    }

    /**
     * count fills both startTask arguments; startTask ignores them and ends at the empty showHome
     * through onCancel.
     */
    public final void showSlot(String text, int count) {
        startTask(count, count);
    }

    public final void onTyped(int value) {

    }

    public final void onCancel() {
        showHome();
    }

    public final void showHome() {
    }

    public final void onWeighted(int id, int code, double value) {
        pollStatus(385509L);
    }

    public final void showLoginError(int code, String text, int id) {
        queueMessage(text);
    }

    public final void queueMessage(String text) {
        executePending(940403.0, 976320.0);
    }

    /**
     * Ends at the empty onBack through showLoginError, queueMessage and executePending.
     */
    public final void onRange(double start, double end) {
        showLoginError(532438, "purpleSky456418", 869792);
    }

    public final void onSelect(String text, int index) {
        handleTimeout(index);
    }

    public final void showMessage(String text) {
        reset(363346, 701722.0);
    }

    public final void onLoginStart(double value, String text) {
        refreshStatus();
    }

    public final void handleTimeout(int delay) {
    }

    /**
     * count is passed as both ends of updateRange, which ignores them and calls the empty onShow.
     */
    public final void showMessageCode(String text, int count) {
        updateRange(count, count);
    }

    public final void updateRange(int start, int end) {
        onShow();
    }

    public final void onProgress(double value) {
    }

    public final void prepareLayout(int id, String text) {
        retryAfter(504457L, id);
    }

    /**
     * Only count is forwarded to showMessageCode; delay is not read.
     */
    public final void retryAfter(long delay, int count) {
        showMessageCode("bluntPencil320495", count);
    }

    public final void onCombined(double value, long timestamp, int count) {
        onLabel(value, count, "endingCredit957901");
    }

    /**
     * Ignores both arguments and calls the empty onEnd.
     */
    public final void onPair(int id, double value) {
        onEnd();
    }

}
