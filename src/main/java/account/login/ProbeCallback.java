/*
 * Callbacks for a probe run: start, progress, continue check, error and completion.
 */
package account.login;

public interface ProbeCallback {
    void onStart();
    void onProgress();
    boolean shouldContinue();
    void onError();
    void onComplete();
}
