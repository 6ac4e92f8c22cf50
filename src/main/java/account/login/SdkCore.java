/*
 * Central singleton that holds the signed-in user and the game, server and role context. It sends
 * analytics events to the tracker, the backend and an optional track adapter. Startup runs through
 * onReferrerReady: trackInstall reports a first install or an open, and requestServerSettings
 * fetches remote settings that onResponse stores in RemoteConfig before applyInitParams fires the
 * init callback. Login and bind results go through setUser, which saves the user JSON and copies
 * account id and token into DeviceInfo. setServer, setRole and enterGame copy their context into
 * DeviceInfo too, and the role events read serverId and serverName, so the server should be set
 * first.
 */
package account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norlera.sdk.SdkUser;
import com.norlera.sdk.interf.OdmServiceCallback;
import com.norlera.sdk.interf.VipCustomerServiceMessageCallback;
import com.norlera.sdk.network.HttpRequest;
import com.norlera.sdk.network.ServerRequests;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the HttpCallback for its own requests, so every reply arrives at onResponse or onError
 * and is routed by the request's event name.
 */
public class SdkCore implements HttpCallback {

    public String gameId = "";

    /**
     * Set only from the isTrackingReport setting in the ipc reply. While false, tick sends nothing
     * because logStep drops events whose status is false.
     */
    public boolean trackingReported = false;
    /**
     * Guards requestServerSettings against overlapping calls. Every ipc outcome clears it:
     * success, non-200 reply, missing settings object and network error.
     */
    public boolean ipcRequesting = false;

    /**
     * Last level given to onRoleLevelUp or enterGame. Nothing in this class reads it back.
     */
    public int level;

    public OdmServiceCallback odmCallback;
    public VipCustomerServiceMessageCallback vipCallback;

    //server info
    public String serverId = "";
    public String serverName = "";
    public String roleId = "";
    public String roleName = "";

    /**
     * The nested holder's static field is created the first time get is called, which makes the
     * one shared SdkCore lazily built and thread-safe through class initialization.
     */
    public abstract static class InstanceHolder {
        public static final SdkCore INSTANCE = new SdkCore();

        public static SdkCore get() {
            return INSTANCE;
        }
    }

    public static SdkCore getInstance() {
        return InstanceHolder.get();
    }

    public VipCustomerServiceMessageCallback getVipCallback() {
        return vipCallback;
    }

    public SdkUser getUser() {
        return user;
    }

    public SdkUser user;

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Returns the in-memory user if there is one, else rebuilds one from the lastLoginUser JSON
     * that setUser saved. A rebuilt user is not assigned to user, so each call without a login
     * builds a fresh SdkUser. An empty entry, as clearLoginState writes, or malformed JSON gives
     * null.
     */
    public SdkUser getOrRestoreUser() {
        if (user != null) {
            return user;
        }

        String lastLoginUser = RemoteConfig.getOrDefault("lastLoginUser", null);
        LogUtil.logLongMessage("last user info " + lastLoginUser);
        if (!TextUtils.isEmpty(lastLoginUser)) {
            try {
                JSONObject userJson = new JSONObject(lastLoginUser);
                return new SdkUser(userJson);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Reads only the in-memory user and never restores it, so before a login this returns "" even
     * if a saved user exists.
     */
    public String getAccountId() {
        SdkUser sdkUser = user;
        return sdkUser != null ? sdkUser.getAccountId() : "";
    }

    /**
     * Writes an empty string rather than removing the key; getOrRestoreUser treats empty as no
     * saved user.
     */
    public void clearLoginState() {
        RemoteConfig.sync("lastLoginUser", "");
    }


    /**
     * Non-null users are saved and their account id and token are copied into DeviceInfo. Passing
     * null clears the saved entry but leaves the DeviceInfo copies as they were.
     */
    public void setUser(SdkUser user) {
        this.user = user;
        if (user != null) {
            RemoteConfig.sync("lastLoginUser", user.toJSONString());

            DeviceInfo.accountId = user.getAccountId();
            DeviceInfo.token = user.getToken();
        } else {
            clearLoginState();
        }
    }

    /**
     * The user is stored first, so DeviceInfo already holds the new account id and token when
     * message polling starts and the account listener is told of the login.
     */
    public void handleLoginSuccess(JSONObject json) {
        LogUtil.logLongMessage("DataManager handleLoginSuccess");
        SdkUser sdkUser = new SdkUser(json);
        setUser(sdkUser);
        MessagePoller.getInstance().startPolling();
        SdkState.getInstance().getAccountListener().didLoginSuccess(sdkUser.getAccountId(), sdkUser.getToken());
        DataStore.getInstance().notifyUpdated();
    }

    public void handleBindSuccess(JSONObject json) {
        LogUtil.logLongMessage("DataManager handleBindSuccess");
        SdkUser sdkUser = new SdkUser(json);
        setUser(sdkUser);
        SdkState.getInstance().getAccountListener().didBindSuccess(sdkUser.getAccountId(), sdkUser.getToken());
    }

    /**
     * The listener is told before SdkState clears the account. A logout handler registered in
     * DataStore takes over the logout, and SdkState.logout then does not run.
     */
    public void onAccountDeleted() {
        SdkState.getInstance().getAccountListener().didAccountDeleted(getAccountId());
        SdkState.getInstance().clearAccount();
        if (DataStore.getInstance().getLogoutHandler() != null) {
            DataStore.getInstance().getLogoutHandler().onLogout();
            return;
        }
        SdkState.getInstance().logout();
    }

    public void setOdmCallback(OdmServiceCallback callback) {
        odmCallback = callback;
    }

    public void setVipCallback(VipCustomerServiceMessageCallback callback) {
        vipCallback = callback;
    }

    /**
     * Init goes on once the install referrer is stored: the install (or open) is reported and the
     * server settings are asked for.
     */
    public void onReferrerReady() {
        trackInstall();
        requestServerSettings();
    }

    public void requestServerSettings() {
        // A second call while the settings request is still open does nothing.
        if (ipcRequesting) {
            return;
        }

        ipcRequesting = true;

        HttpRequest request = ServerRequests.runIpcRequest();
        request.setListener(this);
        request.start();
        // Clears any stored ODM URL each time settings are requested, so the next initOdmService
        // fetches a fresh URL instead of opening a stale one.
        RemoteConfig.sync("OdmServiceUrl", "");
    }

    public void trackInstall() {
        // once the install has been reported, only the tracking request is sent
        if (RemoteConfig.getBoolean("kksdalsdjfqlwerwqerqrw", false)) {
            requestTracking();
            return;
        }
        // The flag checked above is set by onResponse only when a tracking-install reply returns
        // resultCode 200. Until then, each call reports the install again and logs
        // event_first_open again.
        HttpRequest request = ServerRequests.reportInstall();
        request.setListener(this);
        request.start();
        Map map = new HashMap<>(1);
        map.put("event_first_open", "event_first_open");
        logEvent("event_first_open", map);
    }

    public void requestTracking() {
        HttpRequest request = ServerRequests.runOpenTrackingRequest();
        request.setListener(this);
        request.start();
    }

    public void logFirstLoginLoading() {
        Map map = new HashMap<>(1);
        map.put("first_SdkLoginLoading", "first_SdkLoginLoading");
        logEvent("first_SdkLoginLoading", map);
    }

    /**
     * Sends the step only when trackingReported is true. Before a successful ipc reply with
     * isTrackingReport equal to 1, this does nothing.
     */
    public void tick(String step) {
        logStep(step, trackingReported, "");
    }

    public void onRoleLevelUp(int roleLevel) {
        level = roleLevel;
        // The same parameter map feeds both the general upgrade event and the per-level event
        // below.
        Map map = AppsFlyerTracker.buildParams(serverId, serverName, roleId, roleName, roleLevel);

        logEvent("event_roleLevelUpgrade", map);

        // This Bundle is filled but not passed anywhere in this method.
        Bundle params = new Bundle();
        params.putString("serverId", serverId);
        params.putString("serverName", serverName);
        params.putString("roleId", roleId);
        params.putString("roleName", roleName);
        params.putInt("level", roleLevel);
        // The list is a run of "L<level>/" tokens. The trailing slash keeps a match exact: "L1/"
        // is not found in "L10/".
        String levelEventList = RemoteConfig.collect("level-event-list");
        if(TextUtils.isEmpty(levelEventList)){
            levelEventList = "L10/L20/L25/L30/L40/L42/L60/L70/L80/L90/L100/L110/L120/L130/L135/L140/L150/L300/L400/L450/L500/";
        }
        // Example: roleLevel 30 builds "L30/", which the default list contains, so
        // event_roleLevel30 is also logged. Level 31 builds "L31/" and logs only
        // event_roleLevelUpgrade.
        if(levelEventList.contains(String.format("L%s/",roleLevel))){
            logEvent("event_roleLevel" + roleLevel, map);
        }

    }

    /**
     * Scales the price by the server's trackingValueDiscount before reporting. Example: price 10.0
     * with discount "0.8" reports 8.0. A missing or unparsable discount leaves the factor at 1, so
     * the price is reported unchanged.
     */
    public void logPurchase(double price, String currency) {
        String discountStr = RemoteConfig.get("trackingValueDiscount");
        double discount = 1d;
        if (!TextUtils.isEmpty(discountStr)) {
            try {
                discount = Double.parseDouble(discountStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        double uploadPrice = price * discount;
        System.out.println("上报金额：" + uploadPrice);

        AppsFlyerTracker.trackPurchase(uploadPrice, currency);

        Map params = AppsFlyerTracker.buildParams(String.valueOf(uploadPrice), currency);

        // The purchase reaches the server through trackCustomerEvent directly, not through
        // logEvent. logEvent would also send it to the tracker, which trackPurchase has already
        // done above.
        ServerRequests.trackCustomerEvent("event_purchase", params).start();

        try{
            // Adapter failures are caught so that a fault in the game's adapter cannot interrupt
            // the purchase report.
            TrackAdapter trackAdapter = DataStore.getInstance().getTrackAdapter();
            if(null != trackAdapter) {
                trackAdapter.logPurchase(uploadPrice, currency);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Opens the ODM web dialog, using the URL cached in RemoteConfig if present and otherwise
     * fetching one. The pay callback registered first makes the dialog's onStart trigger
     * reloadOdm, which refreshes the cached URL through this class's get-url handling.
     */
    public void initOdmService() {
        String url = RemoteConfig.get("OdmServiceUrl");
        WebDialog.setPayCallback(new WebDialog.PayResultCallback() {
            @Override
            public void onStart() {
                LogUtil.logLongMessage("Odm callback");
                reloadOdm();
            }

            @Override
            public void onPageLoaded() {
            }

            @Override
            public void onPayResult(int code) {
            }
        });
        // Dialog creation is posted to the main thread because it builds UI.
        if (url != null && (!url.isEmpty())) {
            MainThread.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    WebDialog.createDialog(ApplicationHolder.resolveActivity(), url, true);
                }
            });
        } else {
            HttpRequest request = ServerRequests.getUrl("odm");
            // This fetch uses its own listener rather than this class. Its URL is opened directly
            // and is not cached under OdmServiceUrl. Network errors are ignored silently.
            request.setListener(new HttpCallback() {
                @Override
                public void onStart(HttpRequest request) {
                }

                @Override
                public void onResponse(HttpRequest request, JSONObject json) {
                    JSONObject data = null;
                    try {
                        // getJSONObject and getString throw when data or url is missing, which
                        // leads to the network-error toast below. An empty url string just opens
                        // nothing.
                        data = json.getJSONObject("data");
                        String url = data.getString("url");
                        if (!url.isEmpty()) {
                            MainThread.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    WebDialog.createDialog(ApplicationHolder.resolveActivity(), url, true);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        MainThread.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ApplicationHolder.getAppContext(), ResourceLookup.getStringId(ApplicationHolder.getAppContext(), "fluffy_network_error"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                @Override
                public void onError(HttpRequest request, Exception error) {
                }
            });
            request.start();
        }
    }

    /**
     * Updates both this object's fields and the DeviceInfo copies, then logs the selection and
     * reports it to the server.
     */
    public void setServer(String serverId, String serverName) {
        this.serverId = serverId;
        this.serverName = serverName;
        DeviceInfo.serverId = serverId;
        DeviceInfo.serverName = serverName;

        Map map = AppsFlyerTracker.buildParams(serverId, serverName);

        logEvent("event_selectServer", map);
        ServerRequests.reportTrackingServer().start();
    }

    public void setRole(String roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
        DeviceInfo.roleId = roleId;
        DeviceInfo.roleName = roleName;

        // Reads the current serverId and serverName, so setServer should come before setRole for
        // the event to carry the right server.
        Map map = AppsFlyerTracker.buildParams(serverId, serverName, roleId, roleName);
        logEvent("event_createRole", map);

        ServerRequests.reportRole().start();
        SdkState.getInstance().onRoleCreated();
    }

    /**
     * Unlike setRole, this also records the level and refreshes the ODM URL. Its open-server reply
     * is handled by the tracking-open-server branch of onResponse.
     */
    public void enterGame(String roleId, String roleName,int roleLevel) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = roleLevel;
        DeviceInfo.roleId = roleId;
        DeviceInfo.roleName = roleName;

        Map map = AppsFlyerTracker.buildParams(roleId, roleName,roleLevel,serverId,serverName);

        logEvent("event_enterGame", map);
        reloadOdm();

        HttpRequest openServerRequest = ServerRequests.reportServerOpenRequest(roleLevel);
        LogUtil.logLongMessage("开始请求trackingOpenServer");
        openServerRequest.setListener(this);
        openServerRequest.start();
    }

    public void logLogin(SdkUser user) {
        Map map = AppsFlyerTracker.buildParams(user.getAccountId());
        logEvent("event_login", map);
    }

    public void logRegister(SdkUser user) {
        Map map = AppsFlyerTracker.buildParams(user.getAccountId());
        logEvent("event_register", map);
    }

    @Override
    public void onStart(HttpRequest request) {

    }

    @Override
    public void onResponse(HttpRequest request, JSONObject json) {
        // optInt gives 0 when resultCode is missing, so such replies take the failure branch.
        int code = json.optInt("resultCode");
        if (code == 200) {
            if (request.getEvent().equals("tracking-install")) {
                // Once this flag is set, later trackInstall calls send only the open-tracking
                // request.
                RemoteConfig.putBoolean("kksdalsdjfqlwerwqerqrw", true);
                return;
            }

            if (request.getEvent().equals("ipc")) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    JSONObject jsonRaw = data.optJSONObject("json");
                    String upLoadUrl = data.optString("upload_url");
                    // The fields below are copied as strings; optString stores "" for any that the
                    // reply omits.
                    RemoteConfig.sync("uploadUrl", upLoadUrl);
                    String netAnalysis = data.optString("net_analysis");
                    RemoteConfig.sync("adsadas123123", netAnalysis);
                    String waitCheckString = data.optString("waitCheckIps");
                    RemoteConfig.sync("sadhakjdhaskjdh1232143", waitCheckString);
                    RemoteConfig.sync("CSAMessageReport", data.optString("CSAMessageReport"));
                    RemoteConfig.sync("CSAMessageWord", data.optString("CSAMessageWord"));
                    RemoteConfig.sync("CSAMessageUnreadCount", data.optString("CSAMessageUnreadCount"));
                    RemoteConfig.sync("e_pay_qz", data.optString("androidAppPayment"));
                    RemoteConfig.sync("CSAMessageUnreadCount",data.optString("CSAMessageUnreadCount"));
                    RemoteConfig.sync("CSAOnline",data.optString("CSAOnline"));
                    RemoteConfig.sync("CSAOnlineUploadImg",data.optString("CSAOnlineUploadImg"));
                    RemoteConfig.sync("vipClubUrl",data.optString("vipClubUrl"));
                    RemoteConfig.sync("isOpenChangePay",data.optString("isOpenChangePay"));
                    RemoteConfig.sync("isOpenStoreWebMall",data.optString("isOpenStoreWebMall"));
                    if (jsonRaw == null) {
                        // No settings object: the init fails, and requestServerSettings can run again.
                        ipcRequesting = false;
                        applyInitParams(null);
                        return;
                    }
                    // Defaults the discount to "1.00" when the settings omit it, so logPurchase
                    // reports full prices.
                    if(jsonRaw.has("trackingValueDiscount")) {
                        LogUtil.logLongMessage("trackingValueDiscount::"+jsonRaw.optString("trackingValueDiscount"));
                        RemoteConfig.sync("trackingValueDiscount", jsonRaw.optString("trackingValueDiscount"));

                    } else {
                        LogUtil.logLongMessage("trackingValueDiscount no yet!");
                        RemoteConfig.sync("trackingValueDiscount", "1.00");
                    }
                    LogUtil.logLongMessage("country::"+jsonRaw.optString("region"));
                    RemoteConfig.sync("country", jsonRaw.optString("region"));

                    applyInitParams(jsonRaw);
                    int trackingReportBool = jsonRaw.optInt("isTrackingReport", 0);
                    // This flag gates the status-checked logStep used by tick().
                    trackingReported = (trackingReportBool == 1);
                }
                // Cleared even when "data" is absent, so requestServerSettings can run again.
                ipcRequesting = false;
                logStep("step_ipc_success",true,"");
                return;
            }

            if (request.getEvent().equals("tracking-open-server")) {
                LogUtil.logLongMessage("请求API_TRACK_OPEN_SERVER放回");
                try {
                    // A missing data object throws a NullPointerException here, which is caught
                    // below, so the open-server type simply stays unchanged.
                    int type = json.optJSONObject("data").optInt("type");
                    PaymentManager.getInstance().setOpenServerType(type);
                    LogUtil.logLongMessage("version===="+json.optJSONObject("data").optString("version"));
                    RemoteConfig.sync("trackingOpenVersion","2");

                }catch (Exception e){
                    e.printStackTrace();
                }

                return;
            }
            if (request.getEvent().equals("get-url")) {
                // Without a data object, the ODM callback is not called at all.
                if (json.optJSONObject("data") == null) {
                    return;
                }
                String url = json.optJSONObject("data").optString("url");
                String isBindEmail = json.optJSONObject("data").optString("bind_email");
                String isBindPhone = json.optJSONObject("data").optString("bind_phone");

                if (!url.isEmpty()) {
                    RemoteConfig.sync("OdmServiceUrl", url);
                }


                // needBind is true when either binding field is empty or absent. Example:
                // bind_email "1" and bind_phone "" give true.
                boolean needBind = isBindEmail.isEmpty() || isBindPhone.isEmpty();
                odmCallback.odmHandleBlock(needBind);
            }
        } else {
            // Non-200 replies to other events are ignored; only the ipc request reports a failure.
            if (request.getEvent().equals("ipc")) {
                ipcRequesting = false;
                if (SdkState.getInstance().getInitCallback() != null) {
                    SdkState.getInstance().getInitCallback().onInitializeFailure(json.optString("message"));
                }
                logStep("step_ipc_failure_error_" + json.optInt("resultCode"), true, json.optString("message"));
            }
        }
    }

    @Override
    public void onError(HttpRequest request, Exception error) {
        // Network errors for requests other than ipc are dropped.
        if (request.getEvent().equals("ipc")) {
            ipcRequesting = false;
            if (SdkState.getInstance().getInitCallback() != null) {
                SdkState.getInstance().getInitCallback().onInitializeFailure(error.getLocalizedMessage());
            }
            logStep("step_ipc_failure_network", true, error.getMessage());
        }
    }

    /**
     * With settings present, it stores them as JSON text, posts notifyInitialized to the main
     * thread, reports an ad conversion when both adwid and adwlabel are non-empty, starts the
     * tracker, and only then fires onInitializeSuccess. With null, it logs an error and fires
     * onInitializeFailure.
     */
    public final void applyInitParams(JSONObject params) {
        if (params == null) {
            Log.e("FluffyLog", "IPC return null json");
            if (SdkState.getInstance().getInitCallback() != null) {
                SdkState.getInstance().getInitCallback().onInitializeFailure("IPC return null json");
                return;
            }
        } else {
            LogUtil.logLongMessage("参数下发：" + params.toString());
            RemoteConfig.sync("agqrasldfserwe", params.toString());
            try {
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        DataStore.getInstance().notifyInitialized();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            String conversionId = params.optString("adwid");
            String conversionLabel = params.optString("adwlabel");
            if (!TextUtils.isEmpty(conversionId) && !TextUtils.isEmpty(conversionLabel)) {
                AdWordsConversionReporter.reportWithConversionId(ApplicationHolder.getApplication().getApplicationContext(),
                        conversionId, conversionLabel, "0", true);
            }
            // trackerType and trackerAppId are read but not used below.
            String trackerType = params.optString("trType", "af");
            String trackerAppId = params.optString("trAppId");
            AppsFlyerTracker.initWithApp(ApplicationHolder.getApplication());
            if (SdkState.getInstance().getInitCallback() != null) {
                SdkState.getInstance().getInitCallback().onInitializeSuccess();
            }
        }
    }

    /**
     * Uses this class as the listener, so the reply goes through the get-url branch of onResponse,
     * which caches the URL and calls the ODM callback.
     */
    public void reloadOdm() {
        HttpRequest request = ServerRequests.getUrl("odm");
        request.setListener(this);
        request.start();
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
        DeviceInfo.appId = gameId;
    }

    /**
     * Does nothing when status is false. Otherwise it sends one server event tagged with this
     * process's trackReportId and the current time in milliseconds.
     */
    public final void logStep(String eventScenario, boolean status, String result) {
        if (!status) {
            return;
        }

        Map<String, String> map = new HashMap();
        map.put(eventScenario, eventScenario);
        map.put("trackReportExtra", trackReportId);
        map.put("time", "" + System.currentTimeMillis());
        map.put("message", result);

        ServerRequests.trackCustomerEvent(eventScenario, map).start();
    }

    /**
     * Created once per SdkCore; because the instance is a singleton, every step event from one
     * process run shares the same id.
     */
    public final String trackReportId = UUID.randomUUID().toString();

    /**
     * Sends the event to the tracker, to the server, and to the game's track adapter if one is
     * set. For the adapter, each value is turned into a string with String.valueOf: an int level
     * 30 becomes "30" and a null value becomes "null".
     */
    public void logEvent(String eventScenario, Map map) {
        AppsFlyerTracker.trackEvent(eventScenario, map);
        ServerRequests.trackCustomerEvent(eventScenario, map).start();
        TrackAdapter trackAdapter = DataStore.getInstance().getTrackAdapter();
        if (null != trackAdapter) {
            Bundle bundle = new Bundle();
            for(String key : (Set<String>) map.keySet()){
                bundle.putString(key, String.valueOf(map.get(key)));
            }
            trackAdapter.logEvent(eventScenario, bundle);
        }

    }

    /**
     * Goes only to the server, through reportCustomerEventCp, and not to the trackers.
     */
    public void sendCustomEvent(String eventScenario, Map map) {
        ServerRequests.reportCustomerEventCp(eventScenario, map).start();
    }


}
