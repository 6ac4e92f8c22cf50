// Stand-in for play-services-auth GoogleSignIn: the sign-in service cannot be reached here, so the
// signed-in user is read from the result Intent a run hands back to the activity.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Entry point of the sign-in flow. A result Intent carries the user in the EXTRA_ID,
 * EXTRA_ID_TOKEN and EXTRA_EMAIL extras, or a failure in EXTRA_STATUS_CODE (int).
 */
public final class GoogleSignIn {
    /** Action of the Intent returned by {@link GoogleSignInClient#getSignInIntent()}. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    /** Sign-in Intent extras: the requested server client id, and whether an id token was asked. */
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_ID_TOKEN_REQUESTED = "id_token_requested";
    /** Result Intent extras describing the signed-in user. */
    public static final String EXTRA_ID = "google_id";
    public static final String EXTRA_ID_TOKEN = "google_id_token";
    public static final String EXTRA_EMAIL = "google_email";
    /** Result Intent extra (int): the sign-in failed with this status code. */
    public static final String EXTRA_STATUS_CODE = "google_status_code";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        if (options == null) {
            throw new NullPointerException("options");
        }
        return new GoogleSignInClient(activity, options);
    }

    /**
     * Reads the outcome of the sign-in activity. A status code extra fails the task with that code;
     * no user in the data fails it with SIGN_IN_CANCELLED; otherwise it succeeds with the account.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra(EXTRA_STATUS_CODE)) {
            int code = data.getIntExtra(EXTRA_STATUS_CODE, GoogleSignInStatusCodes.ERROR);
            return Tasks.forException(new ApiException(new Status(code)));
        }
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(idToken) && TextUtils.isEmpty(email)) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account(id, idToken, email));
    }

    /**
     * Builds the real account class through its public static factory
     * zab(id, idToken, email, displayName, givenName, familyName, photoUrl, expiry, obfuscatedId, scopes)
     * (play-services-base 17.6.0; the obfuscated id must be non-empty).
     */
    private static GoogleSignInAccount account(String id, String idToken, String email) {
        String key = !TextUtils.isEmpty(id) ? id : !TextUtils.isEmpty(email) ? email : idToken;
        return GoogleSignInAccount.zab(id, idToken, email, null, null, null, null,
                Long.MAX_VALUE, key, Collections.emptySet());
    }
}
