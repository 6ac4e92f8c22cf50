package account.login;

/**
 * Every method here is abstract, so adding or renaming one breaks every implementer at compile
 * time; the interface itself fixes no call order between start, flush, release and close.
 */
public interface Tracker {
    void start();
    boolean isEnabled();
    void reset();
    void flush();
    void clearSession();
    boolean hasConsent();
    boolean isReady();
    boolean isTracking();
    String getUserId();
    void onResume();
    String getSessionId();
    void onPause();
    void release();
    int getEventCount();
    boolean isOpen();
    void close();
    void sendPending();
    void track();
    void trackCode(int code);
    void trackError(ErrorInfo error);
    void trackTask(Runnable task);
    void trackEvent(String event);
    void trackEventWithValue(String event, String value);
    void trackFlagged(boolean flag, String event, String value);
    void flushQueue();
    void clearQueue();
    boolean isInitialized();
    boolean isDebug();
    void updateSettings();
    void refresh();
    void resetCounters();
    void dispatchPending();
    void loadSavedValue();
    void notifyListeners();
}
