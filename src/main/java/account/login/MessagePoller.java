package account.login;

import android.text.TextUtils;

import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks the customer-service server (the CSAMessageUnreadCount URL of the server settings) for the
 * logged-in account's unread messages and tells the game when there are any.
 */
public class MessagePoller {
    private static final MessagePoller INSTANCE = new MessagePoller();
    private Timer timer;

    public static MessagePoller getInstance() {
        return INSTANCE;
    }

    /** Asks at once (each login calls it), then every minute. */
    public synchronized void startPolling() {
        MainThread.runInThread(this::poll);
        if (timer != null) {
            return;
        }
        timer = new Timer("fluffy-messages", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                poll();
            }
        }, 60_000, 60_000);
    }

    private void poll() {
        String url = RemoteConfig.get("CSAMessageUnreadCount");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpRequest request = ServerRequests.buildRequest(url, "message-unread-count", null);
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onResponse(HttpRequest request, JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                int count = data == null ? 0 : data.optInt("count");
                if (count > 0 && SdkCore.getInstance().getVipCallback() != null) {
                    SdkCore.getInstance().getVipCallback().onNewMessageComing(count);
                }
            }

            @Override
            public void onError(HttpRequest request, Exception error) {
            }
        });
        request.start();
    }
}
