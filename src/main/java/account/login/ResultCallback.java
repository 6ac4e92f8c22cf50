package account.login;

/**
 * A single callback that receives a ping result together with the payment state.
 */
public interface ResultCallback {
    void onResult(PingResult result, PayState payState);
}
