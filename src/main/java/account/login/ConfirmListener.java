/*
 * Declares two no-argument callbacks, onCancel and onFinished, for implementers to receive.
 */
package account.login;

public interface ConfirmListener {

    void onCancel();

    void onFinished();
}
