package account.login;

/**
 * Callbacks for reporting an error, dismissing, or retrying, with optional message and data.
 */
public interface ErrorInfo {
  void reportError();
  void reportError(String msg);
  void reportError(String msg, String data);

  void onDismiss();

  void onRetry();

  void onRetry(String msg);

  void onRetry(String msg, String data);

  void onRetry(Runnable retry);
}
