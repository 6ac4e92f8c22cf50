package account.login;

import com.norlera.sdk.PaymentParam;
import com.norlera.sdk.interf.PaymentListener;
import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;
import com.norlera.sdk.util.UtilActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The game's payments: the listener told of their results, the open-server type, the store's
 * route (DataStore's "GoogleIab" PaymentHandler) with the server's product list, and the payment
 * popups the server offers. While popups from the server's list are held, pay shows the next one
 * and keeps the order; the popup page then pays it (clearing the popups first) or reports its
 * own result.
 */
public class PaymentManager implements HttpCallback {
    private static final PaymentManager INSTANCE = new PaymentManager();
    private static final String STORE = UtilActivity.ActionType.GoogleIab.name();
    /** Ties this process's store log lines together on the server. */
    public static String sessionId = UUID.randomUUID().toString();
    public PaymentListener listener;
    public int openServerType;
    public volatile List<String> products = new ArrayList<>();
    public PaymentParam paymentParam;
    public WebDialog paymentDialog;
    public int popupIndex;
    public List<String> popupTags = new ArrayList<>();
    public List<String> popupExpires = new ArrayList<>();
    public List<String> popupUrls = new ArrayList<>();

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    /** At init: the store's route starts billing (its initBilling() connects it) and the products are fetched. */
    public void setUp() {
        DataStore.getInstance().resolve(STORE).initBilling();
        request(ServerRequests.fetchTradeProducts());
    }

    /** After entering a server (the level is known): the popups for this role are fetched. */
    public void setOpenServerType(int type) {
        openServerType = type;
        request(ServerRequests.fetchPopupList(String.valueOf(SdkCore.getInstance().level)));
    }

    public List<String> getProducts() {
        return products;
    }

    public void pay(PaymentParam param) {
        paymentParam = fillRoleInfo(param);
        if (popupIndex < popupTags.size()) {
            openPopup(this, popupTags.get(popupIndex), popupUrls.get(popupIndex));
            return;
        }
        DataStore.getInstance().resolve(STORE).pay(param);
    }

    /** The server's verify reply of a purchase that was then consumed. */
    public void onPaymentValidated(JSONObject json) {
        LogUtil.logLongMessage("payment validated: " + json);
    }

    public static PaymentParam fillRoleInfo(PaymentParam param) {
        SdkCore analytics = SdkCore.getInstance();
        param.setAccountId(analytics.getAccountId());
        param.setServerId(analytics.getServerId());
        param.setServerName(analytics.getServerName());
        param.setRoleId(analytics.getRoleId());
        param.setRoleName(analytics.getRoleName());
        return param;
    }

    /** Asks the server again for an expired popup's page and shows it. */
    public void requestPopupContent(String popupId, String tag, String active) {
        HttpRequest request = ServerRequests.runPopupRequest(String.valueOf(SdkCore.getInstance().level), tag, active);
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest httpRequest) {
            }

            @Override
            public void onResponse(HttpRequest httpRequest, JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (json.optInt("resultCode") == 200 && data != null) {
                    openPopup(PaymentManager.this, popupId, data.optString("url"));
                }
            }

            @Override
            public void onError(HttpRequest httpRequest, Exception exc) {
                LogUtil.logLongMessage("popup content failure: " + exc.getMessage());
            }
        });
        request.start();
    }

    /** Shows the popup page on the main thread; the next pay or page turn goes on with the one after it. */
    public static void openPopup(PaymentManager manager, String popupId, String url) {
        manager.popupIndex++;
        MainThread.postToMainThread(new PayPopupTask(manager, popupId, url));
    }

    public static void clearPopupState(PaymentManager manager) {
        manager.popupIndex = 0;
        manager.popupTags = new ArrayList<>();
        manager.popupExpires = new ArrayList<>();
        manager.popupUrls = new ArrayList<>();
    }

    public static PaymentParam getPaymentParam(PaymentManager manager) {
        return manager.paymentParam;
    }

    public static PaymentListener getListener(PaymentManager manager) {
        return manager.listener;
    }

    public static WebDialog getPaymentDialog(PaymentManager manager) {
        return manager.paymentDialog;
    }

    public static void setPaymentDialog(PaymentManager manager, WebDialog dialog) {
        manager.paymentDialog = dialog;
    }

    public static int getPopupIndex(PaymentManager manager) {
        return manager.popupIndex;
    }

    public static List<String> getPopupTags(PaymentManager manager) {
        return manager.popupTags;
    }

    public static List<String> getPopupExpires(PaymentManager manager) {
        return manager.popupExpires;
    }

    public static List<String> getPopupUrls(PaymentManager manager) {
        return manager.popupUrls;
    }

    /** Junk-chain relays: they do nothing. */
    public static void trackPopupStatus(PaymentManager manager, String s, long l, String s1) {
    }

    public static void trackPopupShown(PaymentManager manager, double d, double d1, String s) {
    }

    private void request(HttpRequest request) {
        request.setListener(this);
        request.start();
    }

    @Override
    public void onStart(HttpRequest httpRequest) {
    }

    /** trade-products: [{productId, ...}]; popup-list: [{id, tag, url, expire}], kept in order. */
    @Override
    public void onResponse(HttpRequest httpRequest, JSONObject json) {
        JSONArray data = json.optJSONArray("data");
        if (json.optInt("resultCode") != 200 || data == null) {
            LogUtil.logLongMessage(httpRequest.getEvent() + " failure: " + json.optString("message"));
            return;
        }
        List<String> ids = new ArrayList<>(), expires = new ArrayList<>(), urls = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            ids.add(item.optString(httpRequest.getEvent().equals("trade-products") ? "productId" : "tag"));
            expires.add(item.optString("expire"));
            urls.add(item.optString("url"));
        }
        if (httpRequest.getEvent().equals("trade-products")) {
            products = ids;
            return;
        }
        MainThread.postToMainThread(() -> {
            clearPopupState(this);
            popupTags = ids;
            popupExpires = expires;
            popupUrls = urls;
        });
    }

    @Override
    public void onError(HttpRequest httpRequest, Exception exc) {
        LogUtil.logLongMessage(httpRequest.getEvent() + " failure: " + exc.getMessage());
    }
}
