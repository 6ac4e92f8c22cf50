// Stand-in for the Facebook SDK's LoginManager: the login service cannot be reached here, so a login
// only records its request, and its outcome is read from the result Intent a run hands back.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Login results arrive through CallbackManager.onActivityResult with {@link #LOGIN_REQUEST_CODE}.
 * The result Intent carries EXTRA_ACCESS_TOKEN and EXTRA_USER_ID on success, or EXTRA_ERROR_MESSAGE.
 */
public class LoginManager {
    /** Request code under which registerCallback binds the login callback. */
    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final String EXTRA_ACCESS_TOKEN = "facebook_access_token";
    public static final String EXTRA_USER_ID = "facebook_user_id";
    public static final String EXTRA_ERROR_MESSAGE = "facebook_error_message";

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile List<String> requestedPermissions = Collections.emptyList();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Records the requested permissions; there is no login screen to show. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The SDK has not been initialized");
        }
        requestedPermissions = Collections.unmodifiableList(
                new ArrayList<>(permissions == null ? Collections.<String>emptyList() : permissions));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (callbackManager == null) {
            throw new FacebookException("Unexpected CallbackManager");
        }
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return handleResult(resultCode, data, callback);
            }
        });
    }

    private boolean handleResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR_MESSAGE);
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (data == null || resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (TextUtils.isEmpty(token)) {
            callback.onError(new FacebookException("Login result has no access token"));
        } else {
            AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(),
                    data.getStringExtra(EXTRA_USER_ID));
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
        }
        return true;
    }
}
