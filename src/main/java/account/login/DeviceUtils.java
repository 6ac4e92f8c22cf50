/*
 * Gathers device, app, network and locale facts through static helpers that read Android system
 * services, package info and resources, and mostly return an empty string when a lookup fails. Two
 * results are kept in public static fields (the channel name and the advertising ID), so later
 * calls can skip the work. The device hash is computed once and then saved back through
 * RemoteConfig. getCountryCode tries a Play Billing country first, then the configuration locale,
 * then the JVM default locale.
 */
package account.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norlera.sdk.util.EncryptUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public abstract class DeviceUtils {
    /**
     * Filled by getGoogleAdvertisingId on its first successful lookup; while it is null or empty,
     * each call queries Play services again.
     */
    public static String cachedAdvertisingId;
    /**
     * Set by getCustomerChannel from RemoteConfig; once non-null it is returned as is, even when
     * empty.
     */
    public static String cachedChannelName;

    /**
     * Returns "" rather than null when no channel name is configured; the context argument is not
     * read.
     */
    public static String getCustomerChannel(Context context) {
        if (cachedChannelName != null) return cachedChannelName;
        if (TextUtils.isEmpty(cachedChannelName)) {
            cachedChannelName = RemoteConfig.get("customerChannelName");
        }
        return TextUtils.isEmpty(cachedChannelName) ? "" : cachedChannelName;
    }

    /**
     * 判断是否处于横屏状态
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Reads the meta-data entries declared on the manifest's application element; returns null if
     * the package lookup fails or no entries are declared.
     */
    public static Bundle getAppMetaData(Context context) {
        PackageManager pm = context.getPackageManager();
        Bundle metaData = null;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * Gives "" instead of null when the bundle or key is missing, or when the value is not stored
     * as a string, since Bundle.getString returns null for other types.
     */
    public static String getMetaDataString(Context context, String key) {
        Bundle metaData = getAppMetaData(context);
        String value = null;
        if (null != metaData) {
            value = metaData.getString(key);
        }
        if(value!=null)return value;
        return "";
    }

    public static int dpToPx(Context context,float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5 =
        // 28 px rather than 27.
        return (int) (dp * density+0.5f);
    }

    /**
     * Index 0 is width and index 1 is height, in pixels of the default display.
     */
    public static int [] getScreenSizePixels(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth;
        int screenHeight;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * Returns 1 as soon as any check hits and 0 otherwise. The checks are build tags containing
     * test-keys or dev-keys, a Superuser.apk in /system/app, or an su binary in /system/xbin.
     */
    public static int isDeviceRooted(){
        if (Build.TAGS != null && (Build.TAGS.contains("test-keys") || Build.TAGS.contains("dev-keys"))) {
            return 1;
        }
        if (new File("/system/app/Superuser.apk").exists()) {
            return 1;
        }
        return new File("/system/xbin/su").exists() ? 1 : 0;
    }

    /**
     * Only Wi-Fi yields a non-empty result ("WIFI"). Mobile, other network types, no active
     * network and any exception all give "".
     */
    public static String getNetworkType(Context context){
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                int networkType = networkInfo.getType();
                if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    // 获取移动网络状态代码名称
                    Cursor cursor = context.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"),
                            null, null, null, null);
                    String apn = "";
                    if (cursor != null) {
                        if (cursor.moveToFirst())
                            apn = cursor.getString(cursor.getColumnIndex("user"));

                        if (!TextUtils.isEmpty(apn)) {
                        }
                    }
                    cursor.close();
                    return "";
                } else if (networkType == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                }
            }

        }catch(Exception ex){return "";}
        return "";
    }

    /**
     * Width and height come from the resources' display metrics, so they follow the current
     * orientation, for example "1080x2400" in portrait.
     */
    public static String getScreenResolution(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return width + "x" + height;
    }

    public static String getLocaleTag(Context context){
        // Locale.toString joins language and country with an underscore, for example "en_US", not
        // a hyphenated language tag.
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * Only a SIM in the READY state is asked for its operator code. Any other state, or a null
     * answer, yields "".
     */
    public static String getSimOperator(Context context){
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = "";
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_READY:
                simOperator = telephonyManager.getSimOperator();
                if (simOperator == null){
                    return "";
                }
                break;
        }
        return simOperator;
    }

    /**
     * A value stored under the config key wins even if it is empty, because only null triggers the
     * manifest lookup. A missing or empty OKGAME_CAMPAIGN entry then maps to "other".
     */
    public static String getCampaignSource(Context context){
        String campaignSource = RemoteConfig.getString("qwradslfkjalser", null);
        if (campaignSource == null) {
            campaignSource = getMetaDataString(context,"OKGAME_CAMPAIGN");
            if (campaignSource == null || campaignSource.length() == 0) return "other";
        }
        return campaignSource;
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is returned as declared and can be null when the manifest sets none.
            return packageInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is turned into text; any lookup failure gives "".
            return packageInfo.versionCode + "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCountryCode(Context context) {
        if (context == null) {
            return "";
        }

        // 1. 优先从计费系统获取国家代码
        String billingCountryCode = getBillingCountry(context);
        if (!TextUtils.isEmpty(billingCountryCode)) {
            return billingCountryCode;
        }

        // 2. 从系统Locale获取国家代码
        try {
            Locale locale = Locale.getDefault();
            locale = context.getResources().getConfiguration().getLocales().get(0);

            // Locales with no region, such as plain "en", have an empty country and fall through
            // to the next step.
            if (locale != null && !TextUtils.isEmpty(locale.getCountry())) {
                return locale.getCountry().toUpperCase();
            }
        } catch (Exception e) {
            LogUtil.logLongMessage("获取Locale地区代码失败: " + e.getMessage());
        }

        // 3. 备用方案：直接获取系统默认Locale
        try {
            // The JVM default locale can differ from the configuration locale when the app changes
            // its resources' locale.
            Locale defaultLocale = Locale.getDefault();
            if (defaultLocale != null && !TextUtils.isEmpty(defaultLocale.getCountry())) {
                return defaultLocale.getCountry().toUpperCase();
            }
        } catch (Exception e) {
            LogUtil.logLongMessage("获取系统Locale地区代码失败: " + e.getMessage());
        }

        return "";
    }

    /**
     * Builds a BillingClient by reflection, connects, and waits up to three seconds for setup to
     * finish with response code 0 and a country code. A missing class or method, a failure or a
     * timeout all yield "".
     */
    public static String getBillingCountry(Context context) {
        try {
            // 检查Google Play Billing库是否可用
            Class<?> billingClientClass = Class.forName("com.android.billingclient.api.BillingClient");
            Class<?> billingResultClass = Class.forName("com.android.billingclient.api.BillingResult");

            // 创建BillingClient实例
            Method newBuilderMethod = billingClientClass.getMethod("newBuilder", Context.class);
            Object billingClientBuilder = newBuilderMethod.invoke(null, context);

            Method setListenerMethod = billingClientBuilder.getClass().getMethod("setListener",
                    com.android.billingclient.api.PurchasesUpdatedListener.class);
            Object listenerBuilder = setListenerMethod.invoke(billingClientBuilder, (Object) null);

            Method buildMethod = listenerBuilder.getClass().getMethod("build");
            Object billingClient = buildMethod.invoke(listenerBuilder);

            // 连接到计费服务
            CountDownLatch latch = new CountDownLatch(1);
            // A one-element array lets the anonymous handler, which can only capture effectively
            // final locals, hand the country back to this method.
            final String[] result = {""};

            // A dynamic proxy implements BillingClientStateListener. Both callbacks count the
            // latch down, so the waiting thread resumes on success, failure or disconnect.
            Object billingClientStateListener = Proxy.newProxyInstance(
                    com.android.billingclient.api.BillingClientStateListener.class.getClassLoader(),
                    new Class[]{
                            com.android.billingclient.api.BillingClientStateListener.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            if (method.getName().equals("onBillingSetupFinished")) {
                                try {
                                    Object billingResult = args[0];

                                    Method getResponseCodeMethod = billingResultClass.getMethod("getResponseCode");
                                    int responseCode = (Integer) getResponseCodeMethod.invoke(billingResult);
                                    // 0 is the billing OK response code; any other code leaves the
                                    // result empty.
                                    if (responseCode == 0) {
                                        try {
                                            Method getCountryCodeMethod = billingClientClass.getMethod("getCountryCode");
                                            String countryCode = (String) getCountryCodeMethod.invoke(billingClient);
                                            if (!TextUtils.isEmpty(countryCode)) {

                                                result[0] = countryCode.toUpperCase();
                                            }
                                        } catch (NoSuchMethodException e) {
                                            LogUtil.logLongMessage("BillingClient.getCountryCode()方法不可用");
                                        }
                                    }
                                } catch (Exception e) {
                                    LogUtil.logLongMessage("解析BillingResult失败: " + e.getMessage());
                                } finally {
                                    // Counting down in finally releases the waiting thread even
                                    // when reading the result throws.
                                    latch.countDown();
                                }
                            } else if (method.getName().equals("onBillingServiceDisconnected")) {
                                latch.countDown();
                            }
                            return null;
                        }
                    }
            );

            Method startConnectionMethod = billingClientClass.getMethod("startConnection",
                    com.android.billingclient.api.BillingClientStateListener.class);
            // startConnection returns at once and the listener fires later. The await below blocks
            // this thread for up to three seconds; on timeout success is false and the result is
            // discarded.
            startConnectionMethod.invoke(billingClient, billingClientStateListener);

            // 等待连接结果（最多3秒）
            boolean success = latch.await(3, java.util.concurrent.TimeUnit.SECONDS);

            // 断开连接
            try {
                // The client is closed whether or not setup finished in time, and any failure
                // while closing is ignored.
                Method endConnectionMethod = billingClientClass.getMethod("endConnection");
                endConnectionMethod.invoke(billingClient);
            } catch (Exception ignored) {

            }
            if(success){
                if(!TextUtils.isEmpty(result[0]))return result[0];
            }
            return "";
        } catch (ClassNotFoundException e) {
            // BillingClient库不可用
            LogUtil.logLongMessage("BillingClient库不可用，使用Locale作为fallback");
            // This exception means the billing library is not on the runtime classpath, and
            // getCountryCode then moves on to the locale steps.
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAdvertisingId(Context context) {
        return getGoogleAdvertisingId(context);
    }

    /**
     * Play services availability is checked before the ID is requested.
     * AdvertisingIdClient.getAdvertisingIdInfo throws when called on the main thread, so that case
     * lands in the catch and returns "". Catching Error also covers a missing Play services
     * library.
     */
    public static String getGoogleAdvertisingId(Context context) {
        if (!TextUtils.isEmpty(cachedAdvertisingId)) return cachedAdvertisingId;
        try {
            if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)== ConnectionResult.SUCCESS){
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // If Play services reports a null ID, null is cached and returned, so the next
                // call queries again.
                cachedAdvertisingId = adInfo.getId();
                return cachedAdvertisingId;
            }
        } catch (Error | Exception e) {
            LogUtil.logLongMessage("Can't getGoogleAdvertisingId: " + e.getLocalizedMessage());
            return "";
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The value stored under "akljqwerlewkrjads" is returned if non-empty. Otherwise the package
     * name, Android ID and advertising ID are concatenated, passed to EncryptUtil.md5 and saved
     * back, so later changes to those inputs do not change the result. If the advertising ID comes
     * back "" on the first call, the hash is still built and kept without it.
     */
    public static String getDeviceHash(Context context){
        String deviceId = RemoteConfig.getString("akljqwerlewkrjads","");
        if(TextUtils.isEmpty(deviceId)){
            deviceId = EncryptUtil.md5(context.getPackageName() + getAndroidId(context) + getAdvertisingId(context));
            RemoteConfig.putString("akljqwerlewkrjads",deviceId);
        }
        return deviceId;
    }

    public static String getCampaignName(){
        return RemoteConfig.getString("af_campaign","");
    }

    public static String getNetworkCountryIso(Context context){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO country of the registered network is usually lowercase, such as "us", and can be
        // empty when no network is registered.
        return telephonyManager.getNetworkCountryIso();
    }
}
