/*
 * Acts as the login view and holds the state the login panels share: the policy web dialog, the
 * view listener, two HTTP callbacks and the UiJpLoginActions instance passed to every panel.
 * runRequest sends login requests to requestCallback. Bind and upgrade requests from
 * UiJpLoginActions attach loginCallback, which installs the returned user as a bound account.
 * checkPolicy decides whether the policy panel or the login panel opens, and showToast gives
 * feedback from any thread.
 */
package com.norlera.ui_jp;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norlera.sdk.SdkUser;
import com.norlera.sdk.network.HttpRequest;

import account.login.ApplicationHolder;
import account.login.LoginViewListener;
import account.login.HttpCallback;
import account.login.LoginPanel;
import account.login.LoginType;
import account.login.LoginView;
import account.login.MainThread;
import account.login.RemoteConfig;
import account.login.ResourceLookup;
import account.login.SdkCore;
import account.login.LoginActions;
import account.login.WebDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class UiJpLoginView implements LoginView {
    public WebDialog dialog;
    public LoginViewListener listener;
    /**
     * Reply handler for bind and upgrade requests. It mirrors UiJpLoginCallback but reports
     * through showMessage, calls handleBindSuccess instead of the login logging, shows the email
     * directly and has no password-reset case.
     */
    public final HttpCallback loginCallback = new HttpCallback() {
        @Override
        public void onStart(HttpRequest request) {
            if (listener != null) {
                listener.showLoading();
            }
        }

        @Override
        public void onResponse(HttpRequest request, JSONObject response) {
            try {
                int resultCode = response.optInt("resultCode");
                if (resultCode != 200 && resultCode != 40009) {
                    String message = response.optString("message");
                    JSONArray errors = response.optJSONArray("data");
                    if (errors != null && errors.length() > 0) {
                        message = errors.getString(0);
                    }
                    if (listener != null) {
                        listener.hideLoading();
                        listener.showMessage(message);
                    }
                } else {
                    if (listener != null) {
                        listener.hideLoading();
                    }
                    JSONObject data = response.optJSONObject("data");
                    SdkUser user = new SdkUser(data);
                    SdkCore.getInstance().setUser(user);
                    // There is no follow-up runnable here; handleBindSuccess runs immediately, on
                    // the thread that delivers the reply.
                    SdkCore.getInstance().handleBindSuccess(data);
                    if (listener != null) {
                        listener.showEmail(user.getEmail(), user.getAccountId());
                    }
                    if (!TextUtils.isEmpty(user.getEmail())) {
                        RemoteConfig.put("user_email", user.getEmail());
                    }
                    if (resultCode == 40009) {
                        String message = response.optString("message");
                        showToast(message);
                    }
                    // Saves the bound provider as the last channel, because the bind entry points
                    // also set M_Login_type.
                    if (UiJpHandler.M_Login_type != LoginType.Token && UiJpHandler.M_Login_type != null) {
                        RemoteConfig.put("last_login_channel", UiJpHandler.M_Login_type.name());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.hideLoading();
                    listener.showMessage(e.getLocalizedMessage());
                }
            }
        }

        @Override
        public void onError(HttpRequest request, Exception e) {
            if (listener != null) {
                listener.hideLoading();
                listener.showMessage(e.getLocalizedMessage());
            }
        }
    };
    /**
     * These field initializers pass this while construction is still running; UiJpLoginCallback
     * and UiJpLoginActions only store the reference.
     */
    public final HttpCallback requestCallback = new UiJpLoginCallback(this);
    public final LoginActions platformListener = new UiJpLoginActions(this);

    @Override
    public void showAccount() {
        LoginPanel.showAccount(ApplicationHolder.resolveActivity(), platformListener);
    }

    @Override
    public void checkPolicy() {
        // The policy panel opens unless it is switched off with "1" or the stored version equals
        // the remote one. Before any acceptance the stored value is null, so equals fails and the
        // policy shows. acceptPolicy stores the version and calls back here.
        if (!"1".equals(RemoteConfig.getString("isClosePolicyHtml"))
                && !RemoteConfig.getString("policyVersion").equals(RemoteConfig.get("policyVersion", null))) {
            LoginPanel.showPolicy(ApplicationHolder.resolveActivity(), platformListener);
            return;
        }
        LoginPanel.showLogin(ApplicationHolder.resolveActivity(), platformListener, true);
    }

    @Override
    public void showLoggedIn() {
        LoginPanel.showLoggedIn(ApplicationHolder.resolveActivity(), platformListener);
    }

    public final void runRequest(HttpRequest request) {
        // A null request is dropped without any feedback.
        if (request == null) {
            return;
        }
        // The listener is set before start, because start begins the request that reports back to
        // it.
        request.setListener(requestCallback);
        request.start();
    }

    public final void showToast(final String message) {
        // Posting to the main thread lets network callbacks call this from any thread. Example: a
        // 30-character message with a current activity opens an alert, while a 29-character one,
        // or any message when no activity resolves, becomes a short toast on the application
        // context.
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Context context = ApplicationHolder.getAppContext();
                // A dialog needs an activity window; without a current activity the message is toasted.
                Context activity = ApplicationHolder.resolveActivity();
                // Long messages do not fit into a toast and are shown in a dialog instead
                if (message.length() >= 30 && activity != null) {
                    showAlert(activity, message);
                    return;
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showAlert(Context context, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(message);
        // The OK button only dismisses; the dialog has no other action.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        // The rounded background is applied only when a window exists.
        if (window != null) {
            window.setBackgroundDrawableResource(ResourceLookup.getDrawableId(context, "fluffy_white_round_grey_border_bg"));
        }
        alertDialog.show();
    }

    @Override
    public boolean isLoggedIn() {
        SdkUser user = SdkCore.getInstance().getUser();
        if (user != null) {
            // Uses the same rule as UiJpLoginActions.isAccountBound: an email or a third-party
            // type is required, so a user with neither counts as not logged in.
            return !TextUtils.isEmpty(user.getEmail()) || !TextUtils.isEmpty(user.getThirdType());
        }
        return false;
    }
}
