package account.login;

import android.content.Context;

/**
 * Told of the game's activity lifecycle (ApplicationHolder dispatches it).
 */
public interface ActivityStateListener {
    default void onCreated(Context context) {
    }

    void onResumed(Context context);

    void onPaused(Context context);

    void onStopped(Context context);

    void onDestroyed(Context context);
}
