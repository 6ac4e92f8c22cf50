package account.login;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network's state; the analysis uploads its status code (the ordinal) as netStatus.
 */
public enum NetworkStatus {
    NET_STATUS_NOT_REACHABLE,
    NET_STATUS_WIFI,
    NET_STATUS_MOBILE,
    NET_STATUS_OTHER;

    public static NetworkStatus fromInfo(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NET_STATUS_NOT_REACHABLE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NET_STATUS_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NET_STATUS_MOBILE;
            default:
                return NET_STATUS_OTHER;
        }
    }

    public int getStatusCode() {
        return ordinal();
    }
}
