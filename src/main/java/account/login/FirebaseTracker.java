/*
 * Wraps Firebase Analytics in a static holder. init must run first, since logEvent drops every
 * event while the instance is null.
 */
package account.login;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseTracker {

    public static FirebaseAnalytics analytics;

    /**
     * A failure to get the instance is printed and swallowed, leaving analytics null.
     */
    public static void init(Context context) {
        try {
            analytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String event, Bundle bundle) {
        if (analytics != null) {
            LogUtil.logLongMessage("firebase event upload: " + event + "---" + bundle);
            analytics.logEvent(event, bundle);
        }
    }

    public static void logPurchase(double value, String currency) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("currency", currency);
            // The amount is sent as a string, so 9.99 becomes "9.99".
            bundle.putString("value", String.valueOf(value));
            logEvent("purchase", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
