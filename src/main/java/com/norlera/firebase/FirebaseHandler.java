package com.norlera.firebase;

import android.os.Bundle;

import account.login.AppContext;
import account.login.DataStore;
import account.login.EventCallback;
import account.login.FirebaseTracker;
import account.login.InitListener;
import account.login.RemoteConfigFetcher;

/**
 * Registration happens in the static block, so nothing is forwarded until this class is loaded.
 */
public class FirebaseHandler {
    static {
        DataStore.getInstance().addListener(new InitListener() {
            @Override
            public void onInitialized() {
                FirebaseTracker.init(AppContext.getAppContext());
                RemoteConfigFetcher.fetchRemoteConfig();
            }

            @Override
            public void onReset() {
            }
        });
        // Custom events and purchase values are passed to FirebaseTracker unchanged.
        DataStore.getInstance().addEventListener(new EventCallback() {
            @Override
            public void onEvent(String eventName, Bundle params) {
                FirebaseTracker.logEvent(eventName, params);
            }

            @Override
            public void onValue(double value, String currency) {
                FirebaseTracker.logPurchase(value, currency);
            }
        });
    }
}
