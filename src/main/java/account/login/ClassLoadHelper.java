/*
 * Resolves a class from its fully qualified name and turns a missing class into null plus an info
 * log. The other static methods form one chain, started by warmUp, that passes arguments along and
 * ends in the empty skipLoad, so it changes no state.
 */
package account.login;

import android.util.Log;

public abstract class ClassLoadHelper {
    public static Class loadClass(String name) {
        warmUp(683391, 827786.0, 739495);
        try {
            // Class.forName also initializes the class, so a failing static initializer surfaces
            // as an uncaught error rather than as null.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.i("esf", String.format("Class %s not found", name));
            return null;
        }
    }

    public static void prepareName(String s, String s2, String s3) {
        scheduleLoad(685032.0, s);
    }

    public static void initLoader(double d) {
        reportLoad(354688L, "outerSpace392885");
    }

    public static void reportLoad(long l, String s) {
        loadIndex(387914, 670271);
    }

    public static void loadIndex(int n, int n2) {
        checkIndex(n);
    }

    public static void checkIndex(int n) {
        skipLoad(918493L, 553054.0, 572152L);
    }

    public static void skipLoad(long l, double d, long l2) {
    }

    public static void warmUp(int n, double d, int n2) {
        prepareName("doubtingThomas329030", "aboveAverage826455", "branchingOut435495");
    }

    public static void scheduleLoad(double d, String s) {
        queueLoad(750663L, d, s);
    }

    public static void queueLoad(long l, double d, String s) {
        retryLoad(s, l);
    }

    public static void retryLoad(String s, long l) {
        initLoader(623744.0);
    }
}
