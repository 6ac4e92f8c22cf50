package account.login;

import android.os.Build;

import java.util.HashMap;
import java.util.UUID;

public abstract class DeviceInfo2 {

    /**
     * Created once when the class loads, so every map built in this process carries the same
     * requestId.
     */
    public static final String sessionId = UUID.randomUUID().toString();

    public static String accountId = "";
    public static String roleId = "";
    public static String roleName = "";
    public static String serverName = "";
    public static String appId = "";
    public static String token = "";
    public static String serverId = "";

    /**
     * Builds a new map on each call. Each value is read at call time, except the fixed strings and
     * requestId.
     */
    public static HashMap getDeviceInfo() {
        HashMap map = new HashMap();
        map.put("model", Build.MODEL); //手机型号
        // The "imei" key carries the result of getAdvertisingId.
        map.put("imei", DpConverter.getAdvertisingId(ApplicationHolder.getAppContext()));
        map.put("androidid", DpConverter.getAndroidId(ApplicationHolder.getAppContext()));
        map.put("appVersionCode", DpConverter.getVersionCode(ApplicationHolder.getAppContext()));
        map.put("appVersionName", DpConverter.getAppVersionName(ApplicationHolder.getAppContext()));
        map.put("sysVersionCode", Build.VERSION.SDK_INT + ""); //手机 OS 版本
        map.put("sysVersionName", Build.VERSION.RELEASE); //手机 Android 版本 RELEASE
        map.put("language", DpConverter.getLocaleTag(ApplicationHolder.getAppContext()));
        map.put("screenSize", DpConverter.getScreenResolution(ApplicationHolder.getAppContext()));
        map.put("package", ApplicationHolder.getAppContext().getPackageName());
        // Always the string "0".
        map.put("gid", 0 + "");
        map.put("campaign", DpConverter.getCampaignSource(ApplicationHolder.getAppContext()));
        map.put("af_campaign", DpConverter.getCampaignName());
        map.put("netType", DpConverter.getNetworkType(ApplicationHolder.getAppContext())); //网络类型
        map.put("phoneMnc", DpConverter.getSimOperator(ApplicationHolder.getAppContext()));
        map.put("countryCode", DpConverter.getNetworkCountryIso2(ApplicationHolder.getAppContext()));
        map.put("platform", "android"); //平台
        map.put("channel", DpConverter.getCustomerChannel(ApplicationHolder.getAppContext()));
        map.put("customerId", DpConverter.getDeviceHash(ApplicationHolder.getAppContext()));
        map.put("versionType", "fluffy");
        map.put("isRooted", String.valueOf(DpConverter.isDeviceRooted()));
        map.put("sdkVersion", "10.3.274");
        map.put("gpsToken", RemoteConfig.getString("play_game_service_token", ""));
        map.put("requestId", sessionId);
        map.put("deviceBrand", Build.BRAND);
        map.put("simulatorVersion", SimulatorVersionHelper.current().versionFor(ApplicationHolder.getAppContext()));
        return map;
    }
}
