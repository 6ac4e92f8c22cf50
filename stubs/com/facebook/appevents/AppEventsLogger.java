// Stand-in for the Facebook SDK's AppEventsLogger: events cannot be sent from here, so they are kept
// in memory where a run can read them.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.ArrayList;
import java.util.List;

/** Records app events in the order they are logged. */
public class AppEventsLogger {
    /** Name of the event logged by {@link #activateApp}. */
    public static final String EVENT_ACTIVATED_APP = "fb_mobile_activate_app";

    private static final List<String> loggedEvents = new ArrayList<>();

    private AppEventsLogger() {
    }

    /** Logs an app activation; the SDK must be initialized first. */
    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The Facebook sdk must be initialized before calling activateApp");
        }
        log(EVENT_ACTIVATED_APP);
    }

    private static void log(String name) {
        synchronized (loggedEvents) {
            loggedEvents.add(name);
        }
        if (FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)) {
            Log.d("AppEvents", "event " + name + " for app " + FacebookSdk.getApplicationId());
        }
    }
}
