package account.login;

/**
 * Told when a pre-registration reward may be restored (a role was created).
 */
public interface RestoreListener extends DataStore.Listener {
    void onRestore();
}
