/*
 * Converts between JSON text and objects through one shared Gson instance. fromJson turns a JSON
 * string into a raw List and answers null for empty input or any failure. toJson first runs a
 * chain of static helpers that ends in the empty flush, then serializes with the same Gson.
 */
package account.login;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public abstract class GsonUtils {

    /**
     * Gson instances are thread-safe, so this single shared one can serve every caller.
     */
    public static final Gson gson = new Gson();

    public static List fromJson(String json, Type type) {
        // TextUtils.isEmpty is true for both null and zero-length input, so neither of them
        // reaches Gson.
        if (TextUtils.isEmpty(json)) return null;
        try {
            // The cast sits inside the try, so JSON that parses to something other than a List is
            // caught and also yields null.
            return (List) gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object) {
        // This goes flushMixed → clearAllInt → flushDouble → flushInt → flushIntText →
        // flushLongPair → flushTextDouble → clearAllLong → clearAll → flush. None of these touch
        // state.
        flushMixed(380008L, 621316, "exitingBuilding63453");
        return gson.toJson(object);
    }

    public static void flushMixed(long time, int code, String text) {
        clearAllInt(code);
    }

    public static void clearAllInt(int code) {
        flushDouble(716169.000);
    }

    public static void clearAll(double value) {
        flush();
    }

    public static void flush() {}

    public static void flushDouble(double value) {
        flushInt(668623);
    }

    public static void flushInt(int code) {
        flushIntText(code, code, "greenField335810");
    }

    public static void flushIntText(int first, int second, String text) {
        flushLongPair(593185L, 93488L);
    }

    public static void flushLongPair(long first, long second) {
        flushTextDouble("inlandEmpire489139", 451533.000, 984315);
    }

    public static void flushTextDouble(String text, double value, int code) {
        clearAllLong(123291L, 609997L);
    }

    public static void clearAllLong(long first, long second) {
        clearAll(944889.000);
    }

}
