package account.login;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The SDK's one key-value store, kept in SharedPreferences. The two-argument getters read the
 * locally stored value. The one-argument getters read the server settings first (the init reply's
 * JSON, stored whole under "agqrasldfserwe"), then the local value, and give "" when neither has it.
 */
public abstract class RemoteConfig {
    private static final String SERVER_SETTINGS = "agqrasldfserwe";

    private static SharedPreferences prefs() {
        return ApplicationHolder.getAppContext().getSharedPreferences("fluffy_config", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        JSONObject settings = null;
        try {
            settings = new JSONObject(get(SERVER_SETTINGS, "{}"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (settings != null && settings.has(key)) {
            return settings.optString(key);
        }
        return get(key, "");
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String getString(String key, String def) {
        return get(key, def);
    }

    public static String getOrDefault(String key, String def) {
        return get(key, def);
    }

    public static String getValue(String key, String def) {
        return get(key, def);
    }

    public static String collect(String key) {
        return get(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void sync(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
