/*
 * Connects Google sign-in to the shared DataStore by registering, on class load, an
 * ActivityResultHandler whose methods route into the static methods here. login starts the flow
 * and turns GoogleLoginManager's results into a map or an error message for a SocialLoginCallback.
 * loginReal opens the Google sign-in screen using the googleId read from RemoteConfig.
 * onActivityResult hands results back to the manager, which then reports to the callback that
 * login stored.
 */
package com.norlera.google_login;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;

import account.login.ActivityResultHandler;
import account.login.DataStore;
import account.login.SocialLoginCallback;
import account.login.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class GLoginHandler {
    static {
        // This listener's methods are empty; the registration that has an effect is the one in
        // initCallback.
        DataStore.getInstance().update(new DataStore.Listener() {
            @Override
            public void onInitialized() {

            }

            @Override
            public void onUpdated() {

            }
        });
        initCallback();
    }

    private static void initCallback() {
        // The handler is keyed by loginAction, which is the same name that startLoginActivity puts
        // into its intent extra.
        DataStore.getInstance().update(GoogleLoginManager.loginAction, new ActivityResultHandler() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                GLoginHandler.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void bind(Activity act, final SocialLoginCallback callback) {
                GLoginHandler.login(act, callback);
            }

            @Override
            public void bind(Activity act) {
                GLoginHandler.loginReal(act);
            }
        });
    }


    private static void login(Activity activity, final SocialLoginCallback callback) {
        GoogleLoginManager.getInstance().startLoginActivity(activity, new GoogleLoginManager.LoginCallback() {
            @Override
            public void onSuccess(String idToken, String email, String id) {
                Map<String, String> results = new HashMap<>();
                results.put("token", idToken);
                results.put("email", email);
                results.put("id", id);
                callback.onSuccess(results);
            }

            @Override
            public void onError(int errorCode) {
                String err;
                // GoogleLoginManager reports -1 when a sign-in result holds no account.
                if (errorCode == -1) {
                    err = "Account info is null";
                } else if (errorCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    // A cancelled sign-in goes to onCancel and never reaches onError.
                    callback.onCancel();
                    return;
                } else {
                    // For example, status code 7 produces the message "Error code: 7".
                    err = String.format("Error code: %s", String.valueOf(errorCode));
                }
                // Errors come back as text through onError; success comes through
                // onSuccess with the keys token, email and id.
                callback.onError(err);
            }
        });
    }

    private static void onActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleLoginManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    private static void loginReal(Activity activity) {
        String googleId = RemoteConfig.getString("googleId");
        GoogleLoginManager.getInstance().startSignIn(activity, googleId);
    }
}
