package account.login;

import com.norlera.sdk.interf.AccountListener;
import com.norlera.sdk.interf.InitializeListener;

/**
 * The SDK's core state: the game's init and account listeners that FluffySDK hands in.
 */
public class SdkState {
    private static final SdkState INSTANCE = new SdkState();
    public InitializeListener initCallback;
    public AccountListener accountListener;

    public static SdkState getInstance() {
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
        SdkCore.getInstance().setUser(null);
    }

    public void logout() {
        clearAccount();
        accountListener.didLogout();
    }

    /** A new role may claim a pre-registration reward: the restore listeners run. */
    public void onRoleCreated() {
        for (DataStore.Listener listener : DataStore.getInstance().listeners) {
            if (listener instanceof RestoreListener) {
                ((RestoreListener) listener).onRestore();
            }
        }
    }
}
