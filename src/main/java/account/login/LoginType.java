/*
 * Enumerates the ten kinds of login.
 */
package account.login;

public enum LoginType {
    Token,
    PC,
    Guest,
    Fb,
    Google,
    Naver,
    Huawei,
    Line,
    Twitter,
    LEAD_CODE;

    /**
     * Returns a new array on each call with the constants in declaration order.
     */
    public static LoginType[] allValues() {
        return new LoginType[]{Token, PC, Guest, Fb, Google, Naver, Huawei, Line, Twitter, LEAD_CODE};
    }
}
