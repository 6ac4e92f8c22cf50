/*
 * Starts a Firebase Remote Config fetch and, when newly fetched values get activated, logs a
 * prediction_payer event through FirebaseTracker if the spend_android flag is true. Default
 * settings and an in-app default of false for that flag are registered first. fetchAndActivate
 * then runs in the background, so fetchRemoteConfig returns before any result and the outcome only
 * reaches the completion listener.
 */
package account.login;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public abstract class RemoteConfigFetcher {
    public static void fetchRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("spend_android", false);
        firebaseRemoteConfig.setDefaultsAsync(defaults);
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Boolean updated = task.getResult();
                            LogUtil.logLongMessage("Config params updated: " + updated);
                            // The result is true only when this call activated newly fetched
                            // values; when they were already active it is false and no event is
                            // logged. The null check keeps unboxing from throwing.
                            if (updated != null && updated) {
                                boolean spendAndroid = firebaseRemoteConfig
                                        .getBoolean("spend_android");
                                LogUtil.logLongMessage(
                                        "Config params updated for test1: " + spendAndroid);
                                if (spendAndroid) {
                                    FirebaseTracker.logEvent("prediction_payer", new Bundle());
                                }
                            }
                        } else {
                            LogUtil.logLongMessage("Firebase Remote Config Fetch failed");
                        }
                    }
                });
    }
}
