package account.login;

/**
 * What a NetworkProbe tells the loading dialog: the login's success, its network error, and the
 * task to run once the dialog closes.
 */
public interface AuthListener {
    void onSuccess(String account, String nickname);
    void onFailure(String result, String result2);
    void onRetry();
    void onCancel();
    void onNetworkError(String msg);
    void onInfo(String info);
    void onDismiss(Runnable dismissTask);
    void onComplete(String info);
    void onWarning(String result);
    void onTimeout();
}
