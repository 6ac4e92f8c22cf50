/*
 * Closes streams while ignoring close errors, and closeQuietly is the only method here that does
 * real work. The other static methods call each other in a single chain that ends in
 * ignoreCloseStatus, whose body is empty, so none of them has any effect.
 */
package account.login;

import java.io.Closeable;
import java.io.IOException;

public abstract class IoUtils {
    
    public static void closeSilently(int value) {
        closeDouble(23232.0);
    }

    /**
     * 安全关闭多个流，忽略关闭过程中的异常
     */
    public static void closeQuietly(Closeable... closeables) {
        // Runs through closeSilently, closeDouble, closeInt, closeLong, closeNamed,
        // closeNamedLong, logClose and closeLongInt into the empty ignoreCloseStatus, then returns
        // with no side effects.
        prepareClose();

        if (closeables == null) return;
        // Skips null entries, and an IOException from one close does not stop the rest; other
        // exceptions still propagate.
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void logClose(int value) {
        closeLongInt(135494L, value);
    }

    public static void prepareClose() {
        closeSilently(62);
    }

    public static void closeDouble(double value) {
        closeInt(491336);
    }

    public static void closeInt(int value) {
        closeLong(709327L);
    }

    public static void closeLong(long value) {
        closeNamed(194107, "disfiguringScar83479");
    }

    public static void closeNamed(int value, String name) {
        closeNamedLong(name, 684740L);
    }

    public static void closeNamedLong(String name, long value) {
        logClose(658343);
    }

    public static void closeLongInt(long value, int mode) {
        ignoreCloseStatus("intriguingPossibility889450", mode);
    }

    public static void ignoreCloseStatus(String name, int value) {
    }
}
