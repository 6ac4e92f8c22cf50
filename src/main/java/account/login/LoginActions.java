/*
 * Declares what a login panel calls on its platform: per-provider enable checks, login and bind
 * actions, email login, registration, password reset, policy pages and view hooks.
 */
package account.login;

/**
 * The login panel's platform listener: the logins, binds and panel actions of the login module.
 */
public interface LoginActions {
    void loginWithGoogle();
    boolean isTwitterEnabled();
    void loginAsGuest();
    void bindGoogle();
    void bindHuawei();
    boolean isFacebookEnabled();
    boolean isAccountBound();
    boolean isLineEnabled();
    String getBindType();
    void loginWithFacebook();
    String getAccountText();
    void bindLine();
    /**
     * LoginDialog calls this right after showing its loading dialog.
     */
    void loginWithToken();
    int continueLastLogin();
    boolean isNaverEnabled();
    void showLoginSuccess();
    void loginWithHuawei();
    void loginWithLine();
    void loginWithTwitter();
    void bindNaver();
    boolean isGoogleEnabled();
    boolean isHuaweiEnabled();
    void loginWithNaver();
    void runPendingAction();
    void bindTwitter();
    void bindFacebook();
    void showLogin();
    void acceptPolicy();
    void login(String email, String password);
    void register(boolean upgrade, String email, String password);
    void showPolicyPage(int page);
    void resetPassword(String email);
    /**
     * LoginDialog registers its callbacks here and passes null to detach them before dismissing.
     */
    void setViewListener(LoginViewListener listener);
    /**
     * LoginDialog calls this after closing, handing over its pending action, which may be null.
     */
    void showLoggedInView(Runnable runnable);
}
