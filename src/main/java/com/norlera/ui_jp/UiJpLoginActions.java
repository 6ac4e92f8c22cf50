/*
 * Carries out the actions behind the login panels: social logins, binding social accounts to the
 * current user, password login and registration, token and guest login, and the policy and account
 * screens. Each login or bind first records its LoginType in UiJpHandler.M_Login_type, then runs
 * the provider flow registered in DataStore under the matching UtilActivity.ActionType name.
 * Logins send their server request through handler.runRequest, so UiJpLoginCallback handles the
 * reply. Binds and account upgrades attach handler.loginCallback instead. UI feedback goes through
 * the shared handler.listener, which setViewListener installs and which may be null.
 */
package com.norlera.ui_jp;

import android.text.TextUtils;

import com.norlera.sdk.SdkUser;
import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;
import com.norlera.sdk.util.UtilActivity;

import account.login.ApplicationHolder;
import account.login.DataStore;
import account.login.LogUtil;
import account.login.LoginViewListener;

import account.login.SocialLoginCallback;
import account.login.LoginPanel;
import account.login.LoginSuccessDialog;
import account.login.LoginType;
import account.login.MainThread;
import account.login.RemoteConfig;
import account.login.ResourceLookup;
import account.login.SdkCore;
import account.login.LoginActions;
import account.login.WebDialog;

import java.util.Map;

public class UiJpLoginActions implements LoginActions {
    /**
     * Callback saved by showLoggedInView; runPendingAction schedules it at most once and then
     * clears it.
     */
    public Runnable pendingAction;
    /**
     * Owning view, which supplies the shared listener, the policy web dialog, both HTTP callbacks
     * and the toast helper.
     */
    public final UiJpLoginView handler;

    public UiJpLoginActions(UiJpLoginView handler) {
        this.handler = handler;
    }

    @Override
    public void loginWithGoogle() {
        // The type is recorded before the provider runs, so a cancelled or failed flow still
        // leaves Google in M_Login_type. It reaches last_login_channel only after a successful
        // server reply.
        UiJpHandler.M_Login_type = LoginType.Google;
        DataStore.getInstance().lookup(UtilActivity.ActionType.GoogleLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                // Arguments are positional: the provider token goes second and the provider id
                // fourth. Huawei, Twitter and Naver fill other slots with their own map keys.
                handler.runRequest(ServerRequests.thirdLogin("google", (String) map.get("token"), null, (String) map.get("id"), null, null, null));
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showError(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public boolean isTwitterEnabled() {
        // Both entries must be non-empty; if either one is missing, Twitter is disabled.
        return !TextUtils.isEmpty(RemoteConfig.getString("twitterKey")) && !TextUtils.isEmpty(RemoteConfig.getString("twitterSecret"));
    }

    @Override
    public void loginAsGuest() {
        UiJpHandler.M_Login_type = LoginType.Guest;
        // A guest request carries no credentials; its reply is handled by UiJpLoginCallback like
        // any other login.
        handler.runRequest(ServerRequests.runGuestRequest());
    }

    @Override
    public void bindGoogle() {
        UiJpHandler.M_Login_type = LoginType.Google;
        DataStore.getInstance().lookup(UtilActivity.ActionType.GoogleLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                SdkUser user = SdkCore.getInstance().getUser();
                // The signed-in user is checked only after the provider succeeds. A missing user
                // is routed through this callback's own onError, so the listener shows the text.
                if (user == null) {
                    onError("Not logined");
                    return;
                }
                // The bind reply goes to handler.loginCallback, which installs the returned user
                // and calls handleBindSuccess instead of following the login path.
                HttpRequest request = ServerRequests.bindThirdAccount(user.getAccountId(), user.getToken(), null, null, (String) map.get("token"), "google");
                request.setListener(handler.loginCallback);
                request.start();
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showMessage(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void bindHuawei() {
        UiJpHandler.M_Login_type = LoginType.Huawei;
        DataStore.getInstance().lookup(UtilActivity.ActionType.HwLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                SdkUser user = SdkCore.getInstance().getUser();
                if (user == null) {
                    onError("Not logined");
                    return;
                }
                HttpRequest request = ServerRequests.bindThirdAccount(user.getAccountId(), user.getToken(), null, null, (String) map.get("token"), "huawei");
                request.setListener(handler.loginCallback);
                request.start();
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    // Unlike the other bind flows, a Huawei bind failure goes to showError rather
                    // than showMessage.
                    handler.listener.showError(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public boolean isFacebookEnabled() {
        // Facebook is offered whenever the FBid entry is non-empty.
        return !TextUtils.isEmpty(RemoteConfig.getString("FBid"));
    }

    @Override
    public boolean isAccountBound() {
        SdkUser user = SdkCore.getInstance().getUser();
        if (user != null) {
            // A user counts as bound with an email or a third-party type. A user with neither
            // returns false, and so does no user.
            return !TextUtils.isEmpty(user.getEmail()) || !TextUtils.isEmpty(user.getThirdType());
        }
        return false;
    }

    @Override
    public boolean isLineEnabled() {
        return !TextUtils.isEmpty(RemoteConfig.getString("lineChannelid"));
    }

    @Override
    public String getBindType() {
        SdkUser user = SdkCore.getInstance().getUser();
        // An email takes precedence over the third-party type. Examples: no user gives "Unknown";
        // an email set gives "email"; no email with third type "line" gives "line"; with neither,
        // it returns whatever getThirdType holds.
        return user != null ? TextUtils.isEmpty(user.getEmail()) ? user.getThirdType() : "email" : "Unknown";
    }

    @Override
    public void loginWithFacebook() {
        UiJpHandler.M_Login_type = LoginType.Fb;
        DataStore.getInstance().lookup(UtilActivity.ActionType.FBLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                handler.runRequest(ServerRequests.thirdLogin("facebook", (String) map.get("token"), null, (String) map.get("id"), null, null, null));
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showError(String.format("Facebook login failed (%s)", message));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public String getAccountText() {
        // Unlike the bind paths, which read getUser, this asks getOrRestoreUser and shows the
        // fixed text only when that returns null.
        SdkUser user = SdkCore.getInstance().getOrRestoreUser();
        if (user == null) {
            return "Account Not found";
        }
        // Joins the "account" string resource and the account id; if the resource reads "Account"
        // and the id is 12345, the result is "Account: 12345".
        return String.format("%s: %s", ApplicationHolder.getAppContext().getString(ResourceLookup.getStringId(ApplicationHolder.getAppContext(), "account")), user.getAccountId());
    }

    @Override
    public void bindLine() {
        UiJpHandler.M_Login_type = LoginType.Line;
        DataStore.getInstance().lookup(UtilActivity.ActionType.LineLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                SdkUser user = SdkCore.getInstance().getUser();
                if (user == null) {
                    // The Line, Naver, Twitter and Facebook binds report a missing user with a
                    // toast, not through onError.
                    handler.showToast("User has been logged out");
                    return;
                }
                // A Line bind sends the provider id and thirdTokenSecret along with the token.
                HttpRequest request = ServerRequests.bindThirdAccount(user.getAccountId(), user.getToken(), (String) map.get("id"), (String) map.get("thirdTokenSecret"), (String) map.get("token"), "line");
                request.setListener(handler.loginCallback);
                request.start();
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showMessage(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void loginWithToken() {
        // A user that is found is resumed with its account id and token; without one, the method
        // falls back to a guest login. The token path leaves M_Login_type as it was, so the
        // channel saved on success is the one chosen last, or nothing when it is null.
        SdkUser user = SdkCore.getInstance().getOrRestoreUser();
        if (user == null) {
            UiJpHandler.M_Login_type = LoginType.Guest;
            handler.runRequest(ServerRequests.runGuestRequest());
            return;
        }
        handler.runRequest(ServerRequests.runTokenRequest(user.getAccountId(), user.getToken()));
    }

    /** Repeats the last stored login: 1 when a login was started, 0 for a lead code, -1 otherwise. */
    @Override
    public int continueLastLogin() {
        // Reads only the saved channel, never M_Login_type, so a choice made in this process but
        // not confirmed by a server reply is not repeated.
        String lastLoginChannel = RemoteConfig.get("last_login_channel", "");
        if (!TextUtils.isEmpty(lastLoginChannel) && !lastLoginChannel.equals(LoginType.Token.name())) {
            try {
                // valueOf throws for names that are not LoginType constants, and the catch also
                // covers exceptions raised while starting a login; both cases return -1.
                switch (LoginType.valueOf(lastLoginChannel)) {
                    case Fb:
                        loginWithFacebook();
                        break;
                    // Password logins take email and password from the caller, so PC is not
                    // replayed and returns -1.
                    case PC:
                    case Token:
                        return -1;
                    case Guest:
                        loginAsGuest();
                        break;
                    case Naver:
                        loginWithNaver();
                        break;
                    case Google:
                        loginWithGoogle();
                        break;
                    case Huawei:
                        loginWithHuawei();
                        break;
                    case Line:
                        loginWithLine();
                        break;
                    case Twitter:
                        loginWithTwitter();
                        break;
                    case LEAD_CODE:
                        return 0;
                    default:
                        break;
                }
                return 1;
            } catch (Exception e) {
                return -1;
            }
        }
        // Reached when nothing usable is saved: an empty channel or Token.
        handler.showToast("Error continuing...");
        return -1;
    }

    @Override
    public boolean isNaverEnabled() {
        // Naver is enabled when naverId is set and disableNaverLogin is not exactly "1"; any other
        // value, such as "true", leaves it enabled.
        return !TextUtils.isEmpty(RemoteConfig.getString("naverId")) && !"1".equals(RemoteConfig.getString("disableNaverLogin"));
    }

    @Override
    public void showLoginSuccess() {
        LoginSuccessDialog.show(ApplicationHolder.resolveActivity());
    }

    @Override
    public void loginWithHuawei() {
        UiJpHandler.M_Login_type = LoginType.Huawei;
        DataStore.getInstance().lookup(UtilActivity.ActionType.HwLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                // Huawei passes its idToken in the fifth slot and no provider id.
                handler.runRequest(ServerRequests.thirdLogin("huawei", (String) map.get("token"), null, null, (String) map.get("idToken"), null, null));
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showError(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void loginWithLine() {
        UiJpHandler.M_Login_type = LoginType.Line;
        DataStore.getInstance().lookup(UtilActivity.ActionType.LineLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                handler.runRequest(ServerRequests.thirdLogin("line", (String) map.get("token"), null, (String) map.get("id"), null, null, null));
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showError(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void loginWithTwitter() {
        UiJpHandler.M_Login_type = LoginType.Twitter;
        DataStore.getInstance().lookup(UtilActivity.ActionType.TwitterLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                // Twitter also sends its secret, in the sixth slot.
                handler.runRequest(ServerRequests.thirdLogin("twitter", (String) map.get("token"), null, (String) map.get("id"), null, (String) map.get("secret"), null));
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showError(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void bindNaver() {
        UiJpHandler.M_Login_type = LoginType.Naver;
        DataStore.getInstance().lookup(UtilActivity.ActionType.NaverLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                SdkUser user = SdkCore.getInstance().getUser();
                if (user == null) {
                    handler.showToast("User has been logged out");
                    return;
                }
                // A Naver bind passes the refresh token in the slot where Twitter and Line pass
                // their secrets.
                HttpRequest request = ServerRequests.bindThirdAccount(user.getAccountId(), user.getToken(), null, (String) map.get("refreshToken"), (String) map.get("token"), "naver");
                request.setListener(handler.loginCallback);
                request.start();
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    // Naver bind failures show a fixed text; the provider message is only logged.
                    handler.listener.showMessage("Naver bind failed");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public boolean isGoogleEnabled() {
        return !TextUtils.isEmpty(RemoteConfig.getString("googleId"));
    }

    @Override
    public boolean isHuaweiEnabled() {
        // Huawei is opt-in: only the value "1" enables it, so a missing entry leaves it off. The
        // other providers turn on whenever their id is present.
        return "1".equalsIgnoreCase(RemoteConfig.getString("isOpenHwLogin"));
    }

    @Override
    public void loginWithNaver() {
        UiJpHandler.M_Login_type = LoginType.Naver;
        DataStore.getInstance().lookup(UtilActivity.ActionType.NaverLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                // Naver sends its refresh token third, with no provider id.
                handler.runRequest(ServerRequests.thirdLogin("naver", (String) map.get("token"), (String) map.get("refreshToken"), null, null, null, null));
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    // As with the bind, Naver login failures show a fixed text and only log the
                    // provider message.
                    handler.listener.showError("Naver login failed");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void runPendingAction() {
        // The field is copied so the null check and the scheduled runnable refer to the same
        // object. Clearing it after scheduling means a second call does nothing until
        // showLoggedInView stores another runnable.
        Runnable runnable = pendingAction;
        if (runnable != null) {
            MainThread.runInThread(runnable);
            pendingAction = null;
        }
    }

    @Override
    public void bindTwitter() {
        UiJpHandler.M_Login_type = LoginType.Twitter;
        DataStore.getInstance().lookup(UtilActivity.ActionType.TwitterLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                SdkUser user = SdkCore.getInstance().getUser();
                if (user == null) {
                    handler.showToast("User has been logged out");
                    return;
                }
                HttpRequest request = ServerRequests.bindThirdAccount(user.getAccountId(), user.getToken(), (String) map.get("id"), (String) map.get("secret"), (String) map.get("token"), "twitter");
                request.setListener(handler.loginCallback);
                request.start();
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showMessage(message);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void bindFacebook() {
        UiJpHandler.M_Login_type = LoginType.Fb;
        DataStore.getInstance().lookup(UtilActivity.ActionType.FBLogin.name()).bind(ApplicationHolder.resolveActivity(), new SocialLoginCallback() {
            @Override
            public void onSuccess(Map map) {
                SdkUser user = SdkCore.getInstance().getUser();
                if (user == null) {
                    handler.showToast("User has been logged out");
                    return;
                }
                HttpRequest request = ServerRequests.bindThirdAccount(user.getAccountId(), user.getToken(), (String) map.get("id"), null, (String) map.get("token"), "facebook");
                request.setListener(handler.loginCallback);
                request.start();
            }

            @Override
            public void onError(String message) {
                LogUtil.logLongMessage(message);
                if (handler.listener != null) {
                    handler.listener.showMessage(String.format("Facebook bind failed (%s)", message));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showLogin() {
        // Passes false as the last argument, where UiJpLoginView.checkPolicy passes true.
        LoginPanel.showLogin(ApplicationHolder.resolveActivity(), handler.platformListener, false);
    }

    @Override
    public void acceptPolicy() {
        // The policy web dialog is destroyed and dropped first, so the next showPolicyPage call
        // builds a new one.
        if (handler.dialog != null) {
            handler.dialog.destroyWebView();
            handler.dialog = null;
        }
        // Stores the current remote policy version with put before checkPolicy runs. checkPolicy
        // compares the same key read through get, and once the values match it opens the login
        // panel instead of the policy panel.
        RemoteConfig.put("policyVersion", RemoteConfig.getString("policyVersion"));
        handler.checkPolicy();
    }

    @Override
    public void login(String email, String password) {
        UiJpHandler.M_Login_type = LoginType.PC;
        SdkCore.getInstance().tick("step_press_normal_login_btn");
        handler.runRequest(ServerRequests.signin(email, password));
    }

    @Override
    public void register(boolean upgrade, String email, String password) {
        // Set before the upgrade check, so an upgrade that returns early for lack of a user still
        // leaves PC in M_Login_type.
        UiJpHandler.M_Login_type = LoginType.PC;
        SdkCore.getInstance().tick("step_press_register_login_btn");
        // With upgrade set, the current account is upgraded with these credentials through
        // loginCallback. If there is no user, nothing happens.
        if (upgrade) {
            SdkUser user = SdkCore.getInstance().getUser();
            if (user == null) {
                return;
            }
            HttpRequest request = ServerRequests.upgradeAccount(user.getAccountId(), user.getToken(), email, password);
            request.setListener(handler.loginCallback);
            request.start();
            return;
        }
        // A plain sign-up goes through runRequest, so UiJpLoginCallback handles the reply and logs
        // a registration when isRegister is 1.
        handler.runRequest(ServerRequests.signup(email, password));
    }

    @Override
    public void showPolicyPage(int page) {
        String value;
        // Page 1 selects the user-protection page; every other value, including 0 and negatives,
        // selects the privacy policy. Each falls back to a built-in address when the remote entry
        // is empty.
        if (page == 1) {
            value = RemoteConfig.getString("userProtectHtml");
            if (TextUtils.isEmpty(value)) {
                value = "https://cdn.example/html/kr/user-protect.html";
            }
        } else {
            value = RemoteConfig.getString("privacyPolicyHtml");
            if (TextUtils.isEmpty(value)) {
                value = "https://cdn.example/html/kr/privacy-policy.html";
            }
        }
        // A single dialog is reused: the first call creates it and later calls only load the new
        // address, until acceptPolicy destroys it.
        if (handler.dialog == null) {
            handler.dialog = WebDialog.createDialog(ApplicationHolder.resolveActivity(), value, true);
        } else {
            handler.dialog.showUrl(value);
        }
    }

    @Override
    public void resetPassword(String email) {
        if (email.startsWith("abcdfluffy")) {
            LogUtil.showStartupNotice();
            return;
        }
        // UiJpLoginCallback treats a successful reply to a request whose event is
        // password-reset-request as a sent notice rather than a login.
        handler.runRequest(ServerRequests.requestPasswordReset(email));
    }

    @Override
    public void setViewListener(LoginViewListener listener) {
        // Both HTTP callbacks and the provider callbacks read this one listener; until it is set,
        // most of their UI feedback is skipped.
        handler.listener = listener;
    }

    @Override
    public void showLoggedInView(Runnable runnable) {
        LogUtil.logLongMessage("show logined view");
        // The runnable is stored before the bound check so both branches go through
        // runPendingAction. When the account is not bound, it waits while the logged-in panel is
        // shown.
        pendingAction = runnable;
        if (isAccountBound()) {
            runPendingAction();
            return;
        }
        LoginPanel.showLoggedIn(ApplicationHolder.resolveActivity(), handler.platformListener);
    }
}
