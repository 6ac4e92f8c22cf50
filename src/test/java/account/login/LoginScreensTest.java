/*
 * Drives the login screens by finding views in the dialog of the panel that LoginPanel currently
 * shows, setting text, clicking, and then awaiting either requests on the fake server or a change
 * of panel. start launches the app and returns the LoginView that DataStore holds. Several tests
 * cast that view to UiJpLoginView to reach its platformListener and open panels directly. The
 * consent tests reach the policy pages through the clickable spans in the prompt text.
 */
package account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import com.lanvolor.enzb.App;
import com.lanvolor.enzb.AppRun;
import com.lanvolor.enzb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The login screens: policy, email sign-up and sign-in, guest, password reset, the login dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends AppRun {
    /**
     * Set by start and used for string lookups and as the host when a panel is opened.
     */
    private Activity activity;

    private LoginView start() {
        activity = AppRun.launch().get();
        return DataStore.getInstance().getLoginView();
    }

    private static View view(int id) {
        // This needs a panel to be showing, because getCurrent is dereferenced without a check.
        return LoginPanel.getCurrent().getDialog().findViewById(id);
    }

    private static void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private static String message() {
        // This reads the panel's message line, which the wrong-password and reset steps fill.
        return ((TextView) view(R.id.fluffy_panel_message)).getText().toString();
    }

    @Test
    public void policyThenLoginPanelThenStraightToLogin() {
        LoginView loginView = start();

        // On the first check no policy version has been accepted yet, so the policy panel opens.
        loginView.checkPolicy();
        assertTrue(view(R.id.fluffy_panel_accept_btn).isShown());
        // Accepting records the version, and the login panel follows.
        view(R.id.fluffy_panel_accept_btn).performClick();
        AppRun.await(() -> view(R.id.fluffy_panel_email) != null);
        assertTrue(view(R.id.fluffy_panel_sign_in_btn).isShown());

        // With the version already recorded, the second check goes straight to the login panel.
        loginView.checkPolicy();
        AppRun.await(() -> true);
        assertTrue(view(R.id.fluffy_panel_sign_in_btn).isShown());
    }

    @Test
    public void emailSignUpSignInAndTheirErrors() {
        LoginView loginView = start();
        LoginPanel.showLogin(activity, ((com.norlera.ui_jp.UiJpLoginView) loginView).platformListener, false);

        type(R.id.fluffy_panel_email, "not-an-email");
        type(R.id.fluffy_panel_password, "secret1");
        view(R.id.fluffy_panel_sign_in_btn).performClick();
        // The malformed email is rejected at once with a toast. The assertion runs without an
        // await.
        assertEquals(activity.getString(R.string.fluffy_email_format_error), ShadowToast.getTextOfLatestToast());

        type(R.id.fluffy_panel_email, "ann@example.com");
        view(R.id.fluffy_panel_sign_up_btn).performClick();
        // The await passes only once a signup request has arrived and the panel has closed.
        AppRun.await(() -> !AppRun.lastReceived("signup").isEmpty() && LoginPanel.getCurrent() == null);
        // Kept so the later sign-in with the right password can be checked against the same
        // account.
        String accountId = App.cachedAccountId;
        assertEquals(AppRun.server.received("signup").size(), 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The stored user now has an email, which is enough for isLoggedIn.
        assertTrue(loginView.isLoggedIn());

        LoginPanel.showLogin(activity, ((com.norlera.ui_jp.UiJpLoginView) loginView).platformListener, false);
        type(R.id.fluffy_panel_email, "ann@example.com");
        type(R.id.fluffy_panel_password, "wrong12");
        view(R.id.fluffy_panel_sign_in_btn).performClick();
        AppRun.await(() -> !message().isEmpty());
        assertFalse(message().isEmpty());

        // The email is still typed in. A reset response stores no user and only shows the
        // reset-sent text.
        view(R.id.fluffy_panel_reset_btn).performClick();
        AppRun.await(() -> message().equals(activity.getString(R.string.fluffy_panel_reset_sent)));
        assertEquals(activity.getString(R.string.fluffy_panel_reset_sent), message());

        // Clearing the cached id makes the await below pass only once this sign-in sets the id
        // again.
        App.cachedAccountId = "";
        type(R.id.fluffy_panel_password, "secret1");
        view(R.id.fluffy_panel_sign_in_btn).performClick();
        AppRun.await(() -> accountId.equals(App.cachedAccountId));
        assertEquals(accountId, App.cachedAccountId);
    }

    @Test
    public void guestLoginAndTheLoggingInDialog() {
        LoginView loginView = start();
        LoginActions platform = ((com.norlera.ui_jp.UiJpLoginView) loginView).platformListener;
        LoginPanel.showLogin(activity, platform, false);

        view(R.id.fluffy_panel_guest_btn).performClick();
        // The test expects exactly two guest requests for one click, with the panel closed.
        AppRun.await(() -> AppRun.server.received("guest").size() == 2 && LoginPanel.getCurrent() == null);
        String guest = App.cachedAccountId;
        assertEquals(2, AppRun.server.received("guest").size());

        // The dialog opened over the guest session sends a token request that carries the guest's
        // accountId.
        LoginDialog.create(activity, platform);
        AppRun.await(() -> !AppRun.server.received("token").isEmpty());
        assertEquals(guest, AppRun.lastReceived("token").get("accountId"));
    }

    @Test
    public void aLongServerMessageOpensADialogOverTheGame() {
        com.norlera.ui_jp.UiJpLoginView handler = (com.norlera.ui_jp.UiJpLoginView) start();
        // The message has 41 characters, which is at least 30, and an activity is current, so
        // showToast opens an alert instead of a toast.
        handler.showToast("This account is now linked to your device");
        // showToast posts to the main thread, so the await lets the posted work run before the
        // dialog is checked.
        AppRun.await(() -> true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyConsentOpensItsPagesAndReportsConfirmAndClose() {
        start();
        // Records the callbacks in the order they fire.
        List<String> answers = new ArrayList<>();
        ConfirmPrompt consent = DataStore.getInstance().getConfirmPrompt();
        consent.setConfirmListener(new ConfirmListener() {
            @Override
            public void onCancel() {
                answers.add("cancel");
            }

            @Override
            public void onFinished() {
                answers.add("confirm");
            }
        });
        consent.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // This is the position of the user-terms title in the consent text. The span found there
        // opens its page.
        int userTerms = text.toString().indexOf(activity.getString(R.string.fluffy_privacy_title_one));

        text.getSpans(userTerms, userTerms + 1, ClickableSpan.class)[0].onClick(content);
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppRun.server.baseUrl() + "policy/user", shadowOf(page).getLastLoadedUrl());

        dialog.findViewById(R.id.confirm_btn).performClick();
        // close_btn is clicked on the reference kept from the first show, so the test relies on
        // show reusing that dialog.
        consent.show();
        dialog.findViewById(R.id.close_btn).performClick();
        assertEquals(List.of("confirm", "cancel"), answers);
    }

    @Test
    public void privacyConsentAndItsPageShowOnTheCurrentActivity() {
        ActivityController<?> first = AppRun.launch();
        ConfirmPrompt consent = DataStore.getInstance().getConfirmPrompt();
        consent.show();
        openFirstPolicyPage();
        // The first activity is destroyed before a second launch, so the next show must attach to
        // the new activity.
        first.pause().stop().destroy();
        Activity next = AppRun.launch().get();

        consent.show();
        assertEquals(next, shownOn());
        openFirstPolicyPage();
        assertEquals(next, shownOn());
    }

    private static void openFirstPolicyPage() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // Clicks the first clickable span in the consent text of the latest dialog.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
    }

    private static Context shownOn() {
        // The first content child's context is the activity that the dialog was built on.
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).getContext();
    }

    @Test
    public void loggedInPanelAndAccountCentreShowTheAccount() {
        LoginView loginView = start();

        loginView.showLoggedIn();
        // The account line ends with the id that the app cached at launch.
        String accountText = ((TextView) view(R.id.fluffy_panel_account_text)).getText().toString();
        assertTrue(accountText.endsWith(App.cachedAccountId));
        // The launch session has neither an email nor a third-party type, so it does not count as
        // logged in.
        assertFalse(loginView.isLoggedIn());

        loginView.showAccount();
        assertTrue(view(R.id.fluffy_panel_bind_google_btn).isShown());
        assertTrue(view(R.id.fluffy_panel_upgrade_btn).isShown());
    }
}
