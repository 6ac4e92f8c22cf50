package account.login;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The JP login screens: policy, login, logged-in and account centre panels, each a Dialog over the
 * activity. A shown panel is the platform listener's LoginViewListener view sink. Replies reach it on HTTP
 * threads, so every view change is posted to the main thread. Views are built in code and carry
 * the R ids of values/fluffy_panel_ids.xml.
 */
public class LoginPanel implements LoginViewListener {
    static final int POLICY = 0, LOGIN = 1, LOGGED_IN = 2, ACCOUNT = 3;
    static final String[] TITLES = {"fluffy_panel_policy_title", "fluffy_panel_login_title",
            "fluffy_panel_logged_in_title", "fluffy_panel_account_centre"};
    /** Social channels in button order; LABELS names their fluffy_last_login_*_text strings. */
    static final String[] CHANNELS = {"google", "facebook", "twitter", "line", "naver", "huawei"};
    static final String[] LABELS = {"google", "fb", "twitter", "line", "naver", "huawei"};
    /** The panel on screen, or null. Read and written on the main thread only. */
    static LoginPanel current;

    final Activity activity;
    final LoginActions listener;
    final int mode;
    /** LOGIN: offer "continue last login". LOGGED_IN and ACCOUNT: run the pending action on close. */
    final boolean flag;
    final Dialog dialog;
    final LinearLayout body;
    final List<View> inputs = new ArrayList<>();
    TextView message;
    ProgressBar progress;
    EditText emailField;
    EditText passwordField;
    /** Email reported by showEmail, shown in the account centre. */
    String email;
    /** Login hooks kept by runAfterLogin until showLoginResult. */
    volatile Runnable hooks;

    public static void showPolicy(Activity activity, LoginActions listener) {
        open(activity, listener, POLICY, false);
    }

    /** continueLast: the entry from the policy check (true) offers to repeat the last login. */
    public static void showLogin(Activity activity, LoginActions listener, boolean continueLast) {
        open(activity, listener, LOGIN, continueLast);
    }

    /** Closing this panel (or the account centre opened from it) runs the listener's pending action. */
    public static void showLoggedIn(Activity activity, LoginActions listener) {
        open(activity, listener, LOGGED_IN, true);
    }

    public static void showAccount(Activity activity, LoginActions listener) {
        open(activity, listener, ACCOUNT, false);
    }

    /** The panel on screen, or null (for tests and callers that need its dialog). */
    public static LoginPanel getCurrent() {
        return current;
    }

    public Dialog getDialog() {
        return dialog;
    }

    static void open(final Activity activity, final LoginActions listener, final int mode, final boolean flag) {
        if (activity == null || listener == null) {
            LogUtil.logLongMessage("LoginPanel: no activity or listener, panel " + mode + " not shown");
            return;
        }
        onMain(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (current != null) {
                current.close();
            }
            LoginPanel panel = new LoginPanel(activity, listener, mode, flag);
            current = panel;
            panel.dialog.show();
            listener.setViewListener(panel);
        });
    }

    LoginPanel(Activity activity, LoginActions listener, int mode, boolean flag) {
        this.activity = activity;
        this.listener = listener;
        this.mode = mode;
        this.flag = flag;
        int pad = dp(16);
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        ScrollView root = new ScrollView(activity);
        root.setBackgroundResource(ResourceLookup.getDrawableId(activity, "fluffy_white_round_grey_border_bg"));
        root.addView(body);
        dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "fluffy_dialog_custom_style"));
        dialog.setContentView(root, new ViewGroup.LayoutParams(dp(320), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        // Policy and login must be answered; the two account panels close with back or Close.
        dialog.setCancelable(mode == LOGGED_IN || mode == ACCOUNT);
        dialog.setOnCancelListener(d -> closed());
        build();
    }

    /** Fills the panel for its mode; showEmail calls it again to refresh the account texts. */
    void build() {
        body.removeAllViews();
        inputs.clear();
        text("fluffy_panel_title", str(TITLES[mode])).setTextSize(18);
        message = text("fluffy_panel_message", "");
        message.setVisibility(View.GONE);
        progress = new ProgressBar(activity);
        progress.setId(id("fluffy_panel_progress"));
        progress.setVisibility(View.GONE);
        body.addView(progress);
        if (mode == POLICY) {
            String one = str("fluffy_privacy_title_one");
            String two = str("fluffy_privacy_title_two");
            text("fluffy_panel_policy_text", str("fluffy_privacy_content_dialog", one, two));
            button("fluffy_panel_terms_btn", one, v -> listener.showPolicyPage(1));
            button("fluffy_panel_privacy_btn", two, v -> listener.showPolicyPage(2));
            button("fluffy_panel_accept_btn", str("fluffy_panel_accept"), v -> {
                close();
                listener.acceptPolicy();
            });
        } else if (mode == LOGIN) {
            fields();
            button("fluffy_panel_sign_in_btn", str("fluffy_panel_sign_in"), v -> {
                if (validInput()) listener.login(emailInput(), passwordInput());
            });
            button("fluffy_panel_sign_up_btn", str("fluffy_panel_sign_up"), v -> {
                if (validInput()) listener.register(false, emailInput(), passwordInput());
            });
            button("fluffy_panel_reset_btn", str("fluffy_panel_reset"), v -> {
                if (ViewFinder.validateEmail(activity, emailInput())) listener.resetPassword(emailInput());
            });
            button("fluffy_panel_continue_btn", str("fluffy_panel_continue"), v -> listener.continueLastLogin())
                    .setVisibility(flag && hasReplayableLogin() ? View.VISIBLE : View.GONE);
            button("fluffy_panel_guest_btn", str("fluffy_last_login_guest_text"), v -> listener.loginAsGuest());
            channels(false);
        } else {
            text("fluffy_panel_account_text", listener.getAccountText());
            String bindType = listener.getBindType();
            if (!TextUtils.isEmpty(bindType)) {
                text("fluffy_panel_bind_type", str("fluffy_panel_bind_type", bindType));
            }
            if (mode == LOGGED_IN) {
                button("fluffy_panel_account_btn", str("fluffy_panel_account_centre"), v -> open(activity, listener, ACCOUNT, flag));
                // Switching hands over to a new login, whose hooks reach the game; the pending action is left.
                button("fluffy_panel_switch_btn", str("fluffy_panel_switch"), v -> open(activity, listener, LOGIN, false));
            } else {
                if (!TextUtils.isEmpty(email)) {
                    text("fluffy_panel_email_text", str("fluffy_panel_email_text", email));
                }
                if (!listener.isAccountBound()) {
                    text("fluffy_panel_unbound_hint", str("fluffy_panel_unbound_hint"));
                    channels(true);
                    fields();
                    button("fluffy_panel_upgrade_btn", str("fluffy_panel_upgrade"), v -> {
                        if (validInput()) listener.register(true, emailInput(), passwordInput());
                    });
                }
            }
            button("fluffy_panel_close_btn", str("fluffy_panel_close"), v -> {
                dialog.dismiss();
                closed();
            });
        }
    }

    /** One button per social channel, shown when its gate is open. */
    void channels(boolean bind) {
        LoginActions l = listener;
        boolean[] gates = {l.isGoogleEnabled(), l.isFacebookEnabled(), l.isTwitterEnabled(),
                l.isLineEnabled(), l.isNaverEnabled(), l.isHuaweiEnabled()};
        Runnable[] actions = bind
                ? new Runnable[]{l::bindGoogle, l::bindFacebook, l::bindTwitter, l::bindLine, l::bindNaver, l::bindHuawei}
                : new Runnable[]{l::loginWithGoogle, l::loginWithFacebook, l::loginWithTwitter, l::loginWithLine,
                        l::loginWithNaver, l::loginWithHuawei};
        for (int i = 0; i < CHANNELS.length; i++) {
            Runnable action = actions[i];
            String label = bind ? str("fluffy_panel_bind_" + CHANNELS[i]) : str("fluffy_last_login_" + LABELS[i] + "_text");
            button("fluffy_panel_" + (bind ? "bind_" : "") + CHANNELS[i] + "_btn", label, v -> action.run())
                    .setVisibility(gates[i] ? View.VISIBLE : View.GONE);
        }
    }

    /** continueLastLogin replays only a social or guest channel; PC, Token and lead codes start nothing. */
    static boolean hasReplayableLogin() {
        String last = RemoteConfig.get("last_login_channel", "");
        return !TextUtils.isEmpty(last) && !last.equals(LoginType.Token.name())
                && !last.equals(LoginType.PC.name()) && !last.equals(LoginType.LEAD_CODE.name());
    }

    /** The validators toast their own messages. */
    boolean validInput() {
        return ViewFinder.validateEmail(activity, emailInput())
                && ViewFinder.validatePassword(activity, passwordInput());
    }

    String emailInput() {
        return emailField.getText().toString().trim();
    }

    String passwordInput() {
        return passwordField.getText().toString();
    }

    void fields() {
        emailField = field("fluffy_panel_email", "fluffy_panel_email_hint",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordField = field("fluffy_panel_password", "fluffy_panel_password_hint",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /** Dismisses without the cancel path: no pending action runs. */
    void close() {
        if (current == this) {
            current = null;
        }
        dialog.dismiss();
    }

    /** Back (through the cancel listener) or Close on an account panel. */
    void closed() {
        if (current == this) {
            current = null;
        }
        if (flag && mode != LOGIN) {
            listener.runPendingAction();
        }
    }

    void setBusy(boolean busy) {
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        for (View v : inputs) {
            v.setEnabled(!busy);
        }
    }

    void say(String text, boolean error) {
        message.setText(text == null ? "" : text);
        message.setTextColor(error ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.rgb(0x21, 0x21, 0x21));
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        onMain(() -> {
            message.setVisibility(View.GONE);
            setBusy(true);
        });
    }

    @Override
    public void hideLoading() {
        onMain(() -> setBusy(false));
    }

    @Override
    public void showPasswordResetSent() {
        onMain(() -> say(str("fluffy_panel_reset_sent"), false));
    }

    @Override
    public void showMessage(final String text) {
        onMain(() -> {
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showError(final String text) {
        onMain(() -> say(text, true));
    }

    @Override
    public void runAfterLogin(Runnable hooks) {
        this.hooks = hooks;
    }

    /**
     * Closes the panel, then runs the kept hooks on a background thread (the game's didLoginSuccess
     * may release a main thread that waits for it) and after them shows the success dialog.
     */
    @Override
    public void showLoginResult(String email, String accountId) {
        final Runnable kept = hooks;
        hooks = null;
        onMain(() -> {
            if (current == this) {
                listener.setViewListener(null);
            }
            close();
        });
        MainThread.runInThread(() -> {
            try {
                if (kept != null) {
                    kept.run();
                }
            } finally {
                MainThread.postToMainThread(listener::showLoginSuccess);
            }
        });
    }

    @Override
    public void showEmail(final String email, String accountId) {
        onMain(() -> {
            this.email = email;
            if (mode == ACCOUNT || mode == LOGGED_IN) {
                build();
            }
        });
    }

    TextView text(String idName, CharSequence value) {
        TextView view = new TextView(activity);
        view.setId(id(idName));
        view.setText(value);
        view.setTextSize(14);
        view.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        view.setPadding(0, dp(4), 0, dp(4));
        body.addView(view);
        return view;
    }

    Button button(String idName, String label, View.OnClickListener onClick) {
        Button view = new Button(activity);
        view.setId(id(idName));
        view.setText(label);
        view.setAllCaps(false);
        view.setOnClickListener(onClick);
        body.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputs.add(view);
        return view;
    }

    EditText field(String idName, String hintName, int inputType) {
        EditText view = new EditText(activity);
        view.setId(id(idName));
        view.setHint(str(hintName));
        view.setSingleLine(true);
        view.setInputType(inputType);
        body.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputs.add(view);
        return view;
    }

    String str(String name, Object... args) {
        int resId = ResourceLookup.getStringId(activity, name);
        return args.length == 0 ? activity.getString(resId) : activity.getString(resId, args);
    }

    int id(String name) {
        int resId = ResourceLookup.getId(activity, name);
        return resId != 0 ? resId : View.generateViewId();
    }

    int dp(float value) {
        return DeviceUtils.dpToPx(activity, value);
    }

    /** Runs at once on the main thread, otherwise posts there. */
    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThread.postToMainThread(runnable);
        }
    }
}
