/*
 * Connects Firebase analytics to the shared DataStore when the class is loaded. One listener
 * starts FirebaseTracker and then a remote config fetch once the store is initialized. A
 * TrackAdapter forwards every logEvent and logPurchase call to FirebaseTracker with its arguments
 * unchanged.
 */
package com.norlera.firebase;

import android.os.Bundle;

import account.login.ApplicationHolder;
import account.login.DataStore;
import account.login.TrackAdapter;
import account.login.FirebaseTracker;
import account.login.RemoteConfigFetcher;

public class FirebaseHandler {
    static {
        DataStore.getInstance().update(new DataStore.Listener() {
            @Override
            public void onInitialized() {
                // The tracker is initialized before the config fetch and uses the application
                // context held by ApplicationHolder.
                FirebaseTracker.init(ApplicationHolder.getAppContext());
                RemoteConfigFetcher.fetchRemoteConfig();
            }

            @Override
            public void onUpdated() {
            }
        });
        DataStore.getInstance().update(new TrackAdapter() {
            @Override
            public void logEvent(String eventName, Bundle params) {
                FirebaseTracker.logEvent(eventName, params);
            }

            @Override
            public void logPurchase(double value, String currency) {
                FirebaseTracker.logPurchase(value, currency);
            }
        });
    }
}
