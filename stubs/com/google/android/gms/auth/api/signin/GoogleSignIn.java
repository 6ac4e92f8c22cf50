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

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Collections;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Entry point of the sign-in flow. A result Intent carries the user in the EXTRA_ID and
 * EXTRA_EMAIL extras, or a failure in EXTRA_STATUS_CODE (int); the account's ID token is made here.
 */
public final class GoogleSignIn {
    /** Action of the Intent returned by {@link GoogleSignInClient#getSignInIntent()}. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    /** Sign-in Intent extras: the requested server client id, and whether an id token was asked. */
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_ID_TOKEN_REQUESTED = "id_token_requested";
    /** Result Intent extras describing the signed-in user. */
    public static final String EXTRA_ID = "google_id";
    public static final String EXTRA_EMAIL = "google_email";
    /** Result Intent extra (int): the sign-in failed with this status code. */
    public static final String EXTRA_STATUS_CODE = "google_status_code";
    /** This process's key for signing the ID tokens it issues (Google's own key is not here). */
    private static final byte[] TOKEN_KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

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
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(email)) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account(id, email));
    }

    /**
     * Builds the real account class through its public static factory
     * zab(id, idToken, email, displayName, givenName, familyName, photoUrl, expiry, obfuscatedId, scopes)
     * (play-services-base 17.6.0; the obfuscated id must be non-empty).
     */
    private static GoogleSignInAccount account(String id, String email) {
        String key = !TextUtils.isEmpty(id) ? id : email;
        return GoogleSignInAccount.zab(id, idToken(id, email), email, null, null, null, null,
                Long.MAX_VALUE, key, Collections.emptySet());
    }

    /**
     * An ID token as Google issues one: a JWT (base64url header.payload.signature) whose payload names
     * the user in "sub"; its issue time makes a later sign-in's token differ. No id, no token.
     */
    private static String idToken(String id, String email) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        String signed = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "."
                + base64Url("{\"iss\":\"https://accounts.google.com\",\"sub\":" + JSONObject.quote(id)
                + ",\"email\":" + JSONObject.quote(email) + ",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_KEY, "HmacSHA256"));
            return signed + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(
                    mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
