package account.login;

/**
 * A single callback that receives a ping result together with the ping's state.
 */
public interface ResultCallback {
    void onResult(PingResult result, PingStatus state);
}
