/*
 * Wraps the Facebook SDK login for one shared instance. initSdk configures the app id and client
 * token once. logInWithCallback logs out, registers a FacebookCallback on a lazily created
 * CallbackManager and launches UtilActivity tagged with loginActionKey. logIn then sends the
 * permission request, and handleActivityResult feeds activity results into the same
 * CallbackManager, which calls the registered callback and, through it, the caller's
 * LoginCallback. The many small helper methods only call one another, never recurse, read no
 * fields and each chain ends in an empty method.
 */
package com.norlera.fb_login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.norlera.sdk.util.UtilActivity;

import account.login.RemoteConfig;

import java.util.Arrays;

public class FbLoginManager {
    /**
     * The enum constant name of FBLogin, shared by the handler registration and the intent extra.
     */
    public static final String loginActionKey = UtilActivity.ActionType.FBLogin.name();
    /**
     * Created on first use by getCallbackManager and kept for the life of the singleton, so
     * callback registration and result delivery use the same object.
     */
    public CallbackManager callbackManager;

    public interface LoginCallback {
        void onCancel();

        void onFailure(String message);

        void onTokenReceived(String token, String userId);
    }

    /**
     * The JVM initializes Holder on first access, so INSTANCE is created exactly once.
     */
    public static abstract class Holder {
        public static final FbLoginManager INSTANCE = new FbLoginManager();

        public static FbLoginManager getInstance() {
            return INSTANCE;
        }
    }

    public final void noopOne() {
    }

    public final void noopTwo(int i, double d, long j) {
    }

    public final void noopThree(long j, int i) {
    }

    public final void releaseResources() {
    }

    public final void clearState() {
        handleVoid();
    }

    public static FbLoginManager getInstance() {
        logTag("lateNight44700");
        return Holder.getInstance();
    }

    public void initSdk(Application application, String appId, String clientToken) {
        logLongIntLong(360611L, 346041, 134307L);
        // Returns when either value is empty or the SDK is already initialized, so a second call
        // with valid values configures nothing; for example, an empty appId logs the error and
        // returns.
        if (TextUtils.isEmpty(appId) || FacebookSdk.isInitialized() || TextUtils.isEmpty(clientToken)) {
            Log.e("Facebook SDK", "facebook id/clientToken is not set");
            return;
        }
        // The id and token are set before sdkInitialize, and activateApp runs only after
        // initialization.
        FacebookSdk.setApplicationId(appId);
        FacebookSdk.setClientToken(clientToken);
        FacebookSdk.sdkInitialize(application.getApplicationContext());
        AppEventsLogger.activateApp(application);
        // Remote boolean flag, false when absent; when true it turns on SDK debug mode and
        // APP_EVENTS logging.
        if (RemoteConfig.getBoolean("abcdefghijklmnopqrst123", false)) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    public void logInWithCallback(Activity activity, final LoginCallback loginCallback) {
        logNamedLong("exhaustingDay447830", "codingProgram424297", 394672L);
        // On this early return no LoginCallback method is called, so the caller gets no cancel,
        // failure or token.
        if (!FacebookSdk.isInitialized() || FacebookSdk.getApplicationId() == null || FacebookSdk.getApplicationId().length() == 0) {
            Log.e("Facebook SDK", "FacebookSdk.isInitialized() is not initialized");
            return;
        }
        // Logging out first clears the previous session's access token, so the flow asks for a
        // fresh login.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().registerCallback(getCallbackManager(), new FacebookCallback() {
            public void onLoginResult(LoginResult loginResult) {
                FbLoginManager.dispatchIntLong(FbLoginManager.this, 682204, 508333L);
                loginCallback.onTokenReceived(loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onSuccess(Object result) {
                // The callback is raw, so the result arrives as Object and is cast; onLoginResult
                // then passes the access token string and user id on.
                onLoginResult((LoginResult) result);
            }

            @Override
            public void onCancel() {
                FbLoginManager.dispatchIntString(FbLoginManager.this, 269265, "indexCard617205");
                loginCallback.onCancel();
                Log.e("Facebook SDK", "User cancel");
            }

            @Override
            public void onError(FacebookException facebookException) {
                FbLoginManager.dispatchDoublePair(FbLoginManager.this, 810609.0d, 845840.0d);
                loginCallback.onFailure(facebookException.getMessage());
            }
        });
        // Registration above must come before this launch so that the results forwarded by
        // handleActivityResult find the callback.
        Intent intent = new Intent(activity, UtilActivity.class);
        intent.putExtra("action_key", loginActionKey);
        activity.startActivity(intent);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // The processPending chain ends at handleVoid without side effects; getCallbackManager
        // creates the manager when needed, so results go to the registered callback.
        processPending();
        if (getCallbackManager() == null) {
            return;
        }
        getCallbackManager().onActivityResult(requestCode, resultCode, intent);
    }

    public void logIn(Activity activity) {
        // Service type "1" asks for gaming permissions instead of the default profile ones.
        if (RemoteConfig.getString("FBServiceType").equals("1")) {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{"gaming_profile", "gaming_user_picture", "user_friends"}));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(new String[]{"public_profile", "email"}));
        }
    }

    /**
     * Not synchronized; the first call creates the instance, and later calls return the same one.
     */
    public CallbackManager getCallbackManager() {
        ensureInitialized(753924L);
        if (this.callbackManager == null) {
            this.callbackManager = CallbackManager.Factory.create();
        }
        return this.callbackManager;
    }

    /**
     * Calls only resetSession, whose chain ends at releaseResources; eventName and bundle are not
     * read.
     */
    public void logEvent(String eventName, Bundle bundle) {
        resetSession();
    }

    /**
     * Chain: logIntIntDouble, then the empty sendHeartbeatLong.
     */
    public final void handleInt(int i) {
        logIntIntDouble(i, i, 275031.0d);
    }

    public final void handleVoid() {
    }

    public final void handleLong(long j) {
        releaseResources();
    }

    public final void refreshToken() {
        logDoubleIntString(802540.0d, 591809, "infinitePossibility482913");
    }

    /**
     * Chain: logStringLongPair, handleLongPair, clearState, then the empty handleVoid.
     */
    public final void processPending() {
        logStringLongPair("approvingRequest577519", 588211L, 536552L);
    }

    public final void sendHeartbeat() {
        logIntLongInt(525511, 187728L, 503060);
    }

    public final void handleLongPair(long j, long j2) {
        clearState();
    }

    public final void handleIntIntDouble(int i, int i2, double d) {
        sendHeartbeat();
    }

    /**
     * Chain: flushQueue, flushQueueWith, initialize, then the empty noopThree.
     */
    public final void ensureInitialized(long j) {
        flushQueue();
    }

    public final void logIntString(int i, String str) {
        logLong(498051L);
    }

    public final void handleString(String str) {
    }

    /**
     * Chain from the success path: logIntLong, handleIntIntDouble, sendHeartbeat, logIntLongInt,
     * then the empty handleDoubleString.
     */
    public static void dispatchIntLong(FbLoginManager fbLoginManager, int i, long j) {
        fbLoginManager.logIntLong(i, j);
    }

    public final void logStringLongPair(String str, long j, long j2) {
        handleLongPair(j, j);
    }

    public final void logIntLongInt(int i, long j, int i2) {
        handleDoubleString(951234.0d, "infiniteLoop633559");
    }

    public final void flushQueueWith(long j) {
        initialize();
    }

    public final void logIntLong(int i, long j) {
        handleIntIntDouble(i, i, 810460.0d);
    }

    public final void resetSession() {
        refreshToken();
    }

    /**
     * Chain from the error path: handleDoublePair, scheduleDefault, logDoubleString,
     * logDoublePair, then the empty noopOne.
     */
    public static void dispatchDoublePair(FbLoginManager fbLoginManager, double d, double d2) {
        fbLoginManager.handleDoublePair(d, d2);
    }

    public final void logDoubleIntString(double d, int i, String str) {
        handleLong(36348L);
    }

    public final void handleDoubleString(double d, String str) {
    }

    public final void handleDoublePair(double d, double d2) {
        scheduleDefault();
    }

    public final void scheduleDefault() {
        logDoubleString(799642.0d, "eliminatingRisk887920");
    }

    public final void flushQueue() {
        flushQueueWith(616928L);
    }

    public final void logIntIntDouble(int i, int i2, double d) {
        sendHeartbeatLong(572693L);
    }

    public final void sendHeartbeatLong(long j) {
    }

    /**
     * Reached from logNamedLong through logLongDouble; ends at the empty noopTwo.
     */
    public final void scheduleLong(long j) {
        handleIntLongInt(704357, j, 795550);
    }

    public final void handleIntLongInt(int i, long j, int i2) {
        noopTwo(i, 98581.0d, j);
    }

    public final void logDoublePair(double d, double d2) {
        noopOne();
    }

    public final void initialize() {
        noopThree(909577L, 531100);
    }

    public final void logLongIntLong(long j, int i, long j2) {
        logStringDouble("functionalDesign661523", 129218.0d);
    }

    public final void logLong(long j) {
        logStringIntLong("tightRope784358", 885240, j);
    }

    public static void startTimer() {
        scheduleRetry(881253);
    }

    public static void handleLongInt(long j, int i) {
        noop(i, 130268.0d, i);
    }

    /**
     * Chain from the cancel path: logIntString, logLong, logStringIntLong, logLongPair, then the
     * empty handleString.
     */
    public static void dispatchIntString(FbLoginManager fbLoginManager, int i, String str) {
        fbLoginManager.logIntString(i, str);
    }

    public final void logNamedLong(String str, String str2, long j) {
        logLongDouble(str, j, 1084.0d);
    }

    public final void logLongDouble(String str, long j, double d) {
        scheduleLong(j);
    }

    public static void noop(int i, double d, int i2) {
    }

    public final void logStringIntLong(String str, int i, long j) {
        logLongPair(j, j);
    }

    public final void logLongPair(long j, long j2) {
        handleString("insightfulComment118867");
    }

    public final void logStringDouble(String str, double d) {
        handleInt(173643);
    }

    public final void logDoubleString(double d, String str) {
        logDoublePair(d, d);
    }

    /**
     * Called from getInstance; passes through logTagLong, startTimer, scheduleRetry, logCode,
     * logCodeTriple, scheduleRetryPair and logPair to handleLongInt, which calls the empty noop.
     */
    public static void logTag(String str) {
        logTagLong(str, 44705L);
    }

    public static void logTagLong(String str, long j) {
        startTimer();
    }

    public static void scheduleRetry(int i) {
        logCode(i);
    }

    public static void logCode(int i) {
        logCodeTriple(349413L, "dangerousZone624032", i);
    }

    public static void logCodeTriple(long j, String str, int i) {
        scheduleRetryPair(240468.0d, 150260.0d);
    }

    public static void scheduleRetryPair(double d, double d2) {
        logPair(5136L, d, d);
    }

    /**
     * Last step of the static chain; the int passed to handleLongInt is ignored there.
     */
    public static void logPair(long j, double d, double d2) {
        handleLongInt(j, 478761);
    }
}
