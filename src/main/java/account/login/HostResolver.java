package account.login;

/**
 * The SDK's settings for where it talks to: the game server's base URL (string fluffy_server_url,
 * or the system property "fluffy.server" when a run sets it), the tracker key (fluffy_sign_key)
 * and the host label (fluffy_host_label).
 */
public abstract class HostResolver {
    public static String resolveBaseUrl(String event) {
        return System.getProperty("fluffy.server", setting("fluffy_server_url"));
    }

    public static String getSignKey() {
        return setting("fluffy_sign_key");
    }

    public static String getHostLabel() {
        return setting("fluffy_host_label");
    }

    private static String setting(String name) {
        return ResourceLookup.getString(ApplicationHolder.getAppContext(), name);
    }
}
