// Stand-in for AppsFlyer's AppsFlyerLib: the real SDK reports to AppsFlyer's servers. It keeps what it
// was given and the events logged; with no server there is no conversion data, so the listener is never called.
package com.appsflyer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    /** Every logged event, in order. */
    public static final CopyOnWriteArrayList<Event> events = new CopyOnWriteArrayList<>();
    public static volatile String devKey;
    public static volatile AppsFlyerConversionListener conversionListener;
    public static volatile String customerUserId;
    public static volatile boolean started;
    public static volatile boolean debugLog;

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void start(Context context) {
        started = true;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    /** Keeps the name and a copy of the values (an empty map for null). */
    public void logEvent(Context context, String name, Map<String, Object> values) {
        events.add(new Event(name, values == null ? new HashMap<>() : new HashMap<>(values)));
    }

    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }

        @Override
        public String toString() {
            return name + " " + values;
        }
    }
}
