package account.login;

/**
 * Callbacks of the network analysis: onStatusChanged receives the network state on a connectivity
 * change, onAnalysisReady the batch for the net_analysis hosts, onPingReady the batch for the
 * hosts given to setHosts.
 */
public interface TranslationListener {
    void onStatusChanged(NetworkInfoWrapper networkInfo);

    void onAnalysisReady(String result);

    void onPingReady(String result);
}
