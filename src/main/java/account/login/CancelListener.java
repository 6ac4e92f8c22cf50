package account.login;

import com.norlera.sdk.interf.AccountListener;
import com.norlera.sdk.interf.InitializeListener;

/**
 * The SDK's core state: the game's init and account listeners that FluffySDK hands in.
 */
public class CancelListener {
    private static final CancelListener INSTANCE = new CancelListener();
    public InitializeListener initCallback;
    public AccountListener accountListener;

    public static CancelListener getInstance() {
        return INSTANCE;
    }

    public InitializeListener getInitCallback() {
        return initCallback;
    }

    public AccountListener getAccountListener() {
        return accountListener;
    }

    /** Forgets the logged-in account, in memory and on disk. */
    public void clearAccount() {
        Analytics.getInstance().setUser(null);
    }

    public void logout() {
        clearAccount();
        accountListener.didLogout();
    }

    /** A new role may claim a pre-registration reward: the restore listeners run. */
    public void onRoleCreated() {
        for (DataStore.Listener listener : DataStore.getInstance().pending) {
            if (listener instanceof RestoreListener) {
                ((RestoreListener) listener).onRestore();
            }
        }
    }
}
