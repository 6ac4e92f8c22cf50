package account.login;

/**
 * The game's login UI, registered with DataStore by the login module.
 */
public interface LoginView {
    void showAccount();

    void checkPolicy();

    void showLoggedIn();

    boolean isLoggedIn();
}
