/*
 * Handles server replies for requests started with UiJpLoginView.runRequest: password and social
 * logins, sign-up, guest and token logins, and password-reset requests. A successful reply builds
 * an SdkUser and installs it in SdkCore. It then hands follow-up work to the listener and saves
 * UiJpHandler.M_Login_type as last_login_channel. Failures hide the loading state and show an
 * error.
 */
package com.norlera.ui_jp;

import android.text.TextUtils;

import com.norlera.sdk.SdkUser;
import com.norlera.sdk.network.HttpRequest;

import account.login.HttpCallback;
import account.login.LoginType;
import account.login.RemoteConfig;
import account.login.SdkCore;

import org.json.JSONArray;
import org.json.JSONObject;

public class UiJpLoginCallback implements HttpCallback {
    public final UiJpLoginView handler;

    public UiJpLoginCallback(UiJpLoginView handler) {
        this.handler = handler;
    }

    @Override
    public void onStart(HttpRequest request) {
        if (handler.listener != null) {
            handler.listener.showLoading();
        }
    }

    @Override
    public void onResponse(HttpRequest request, JSONObject response) {
        try {
            int resultCode = response.optInt("resultCode");
            // Both 200 and 40009 count as success; a missing resultCode reads as 0 and fails.
            // Example: resultCode 400, message "Bad" and data ["Email taken"] shows "Email taken".
            if (resultCode != 200 && resultCode != 40009) {
                String message = response.optString("message");
                JSONArray errors = response.optJSONArray("data");
                if (errors != null && errors.length() > 0) {
                    message = errors.getString(0);
                }
                if (handler.listener != null) {
                    handler.listener.hideLoading();
                    handler.listener.showError(message);
                }
            } else {
                if (handler.listener != null) {
                    handler.listener.hideLoading();
                }
                // A successful password-reset reply carries no user, so it returns before the user
                // parsing and channel saving below.
                if (request.getEvent().equals("password-reset-request")) {
                    handler.listener.showPasswordResetSent();
                    return;
                }
                final JSONObject data = response.optJSONObject("data");
                final SdkUser user = new SdkUser(data);
                // The user is installed before the follow-up runnable is built, so SdkCore already
                // holds it when handleLoginSuccess runs.
                SdkCore.getInstance().setUser(user);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        SdkCore.getInstance().handleLoginSuccess(data);
                        if (user.getIsRegister() == 1) {
                            SdkCore.getInstance().logRegister(user);
                            return;
                        }
                        SdkCore.getInstance().logLogin(user);
                    }
                };
                if (handler.listener != null) {
                    // With a listener, runAfterLogin decides when the follow-up runs; without one,
                    // it runs at once on this thread.
                    handler.listener.runAfterLogin(runnable);
                    handler.listener.showLoginResult(user.getEmail(), user.getAccountId());
                } else {
                    runnable.run();
                }
                if (!TextUtils.isEmpty(user.getEmail())) {
                    RemoteConfig.put("user_email", user.getEmail());
                }
                if (resultCode == 40009) {
                    String message = response.optString("message");
                    handler.showToast(message);
                }
                // Token logins and an unset type are never saved, so they cannot overwrite the
                // last real channel.
                if (UiJpHandler.M_Login_type != LoginType.Token && UiJpHandler.M_Login_type != null) {
                    RemoteConfig.put("last_login_channel", UiJpHandler.M_Login_type.name());
                }
            }
        } catch (Exception e) {
            // Any exception while handling the reply, including from SdkUser or SdkCore, ends here
            // and is shown as an error.
            e.printStackTrace();
            if (handler.listener != null) {
                handler.listener.hideLoading();
                handler.listener.showError(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onError(HttpRequest request, Exception e) {
        if (handler.listener != null) {
            handler.listener.hideLoading();
            handler.listener.showError("Login failed " + e.getLocalizedMessage());
        }
    }
}
