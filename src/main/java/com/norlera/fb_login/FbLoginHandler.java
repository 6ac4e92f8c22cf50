/*
 * Connects the account login layer to FbLoginManager. When the class loads, and again once
 * DataStore reports it is initialized, it sets up the Facebook SDK from the remote FBid and
 * FBclientToken values and registers an ActivityResultHandler under FbLoginManager.loginActionKey.
 * That handler's callback-taking bind starts a login that reports back to a SocialLoginCallback.
 * The Activity-only bind sends the permission request, and onActivityResult passes results to the
 * manager, which completes the flow.
 */
package com.norlera.fb_login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import account.login.ActivityResultHandler;
import account.login.ApplicationHolder;
import account.login.DataStore;
import account.login.SocialLoginCallback;
import account.login.RemoteConfig;

import java.util.HashMap;

public class FbLoginHandler {
    private static void event(String eventName, Bundle bundle) {
        FbLoginManager.getInstance().logEvent(eventName, bundle);
    }

    static {
        // The listener repeats both steps after DataStore initializes, so FBid and FBclientToken
        // are read again; if they were empty on the first pass, initSdk returned early and this
        // repeat is what configures the SDK.
        DataStore.getInstance().update(new DataStore.Listener() {
            @Override
            public void onInitialized() {
                FbLoginHandler.init(ApplicationHolder.getApplication());
                FbLoginHandler.initCallback();
            }

            @Override
            public void onUpdated() {
            }
        });
        // Also runs at class load; if the SDK is already initialized here, the later repeat's
        // initSdk call returns early.
        init(ApplicationHolder.getApplication());
        initCallback();
    }

    private static void init(Application application) {
        FbLoginManager.getInstance().initSdk(application, RemoteConfig.getString("FBid"), RemoteConfig.getString("FBclientToken"));
    }

    private static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FbLoginManager.getInstance().handleActivityResult(requestCode, resultCode, intent);
    }

    private static void initCallback() {
        // The key is the same string logInWithCallback puts into the launched intent as
        // "action_key", which links that activity to this handler.
        DataStore.getInstance().update(FbLoginManager.loginActionKey, new ActivityResultHandler() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                FbLoginHandler.onActivityResult(requestCode, resultCode, intent);
            }

            @Override
            public void bind(Activity activity, SocialLoginCallback callback) {
                FbLoginHandler.login(activity, callback);
            }

            @Override
            public void bind(Activity activity) {
                // Only sends the permission request; the outcome arrives later through
                // onActivityResult and reaches the FacebookCallback that logInWithCallback
                // registered.
                FbLoginHandler.loginReal(activity);
            }
        });
    }

    /**
     * Maps the login outcome onto the sign-in callback. Success delivers a token/id map through
     * onSuccess, failure delivers the error message through onError, and cancel goes to
     * onCancel.
     */
    private static void login(Activity activity, final SocialLoginCallback callback) {
        FbLoginManager.getInstance().logInWithCallback(activity, new FbLoginManager.LoginCallback() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onTokenReceived(String token, String userId) {
                // Raw map with the keys "token" and "id", for example {token=abc, id=42} for
                // access token abc and user 42.
                HashMap results = new HashMap();
                results.put("token", token);
                results.put("id", userId);
                callback.onSuccess(results);
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }
        });
    }

    private static void loginReal(Activity activity) {
        FbLoginManager.getInstance().logIn(activity);
    }
}
