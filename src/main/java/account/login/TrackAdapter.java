package account.login;

import android.os.Bundle;

/**
 * A second event tracker (Firebase) that receives the SDK's events and purchases.
 */
public interface TrackAdapter {
    void logEvent(String eventName, Bundle params);

    void logPurchase(double value, String currency);
}
