/*
 * Drives the login panels end to end. Each test launches the app, which logs in a new guest, marks
 * Unity ready and takes the panel listener from the login view. A sign-in is completed by
 * intercepting the UtilActivity the SDK starts and feeding it a Google result (request code 9) or
 * a Facebook result. Outcomes are read from the login and bind strings collected in
 * UnityPlayer.messages. Comparing the account ids cut from them shows which account a provider id
 * maps to.
 */
package com.lanvolor.enzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.norlera.sdk.util.UtilActivity;
import com.norlera.ui_jp.UiJpLoginView;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.login.ActivityResultHandler;
import account.login.DataStore;
import account.login.SocialLoginCallback;
import account.login.LoginPanel;
import account.login.ResourceLookup;
import account.login.LoginActions;

/** Issue 8: Google and Facebook login and binding from the login panels, and the guest upgrade. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends AppRun {
    /**
     * Every login message starts with this prefix, followed by the account id up to the first '|'.
     */
    private static final String LOGIN = "SDKManager.OnLoginSuccess(";
    private MessagingUnityPlayerActivity activity;
    private LoginActions tracker;

    /** The app starts and logs a new guest in; then Unity runs. */
    @Before
    public void startApp() {
        activity = AppRun.launch().get();
        App.unityReady = true;
        // The cast requires the login view to be a UiJpLoginView; its platformListener drives
        // continueLastLogin, bindNaver and loginWithNaver.
        tracker = ((UiJpLoginView) DataStore.getInstance().getLoginView()).platformListener;
    }

    @After
    public void reset() {
        App.unityReady = false;
    }

    @Test
    public void googleAndFacebookSignInsLogInTheAccountTiedToTheirId() {
        // Facebook was set up with the server's FBid when the settings arrived
        assertEquals("100000000000000", FacebookSdk.getApplicationId());

        // a second sign-in, here through "continue last login", finds the same account
        String google = login(() -> signInWith("fluffy_panel_google_btn", google("g-1")));
        // Continuing with the same Google id must land on the account the first sign-in created:
        // g-1 twice gives one id.
        assertEquals(google, login(() -> continueWith(google("g-1"))));
        String facebook = login(() -> signInWith("fluffy_panel_facebook_btn", facebook("fb-1")));
        assertEquals(facebook, login(() -> continueWith(facebook("fb-1"))));
        // Different providers with different ids must give separate accounts.
        assertNotEquals(google, facebook);
    }

    @Test
    public void cancelledAndFailedSignInsStayOnThePanel() {
        // This baseline of login messages lets the end of the test prove that no cancelled or
        // failed attempt logged in.
        int logins = logins().size();
        LoginPanel.showLogin(activity, tracker, false);
        LoginPanel panel = LoginPanel.getCurrent();
        TextView message = panel.getDialog().findViewById(ResourceLookup.getId(activity, "fluffy_panel_message"));

        click("fluffy_panel_google_btn");
        signIn(Activity.RESULT_CANCELED, new Intent());
        click("fluffy_panel_facebook_btn");
        signIn(Activity.RESULT_CANCELED, new Intent());
        // A plain cancel without a status code shows no error, so the message view stays GONE.
        assertEquals(View.GONE, message.getVisibility());

        click("fluffy_panel_google_btn");
        // A Google cancel carrying status code 7 is shown as "Error code: 7".
        signIn(Activity.RESULT_CANCELED, new Intent().putExtra(GoogleSignIn.EXTRA_STATUS_CODE, 7));
        assertEquals("Error code: 7", message.getText().toString());
        click("fluffy_panel_facebook_btn");
        // Facebook can fail with RESULT_OK; an error-message extra makes it a failure, shown
        // wrapped as "Facebook login failed (network down)".
        signIn(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR_MESSAGE, "network down"));
        assertEquals("Facebook login failed (network down)", message.getText().toString());

        // This fixed one-second wait gives any late request time to arrive before the negative
        // checks below.
        long until = System.currentTimeMillis() + 1000;
        AppRun.await(() -> System.currentTimeMillis() > until);
        assertTrue(AppRun.server.received("third").isEmpty());
        assertEquals(logins, logins().size());
        // The same panel instance must still be current and showing.
        assertSame(panel, LoginPanel.getCurrent());
        assertTrue(panel.getDialog().isShowing());
    }

    @Test
    public void guestsBindGoogleAndFacebook() {
        // This is the guest logged in by startApp, against whose id the bind and the later
        // sign-ins are compared.
        String guest = App.cachedAccountId;
        LoginPanel.showAccount(activity, tracker);
        click("fluffy_panel_bind_google_btn");
        signIn(Activity.RESULT_OK, google("g-bind"));
        // A bind is reported to Unity as OnBindSuccess for that account, so the test waits for
        // that message.
        AppRun.await(() -> bound(guest));
        assertTrue(bound(guest));
        // the bind sent only the ID token; a new Google sign-in as that user finds the guest, another user does not
        assertEquals(guest, login(() -> signInWith("fluffy_panel_google_btn", google("g-bind"))));
        // A different Google id must not find the bound guest.
        assertNotEquals(guest, login(() -> signInWith("fluffy_panel_google_btn", google("g-other"))));

        // another guest binds Facebook: a Facebook sign-in then finds that guest's account
        String other = login(() -> click("fluffy_panel_guest_btn"));
        LoginPanel.showAccount(activity, tracker);
        click("fluffy_panel_bind_facebook_btn");
        signIn(Activity.RESULT_OK, facebook("fb-bind"));
        AppRun.await(() -> bound(other));
        assertEquals(other, login(() -> signInWith("fluffy_panel_facebook_btn", facebook("fb-bind"))));
    }

    /** The Naver SDK is not here: a module that hands back Naver's tokens stands in for it. */
    @Test
    public void naverSignInContinueAndBind() {
        // Registering this handler under the NaverLogin action name gives loginWithNaver and
        // bindNaver the tokens built by naver().
        DataStore.getInstance().update(UtilActivity.ActionType.NaverLogin.name(), naver("nv-1"));
        String naver = login(tracker::loginWithNaver);
        assertEquals(naver, login(() -> assertEquals(1, tracker.continueLastLogin())));

        String guest = login(() -> click("fluffy_panel_guest_btn"));
        // A new token for the bind keeps the bound account apart from the one nv-1 created.
        DataStore.getInstance().update(UtilActivity.ActionType.NaverLogin.name(), naver("nv-2"));
        tracker.bindNaver();
        AppRun.await(() -> bound(guest));
        assertEquals(guest, login(tracker::loginWithNaver));
        // The handler is removed so it does not carry into later tests through the DataStore
        // singleton.
        DataStore.getInstance().activityResultHandlers.remove(UtilActivity.ActionType.NaverLogin.name());
    }

    @Test
    public void upgradedGuestSignsInWithTheEmail() {
        String guest = App.cachedAccountId;
        LoginPanel.showAccount(activity, tracker);
        type("player@example.com", "secret123");
        click("fluffy_panel_upgrade_btn");
        AppRun.await(() -> bound(guest));
        assertTrue(bound(guest));

        // After the upgrade a guest login gives a new account, while signing in with the same
        // email and password returns the upgraded guest.
        assertNotEquals(guest, login(() -> click("fluffy_panel_guest_btn")));
        assertEquals(guest, login(() -> {
            type("player@example.com", "secret123");
            click("fluffy_panel_sign_in_btn");
        }));
    }

    /** Opens the login panel, runs the steps and returns the account id of the login that reached Unity. */
    private String login(Runnable steps) {
        // The count taken before the steps marks where the new login message will be.
        int before = logins().size();
        LoginPanel.showLogin(activity, tracker, false);
        steps.run();
        AppRun.await(() -> logins().size() > before);
        // Exactly one new login is required, so the steps must trigger a single login; the id is
        // cut from the message at index before.
        assertEquals(before + 1, logins().size());
        return account(logins().get(before));
    }

    private void signInWith(String button, Intent result) {
        click(button);
        signIn(Activity.RESULT_OK, result);
    }

    private void continueWith(Intent result) {
        // continueLastLogin must return 1 here; the UtilActivity it starts is then completed by
        // signIn.
        assertEquals(1, tracker.continueLastLogin());
        signIn(Activity.RESULT_OK, result);
    }

    /**
     * The UtilActivity the sign-in started, as Android starts it; Google's sign-in activity (request 9)
     * or Facebook's login screen hands it the user's result.
     */
    private void signIn(int resultCode, Intent result) {
        // The started intent must target UtilActivity, and that same intent is used to create and
        // set up the activity, as Android would.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UtilActivity.class.getName(), started.getComponent().getClassName());
        UtilActivity util = Robolectric.buildActivity(UtilActivity.class, started).setup().get();
        ShadowActivity shadow = shadowOf(util);
        // the run's record of starts holds every start; Google's sign-in is the one for request 9
        ShadowActivity.IntentForResult google;
        // Started-for-result entries are skipped until one has request code 9; if none does, the
        // sign-in is taken as Facebook's.
        do {
            google = shadow.getNextStartedActivityForResult();
        } while (google != null && google.requestCode != 9);
        if (google != null) {
            shadow.receiveResult(google.intent, resultCode, result);
        } else {
            // Facebook's result goes through onActivityResult with LoginManager's request code.
            shadow.callOnActivityResult(LoginManager.LOGIN_REQUEST_CODE, resultCode, result);
        }
        // On either path UtilActivity must finish once it has handled the result.
        assertTrue(util.isFinishing());
    }

    private static Intent google(String id) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ID, id).putExtra(GoogleSignIn.EXTRA_EMAIL, id + "@gmail.test");
    }

    private static Intent facebook(String id) {
        // nanoTime makes each access token differ, so repeated sign-ins with one user id still
        // send a new token.
        return new Intent().putExtra(LoginManager.EXTRA_USER_ID, id)
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "access-token-" + System.nanoTime());
    }

    private static ActivityResultHandler naver(String token) {
        return new ActivityResultHandler() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void bind(Activity activity, SocialLoginCallback callback) {
                // Only the callback form of bind acts: it reports success with the token and a
                // refresh token, so nv-1 gives refresh-nv-1.
                callback.onSuccess(Map.of("token", token, "refreshToken", "refresh-" + token));
            }

            @Override
            public void bind(Activity activity) {
            }
        };
    }

    private void click(String id) {
        LoginPanel.getCurrent().getDialog().findViewById(ResourceLookup.getId(activity, id)).performClick();
    }

    private void type(String email, String password) {
        ((EditText) LoginPanel.getCurrent().getDialog().findViewById(ResourceLookup.getId(activity, "fluffy_panel_email"))).setText(email);
        ((EditText) LoginPanel.getCurrent().getDialog().findViewById(ResourceLookup.getId(activity, "fluffy_panel_password"))).setText(password);
    }

    private static List<String> logins() {
        List<String> logins = new ArrayList<>();
        // Messages are read under the list's own lock, the one bound() also takes, and the matches
        // are copied so callers can use them afterwards.
        synchronized (UnityPlayer.messages) {
            for (String m : UnityPlayer.messages) {
                if (m.startsWith(LOGIN)) {
                    logins.add(m);
                }
            }
        }
        return logins;
    }

    private static String account(String message) {
        // For "SDKManager.OnLoginSuccess(a1|x" this returns a1, the text between the first '(' and
        // the first '|'.
        return message.substring(message.indexOf('(') + 1, message.indexOf('|'));
    }

    private static boolean bound(String accountId) {
        synchronized (UnityPlayer.messages) {
            // The '|' after the id stops one id from matching a longer one it prefixes, such as 12
            // and 123.
            return UnityPlayer.messages.stream().anyMatch(m -> m.startsWith("SDKManager.OnBindSuccess(" + accountId + "|"));
        }
    }
}
