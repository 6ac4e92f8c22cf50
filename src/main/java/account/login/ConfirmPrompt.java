/*
 * Contract for a prompt that takes a ConfirmListener and can be shown.
 */
package account.login;

public interface ConfirmPrompt {

    ///设置确认监听
    void setConfirmListener(ConfirmListener listener);

    ///展示
    void show();
}
