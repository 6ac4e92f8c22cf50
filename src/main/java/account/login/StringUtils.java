/*
 * Removes every occurrence of a substring from a string. The remaining static methods form a
 * single chain, entered through pushValue, that ends in the empty touch and changes no state.
 */
package account.login;

public abstract class StringUtils {
    public static String removeSubstring(String text, String sub) {
        pushValue(829932L, 493686);
        // replace removes all matches, so ("a-b-c", "-") gives "abc"; a null argument throws
        // NullPointerException.
        return text.contains(sub) ? text.replace(sub, "") : text;
    }

    public static void pushValue(long l, int n) {
        pushCode(n);
    }

    public static void handleAmount(double d, long l) {
        initStrings();
    }

    public static void setup() {
        handleRatio(666211, 100358.0);
    }

    public static void handleName(String string) {
        resetBuffer();
    }

    public static void pushCode(int n) {
        setup();
    }

    public static void handleRatio(int n, double d) {
        clearCache();
    }

    public static void clearCache() {
        handleName("neutralGround463948");
    }

    public static void initStrings() {
        touch(198883.0);
    }

    public static void touch(double d) {
    }

    public static void resetBuffer() {
        handleAmount(39173.0, 841110L);
    }
}
