package account.login;

/**
 * The login UI's view callbacks: loading, messages, errors and the login and bind results.
 */
public interface LoginViewListener {
  void showLoading();
  void hideLoading();
  void showPasswordResetSent();
  void showMessage(String message);
  void showError(String message);
  void runAfterLogin(Runnable hooks);
  void showLoginResult(String email, String accountId);
  void showEmail(String email, String accountId);
}
