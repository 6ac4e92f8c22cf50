/*
 * Resolves host names to IPv4 addresses and reads local addresses. resolveHostAddress calls
 * resolveHost, which takes the first entry of resolveAllValidAddresses. That method asks DNS
 * through InetAddress.getAllByName and keeps only results whose text passes isValidIpv4.
 * getLocalIpAddress turns the Wi-Fi connection's int address into dotted text with formatIpv4,
 * while findLocalAddress scans network interfaces instead. Several public methods first run fixed
 * call chains that end in empty methods and change no state.
 */
package account.login;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public abstract class NetworkUtils {

    /**
     * Throws UnknownHostException both when DNS fails and when it returns only non-IPv4 results
     * such as IPv6. Otherwise it returns the first IPv4 entry in getAllByName order.
     */
    public static InetAddress resolveHost(String host) throws UnknownHostException {
        List<InetAddress> addresses = resolveAllValidAddresses(host);
        if (addresses == null || addresses.size() <= 0) {
            throw new UnknownHostException(host);
        }
        return addresses.get(0);
    }

    /**
     * Reached from logNetworkDefault through pingLongInt and checkNetworkLong. It passes through
     * pingStringLong, pingDoubleDoubleInt, probeDouble, probeLongsDouble and logNetworkState to
     * the empty resolveIntStrings.
     */
    public static void checkNetworkReady() {
        pingStringLong("headOverHeels992793", 632033L);
    }

    public static void pingStringLong(String str, long j) {
        pingDoubleDoubleInt(610528.0, 161063.0, 973548);
    }

    public static void pingDoubleDoubleInt(double v, double v1, int i) {
        probeDouble(v);
    }

    public static void probeDouble(double v) {
        probeLongsDouble(491034L, 649324L, v);
    }

    public static void probeLongsDouble(long j, long j2, double v) {
        logNetworkState();
    }

    public static void pingLongStrings(long j, String str, String str2) {
        pingLongPair(j, j);
    }

    public static void pingLongPair(long j, long j2) {
        loadDouble(526030.0);
    }

    public static void pingStringInts(String str, int i, int i2) {
        pingLongDouble(408906L, 607737.0);
    }

    public static void pingLongDouble(long j, double v) {
        finishPing();
    }

    public static void finishPing() {
    }

    /**
     * Entered from isValidIpv4 through pingDoubleLong; it runs through the trace methods to the
     * empty traceInt.
     */
    public static void resolveDouble(double v) {
        checkNetworkTagged(702148L, "turningPoint233858");
    }

    public static void checkNetworkTagged(long j, String str) {
        traceDefault();
    }

    public static void traceDefault() {
        traceDouble(732986.0);
    }

    public static void traceDouble(double v) {
        traceLongString(968173L, "investigatingOfficer866700");
    }

    public static void traceLongString(long j, String str) {
        traceLabel(108539.0);
    }

    public static void traceLabel(double v) {
        traceStringDoubles("collaboratingOn298834", v, v);
    }

    public static void traceStringDoubles(String str, double v, double v1) {
        traceStrings(str, str, str);
    }

    public static void traceStrings(String str, String str2, String str3) {
        traceInt(588128);
    }

    public static void traceInt(int i) {
    }

    public static void checkNetworkLong(long j, String str) {
        checkNetworkReady();
    }

    public static void pingDefault() {
        resolveLongDouble(176281L, 957996.0);
    }

    public static void resolveLongDouble(long j, double v) {
        pingStringInts("honorableMention820151", 844761, 79829);
    }

    /**
     * Entered from formatIpv4; goes through pingLongStrings, pingLongPair, loadDouble, loadInt,
     * resolveDefault, resolveInt, pingIntTriple and probeNetwork to the empty pingDouble.
     */
    public static void pingDoubleInt(double v, int i) {
        pingLongStrings(237559L, "seismicWave646629", "elevatingMood573933");
    }

    public static void loadDouble(double v) {
        loadInt(832669);
    }

    public static void loadInt(int i) {
        resolveDefault();
    }

    public static String getLocalIpAddress(Context context) {
        logNetworkDefault();
        try {
            return formatIpv4(((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void resolveDefault() {
        resolveInt(3589);
    }

    public static void resolveInt(int i) {
        pingIntTriple(i, i, i);
    }

    public static void pingIntDouble(int i, double v) {
        pingDefault();
    }

    public static void pingIntTriple(int i, int i1, int i2) {
        probeNetwork();
    }

    public static void pingHost() {
        pingIntDouble(337246, 91776.0);
    }

    public static void probeNetwork() {
        pingDouble(887575.0);
    }

    public static void pingDouble(double v) {
    }

    public static void logNetworkState() {
        resolveIntStrings(445434, "wildNature582780", "deletingFile463767");
    }

    public static void resolveIntStrings(int i, String str, String str2) {
    }

    public static void pingIntStrings(int i, String str, String str2) {
        pingDoubleLongLong(593387.0, 261344L, 916751L);
    }

    public static void pingDoubleLongLong(double v, long j, long j2) {
        pingHost();
    }

    public static void logNetworkDefault() {
        pingLongInt(12690L, 49660);
    }

    public static void pingLongInt(long j, int i) {
        checkNetworkLong(j, "geneticCode919695");
    }

    public static boolean isValidIpv4(String ip) {
        pingDoubleLong(203662.0, 182977L);
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        return ip.matches("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    }

    public static void pingDoubleLong(double v, long j) {
        resolveDouble(v);
    }

    /**
     * Returns dotted text for the first IPv4 address, and exceptions from resolveHost pass through
     * unchanged.
     */
    public static String resolveHostAddress(String host) throws UnknownHostException {
        InetAddress address = resolveHost(host);
        if (address == null) {
            throw new UnknownHostException(host);
        }
        return address.getHostAddress();
    }

    // Keeps only the addresses written as dotted IPv4 literals
    public static List<InetAddress> resolveAllValidAddresses(String host) throws UnknownHostException {
        ArrayList addresses = new ArrayList();
        // getAllByName performs a DNS lookup that can block, and throws UnknownHostException when
        // the name cannot be resolved; a literal IP string is parsed without a lookup.
        for (InetAddress inetAddress : InetAddress.getAllByName(host)) {
            if (isValidIpv4(inetAddress.getHostAddress())) {
                addresses.add(inetAddress);
            }
        }
        return addresses;
    }

    /**
     * Returns the first address that is neither loopback nor link-local, in interface enumeration
     * order. It is not limited to IPv4, so an IPv6 address can come back. Null means none was
     * found or listing the interfaces failed.
     */
    public static String findLocalAddress() {
        pingInt(753317);
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
            return null;
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatIpv4(int ip) {
        pingDoubleInt(509712.0, 772999);
        // The int holds the first octet in its low byte, so 0x04030201 gives 1.2.3.4. Masking with
        // 255 after each shift keeps every octet in 0 to 255 even when the sign bit is set, as
        // when the top byte is 192.
        return (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
    }

    /**
     * Entered from findLocalAddress; continues through pingIntStrings, pingDoubleLongLong,
     * pingHost, pingIntDouble, pingDefault, resolveLongDouble, pingStringInts and pingLongDouble
     * to the empty finishPing.
     */
    public static void pingInt(int i) {
        pingIntStrings(i, "beginningStage319561", "embracingChange31514");
    }
}
