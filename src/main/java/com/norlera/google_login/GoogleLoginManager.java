/*
 * Runs Google sign-in through one shared instance. startLoginActivity stores the caller's
 * LoginCallback and opens UtilActivity with the GoogleLogin action. startSignIn builds a
 * GoogleSignInClient for the given id and launches its intent with request code 9.
 * handleActivityResult decodes that result and reports it to the callback saved by the latest
 * startLoginActivity call, so that call has to come first. The relay, delegate and absorb methods
 * only call one another and end in empty methods, so they do not affect login.
 */
package com.norlera.google_login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norlera.sdk.util.UtilActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import account.login.LogUtil;

public class GoogleLoginManager {
    /**
     * Holds the name of the GoogleLogin enum constant, which serves both as the intent extra value
     * and as GLoginHandler's DataStore key.
     */
    public static final String loginAction;
    /**
     * Each call to startLoginActivity replaces this with its own callback.
     */
    public LoginCallback callback;
    /**
     * Created on the first startSignIn that has a non-empty id, then reused. Later calls with a
     * different googleId therefore keep the first client's options.
     */
    public GoogleSignInClient signInClient;

    static {
        loginAction = UtilActivity.ActionType.GoogleLogin.name();
    }

    /**
     * The JVM creates the instance when the holder class is first initialized, and class
     * initialization is thread-safe.
     */
    public abstract static class SingletonHolder {
        public static final GoogleLoginManager instance = new GoogleLoginManager();

        public static GoogleLoginManager getInstance() {
            return instance;
        }
    }

    public static GoogleLoginManager getInstance() {
        // The chain runs relayDoublePairStatic, relayIntStringStatic, delegateSignInString,
        // relayLongStatic, relayLongDoubleStringStatic, delegateLoginNoArgs, relayIntStatic,
        // delegateSignInNoArgs, delegateSignInDouble, then the empty absorbStringLongInt.
        relayDoublePairStatic(220396, 53627);
        return SingletonHolder.getInstance();
    }

    public final void delegateSignInLong(long first) {
        relayIntStringDouble(168244, "generatingPower124961", 791212);
    }

    public final void delegateLoginLong(long first) {
        absorbDoubleStringPair(9754, "foamParty498282", "consolingFriend397616");
    }

    public static void delegateSignInString(String first) {
        relayLongStatic(715586);
    }

    public static void delegateLoginNoArgs() {
        relayIntStatic(422772);
    }

    public static void delegateSignInNoArgs() {
        delegateSignInDouble(806641);
    }

    public static void delegateSignInDouble(double first) {
        absorbStringLongInt("hypnoticRhythm588616", 680943, 958123);
    }

    public void startLoginActivity(Activity activity, LoginCallback callback) {
        // The chain runs relayString, relayStringPair, relayDoubleIntLong, relayStringDoubles,
        // then the empty absorbStringInt.
        relayString("internalMemo659562");
        this.callback = callback;
        Intent intent = new Intent(activity, UtilActivity.class);
        intent.putExtra("action_key", loginAction);
        activity.startActivity(intent);
    }

    public void startSignIn(Activity activity, String googleId) {
        // The chain runs relayDoubleInt, relayDoubleString, delegateSignInLong,
        // relayIntStringDouble, then the empty absorbLongIntPair.
        relayDoubleInt(698125, 851169);
        if (TextUtils.isEmpty(googleId)) {
            LogUtil.logLongMessage("Google id is not set");
            return;
        }

        if (signInClient == null) {
            // requestIdToken asks for an ID token whose audience is googleId, and requestEmail
            // adds the email address to the returned account.
            signInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(googleId)
                    .requestEmail()
                    .build());
        }

        // Request code 9 identifies the Google sign-in result.
        Intent intent = signInClient.getSignInIntent();
        activity.startActivityForResult(intent, 9);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The chain runs relayIntPair, relayNoArgs, relayDouble, delegateLoginLong, then the empty
        // absorbDoubleStringPair.
        relayIntPair(490759, 677083);
        // Results with any other request code are ignored, so only the launch made by startSignIn
        // is handled.
        if (requestCode == 9) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // On failure getResult throws ApiException, and its status code, such as
                // SIGN_IN_CANCELLED, is passed to onError.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account == null) {
                    this.callback.onError(-1);
                    return;
                }
                this.callback.onSuccess(account.getIdToken(), account.getEmail(), account.getId());
            } catch (ApiException e) {
                this.callback.onError(e.getStatusCode());
            }
        }
    }

    public final void relayString(String first) {
        relayStringPair(first, first, 207084);
    }

    public final void relayStringPair(String first, String second, long third) {
        relayDoubleIntLong(189254, 657978, third);
    }

    public final void relayDoubleIntLong(double first, int second, long third) {
        relayStringDoubles("floatingIsland246454", first, first);
    }

    public final void relayStringDoubles(String first, double second, double third) {
        absorbStringInt(first, 849958);
    }

    public final void relayDoubleInt(double first, int second) {
        relayDoubleString(first, "allowingAccess161205");
    }

    public final void relayDoubleString(double first, String second) {
        delegateSignInLong(336600);
    }

    public final void relayIntStringDouble(int first, String second, double third) {
        absorbLongIntPair(874665, first, first);
    }

    public final void relayIntPair(int first, int second) {
        relayNoArgs();
    }

    public final void relayNoArgs() {
        relayDouble(429255);
    }

    public final void relayDouble(double first) {
        delegateLoginLong(896811);
    }

    public static void relayDoublePairStatic(double first, double second) {
        relayIntStringStatic(451592, "astronomicalUnit673805");
    }

    public static void relayIntStringStatic(int first, String second) {
        delegateSignInString(second);
    }

    public static void relayLongStatic(long first) {
        relayLongDoubleStringStatic(first, 768404, "filingCabinet250115");
    }

    public static void relayLongDoubleStringStatic(long first, double second, String third) {
        delegateLoginNoArgs();
    }

    public static void relayIntStatic(int first) {
        delegateSignInNoArgs();
    }

    public static void absorbStringLongInt(String first, long second, int third) {
    }

    public final void absorbDoubleStringPair(double first, String second, String third) {
    }

    public final void absorbLongIntPair(long first, int second, int third) {
    }

    public final void absorbStringInt(String first, int second) {
    }

    /**
     * GLoginHandler.login implements this. onError receives either -1 for a missing account or the
     * status code of an ApiException.
     */
    public interface LoginCallback {
        void onError(int errorCode);

        void onSuccess(String idToken, String email, String id);
    }
}
