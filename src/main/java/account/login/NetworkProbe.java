/*
 * Declares the contract for a network probe: state queries, pings with timeout and reply
 * callbacks, and lifecycle control from initialize and start through pause, resume and stop to
 * destroy. It also takes an AuthListener. No implementation or call order is given here.
 */
package account.login;

import android.content.Context;

public interface NetworkProbe {
    boolean isBusy();
    boolean isRunning();
    boolean isNetworkAvailable();
    boolean isEnabled();
    boolean isWifiConnected();
    boolean isMobileConnected();
    boolean isReachable();
    boolean isInitialized();
    boolean isActive();

    void onPingTimeout();
    void onPingReply();

    void refreshState();
    void clearPending();
    void notifyListeners();
    void getDelay();

    void startProbe();
    void startMonitoring();
    void pauseProbe();
    void resumeProbe();
    void stopProbe();
    void resetCounters();
    void resetState();
    void initialize();
    void destroy();
    void scheduleNextProbe();
    String getNetworkType(Context context);

    void release();
    void ping(String host);
    void pingWithOptions(String host, String dummy);

    int getSignalStrength();
    int getTtl();

    String getHost();

    void setListener(AuthListener listener);
    void flushRecords();
    void clearHistory();
}
