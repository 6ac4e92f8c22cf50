package account.login;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, later on it, or on a new background thread.
 */
public abstract class MainThread {
    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void postToMainThread(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayedSeconds(Runnable runnable, int seconds) {
        handler().postDelayed(runnable, seconds * 1000L);
    }

    public static void runInThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
