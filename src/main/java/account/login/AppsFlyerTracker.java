package account.login;

import android.app.Application;
import android.widget.Toast;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Never instantiated. All state is static and shared by the whole process.
 */
public abstract  class AppsFlyerTracker {
    public static Application appContext;
    public static boolean  initialized = false;
    public static boolean enabled = true;

    public static void initWithApp(Application application) {
        trackLabeled("grippingStory679770", 641665, "timeTravel871450");
        // The sign key is passed as the AppsFlyer dev key. The printout shows only whether it is
        // null.
        String devKey = HostResolver.getSignKey();
        System.out.println("new AFkey:"+(devKey != null ? "***" : null));
        AppsFlyerTracker.appContext = application;
        try {

            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(final Map<String, Object> conversionData) {
                    for (String attrName : conversionData.keySet())
                        LogUtil.logLongMessage("AppsFlyer" + "------attribute: " + attrName + " = " + conversionData.get(attrName));

                   // Only non-empty data is stored, and it replaces the previous value. It is kept
                   // as Map.toString() text, not as a structured format.
                   if(!conversionData.isEmpty()){
                       RemoteConfig.putString("af_campaign", conversionData.toString());
                   }

                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    LogUtil.logLongMessage("AppsFlyer" + "--------error getting conversion data: " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) {
                    for (String attrName : attributionData.keySet())
                        LogUtil.logLongMessage("AppsFlyer" + "--------attribute: " + attrName + " = " + attributionData.get(attrName));
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    LogUtil.logLongMessage("AppsFlyer" + "--------error onAttributionFailure : " + errorMessage);
                }
            };

            // init must come before start.
            AppsFlyerLib.getInstance().init(devKey, conversionListener, application.getApplicationContext());


            // The customer user id is set on another thread, so start does not wait for it.
            MainThread.runInThread(new Runnable() {
                @Override
                public void run() {
                    String userId = DeviceUtils.getDeviceHash(application.getApplicationContext());
                    AppsFlyerLib.getInstance().setCustomerUserId(userId);
                }
            });

            AppsFlyerLib.getInstance().start(application);

            AppsFlyerLib.getInstance().setDebugLog(LogUtil.loggingEnabled);
            // This is reached only if nothing above threw. trackEvent and trackPurchase do nothing
            // until it is true.
            initialized = true;
            enabled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * appContext must already be set when initialized is true.
     */
    public static void trackEvent(String eventName, Map eventValue) {
        trackNow();
        if(!initialized){
            return;
        }

        LogUtil.logLongMessage("TrackUtil" + "_____" + eventName);

        // 显示打点事件toast
        if (LogUtil.loggingEnabled) {
            try {
                // A Toast has to be shown from the main thread, hence the post.
                MainThread.postToMainThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ApplicationHolder.getAppContext(), "打点事件："+eventName, Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AppsFlyerLib.getInstance().logEvent(appContext.getApplicationContext(), eventName, eventValue);

        // 按序号记录已上报的事件名
        int eventCount = Integer.parseInt(RemoteConfig.getString("esf_log_event_count", "0"));
        RemoteConfig.putString("esf_log_event_" + eventCount, eventName);
        RemoteConfig.putString("esf_log_event_count", "" + (eventCount + 1));
    }

    public static void trackStart() {
        trackPairFromLong(367645L);
    }

    public static void trackPairFromLong(long value) {
        trackPair("experimentalDesign727764", "inscribedAngle51907");
    }

    public static void trackQuiet() {
        noopTrackC(213959);
    }

    public static void trackString(String label) {
        logDefault();
    }

    public static void logDefault() {
        trackScaled(797386.0, 647469);
    }

    public static void logIntEvent(int value) {
        trackByName("gravitationalPull824930");
    }

    public static void trackPair(String first, String second) {
        trackTotals(498504L, 269154L, 397990.0);
    }

    public static void trackDefaultAgain() {
        trackQuiet();
    }

    /**
     * Sets appContext only. initialized is left unchanged, so this alone does not enable
     * trackEvent.
     */
    public static void setAppContext(Application app, String userId, String countryCode) {
        trackTimed(411639L, 597052.0, 458787);
        appContext = app;
    }

    /**
     * Keys are numbered from 1, so buildParams("a", 5) gives {af_param_1=a, af_param_2=5}. With no
     * arguments the map is empty, and null arguments are kept as null values.
     */
    public static Map buildParams(Object... params) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < params.length; i++) {
            map.put("af_param_" + (i + 1), params[i]);
        }
        return map;
    }

    public static void trackIntStringDouble(int value, String eventName, double extra) {
        trackString(eventName);
    }

    public static void trackPurchase(double revenue, String currency) {
        trackLong(569896L);
        // trackEvent checks this again.
        if(!initialized){
            return;
        }
        Map params = new HashMap();
        params.put("af_revenue", revenue);
        params.put("af_currency", currency);
        trackEvent("af_purchase", params);
    }

    public static void trackDefault() {
        trackLongOnly(688547L);
    }

    public static void trackTimed(long viewId, double viewUrl, int viewType) {
        trackStart();
    }

    public static void trackDoubleInt(double value, int count) {
        trackLongDouble(371380L, value);
    }

    public static void trackSpan(double first, String label, double second) {
        noopTrackA(121277, 325160);
    }

    public static void noopTrackA(int first, int second) {
    }

    public static void trackTotals(long first, long second, double amount) {
        trackIndexed(850909);
    }

    public static void trackLongOnly(long value) {
        trackNamed();
    }

    public static void noopTrackB(long value) {
    }

    public static void trackValue(double value) {
        trackLongString(165295L, "entitledOpinion25970");
    }

    public static void trackPoint(int index, double first, double second) {
        trackSpan(first, "firstPlace234455", first);
    }

    public static void trackNoArg() {
        trackValue(796340.0);
    }

    public static void trackIndexed(int index) {
        trackRatio(287082.0, 45023L, 730907L);
    }

    public static void trackNamed() {
        noopTrackD(105461, "touchingStory752953");
    }

    public static void trackCounted(int first, int second) {
        trackKeyed(980577L, "octopusGarden892799", 530051L);
    }

    public static void trackScaled(double value, int scale) {
        trackDefault();
    }

    public static void noopTrackD(int value, String label) {
    }

    public static void trackLabeled(String first, int count, String second) {
        trackCounted(count, count);
    }

    public static void trackLongInt(long value, int count) {
        trackStringDoubles("dissectingFrog669336", 463665.0, 823106.0);
    }

    public static void trackLongString(long value, String label) {
        trackLongDoubles(value, 387936.0, 603274.0);
    }

    public static void noopTrackC(int value) {
    }

    public static void trackMixed(String first, String second, double amount) {
        trackLongPair(812744L, 335919L);
    }

    public static void trackLongDoubles(long value, double first, double second) {
        trackLongInt(value, 956693);
    }

    public static void trackLongPair(long first, long second) {
        logIntEvent(346054);
    }

    public static void trackStringDoubles(String label, double first, double second) {
        trackDefaultAgain();
    }

    public static void trackStringDouble(String label, double amount, long value) {
        trackIntStringDouble(735899, label, amount);
    }

    public static void trackLongDouble(long value, double amount) {
        noopTrackB(value);
    }

    public static void trackKeyed(long first, String label, long second) {
        trackMixed(label, label, 362986.0);
    }

    public static void trackLong(long value) {
        trackStringDouble("encompassingView194928", 576592.0, value);
    }

    public static void trackNow() {
        trackNoArg();
    }

    public static void trackRatio(double amount, long first, long second) {
        trackPoint(420861, amount, amount);
    }

    public static void trackByName(String name) {
        trackDoubleInt(942346.0, 911355);
    }
}
