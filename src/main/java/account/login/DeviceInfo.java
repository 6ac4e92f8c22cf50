/*
 * Collects device, app, network and session attributes into a key-value map for the login flow,
 * and holds process-wide static fields for the current account, role, server, app and token. These
 * fields are public, mutable and start empty. Of the static fields, getDeviceInfo reads only
 * sessionId.
 */
package account.login;

import android.os.Build;

import java.util.HashMap;
import java.util.UUID;

public abstract class DeviceInfo {

    /**
     * Generated once when the class loads, so every map built in the same process carries the same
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
     * Builds a new raw HashMap on each call, so callers may change it freely. Most values are read
     * from DeviceUtils and Build at call time, while gid, platform, versionType and sdkVersion are
     * fixed literals.
     */
    public static HashMap getDeviceInfo() {
        HashMap map = new HashMap();
        map.put("model", Build.MODEL); //手机型号
        map.put("imei", DeviceUtils.getAdvertisingId(ApplicationHolder.getAppContext()));
        map.put("androidid", DeviceUtils.getAndroidId(ApplicationHolder.getAppContext()));
        map.put("appVersionCode", DeviceUtils.getVersionCode(ApplicationHolder.getAppContext()));
        map.put("appVersionName", DeviceUtils.getAppVersionName(ApplicationHolder.getAppContext()));
        map.put("sysVersionCode", Build.VERSION.SDK_INT + ""); //手机 OS 版本
        map.put("sysVersionName", Build.VERSION.RELEASE); //手机 Android 版本 RELEASE
        map.put("language", DeviceUtils.getLocaleTag(ApplicationHolder.getAppContext()));
        map.put("screenSize", DeviceUtils.getScreenResolution(ApplicationHolder.getAppContext()));
        map.put("package", ApplicationHolder.getAppContext().getPackageName());
        // Always "0"; the int is turned into a string by concatenation.
        map.put("gid", 0 + "");
        map.put("campaign", DeviceUtils.getCampaignSource(ApplicationHolder.getAppContext()));
        map.put("af_campaign", DeviceUtils.getCampaignName());
        map.put("netType", DeviceUtils.getNetworkType(ApplicationHolder.getAppContext())); //网络类型
        map.put("phoneMnc", DeviceUtils.getSimOperator(ApplicationHolder.getAppContext()));
        map.put("countryCode", DeviceUtils.getNetworkCountryIso(ApplicationHolder.getAppContext()));
        map.put("platform", "android"); //平台
        map.put("channel", DeviceUtils.getCustomerChannel(ApplicationHolder.getAppContext()));
        map.put("customerId", DeviceUtils.getDeviceHash(ApplicationHolder.getAppContext()));
        map.put("versionType", "fluffy");
        map.put("isRooted", String.valueOf(DeviceUtils.isDeviceRooted()));
        map.put("sdkVersion", "10.3.274");
        // Read from remote config under play_game_service_token, passing an empty string as the
        // fallback.
        map.put("gpsToken", RemoteConfig.getString("play_game_service_token", ""));
        map.put("requestId", sessionId);
        map.put("deviceBrand", Build.BRAND);
        map.put("simulatorVersion", SimulatorVersionHelper.current().versionFor(ApplicationHolder.getAppContext()));
        return map;
    }
}
