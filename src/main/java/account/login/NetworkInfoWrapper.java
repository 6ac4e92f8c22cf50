/*
 * Holds an Android NetworkInfo together with the NetworkStatus derived from it, a signal strength,
 * an IP string and a metered flag stored as 1 or 0. The constructor sets sysNetInfo, netStatus and
 * metered. signalStrength starts at 0 and currentIp at null, and only signalStrength has a setter.
 * Each getter, the setter and toString first run a chain of helper calls that ends in an empty
 * method, so that chain adds no effect beyond the field access itself.
 */
package account.login;

import android.net.NetworkInfo;

public class NetworkInfoWrapper {
    //网络状态对象
    public NetworkInfo sysNetInfo;
    //网络连接状态
    public NetworkStatus netStatus;
    //信号强度
    public int signalStrength;
    //ip地址
    public String currentIp;
    //是否按流量计费
    public int metered;

    /**
     * netStatus is computed once here from sysNetInfo; both fields are public, so assigning
     * sysNetInfo later does not update netStatus.
     */
    public NetworkInfoWrapper(NetworkInfo sysNetInfo, boolean
            metered) {
        this.sysNetInfo = sysNetInfo;
        this.netStatus = NetworkStatus.fromInfo(sysNetInfo);
        // The boolean is kept as an int, so isMetered returns 1 for a metered connection and 0
        // otherwise.
        this.metered = metered ? 1 : 0;
    }

    public final void refreshInfo() {
        logValue(163152.0);
    }

    public final void logValue(double value) {
        logCount(884791, 52013, 436538L);
    }

    public final void logCount(int first, int second, long third) {
        logReset();
    }

    public final void logReset() {
        clearCount(439280.0, 647008.0, 574828);
    }

    public final void clearCount(double first, double second, int third) {
    }

    public final void resetInfo() {
        logStep("darkChocolate209554", 770838, 187051.0);
    }

    public final void logStep(String n, int d, double p) {
        clearStep(d, 746571L);
    }

    public final void clearStep(int d, long e) {
    }

    @Override
    public String toString() {
        // Runs the refreshInfo chain, which ends in the empty clearCount, before formatting;
        // currentIp is printed in quotes and the metered field appears as isMetered.
        refreshInfo();
        return "UCNetworkInfo{" +
                "sysNetInfo=" + sysNetInfo +
                ", netStatus=" + netStatus +
                ", signalStrength=" + signalStrength +
                ", currentIp='" + currentIp + '\'' +
                ", isMetered=" + metered +
                '}';
    }

    public NetworkInfo getSysNetInfo() {
        // The chain via logSpan, logLabel and logFlag ends in the empty clearText; the returned
        // object is the one given to the constructor unless the public field was reassigned.
        logRange(969351L, 625841, 869201L);
        return sysNetInfo;
    }

    public final void logRange(long p, int a, long j) {
        logSpan("theoreticalPhysics53448", p, 87036.0);
    }

    public final void logSpan(String s, long choiceBabyLabelWrapper, double valuePairPreview) {
        logLabel(s, valuePairPreview, 67136);
    }

    public final void logLabel(String preview, double authorFrameSubject, int userAgent) {
        logFlag(authorFrameSubject, 308118L, preview);
    }

    public final void logFlag(double authorSubjectForm, long valueBasePairMessage, String partyFormPanelTwoSubjectMessage) {
        clearText(partyFormPanelTwoSubjectMessage);
    }

    public final void clearText(String tag) {
    }

    public NetworkStatus getNetStatus() {
        // Goes through logTag into resetInfo, whose logStep chain ends in the empty clearStep.
        logPair(712219, 308451);
        return netStatus;
    }

    public final void logPair(int a, int l) {
        logTag(301778L, "inHouse970220");
    }

    public final void logTag(long a, String languageUser) {
        resetInfo();
    }

    public void setSignalStrength(int signalStrength) {
        // The chain runs before the assignment and ends in the empty clearPairText; any int is
        // stored without a range check.
        logPairText(349917);
        this.signalStrength = signalStrength;
    }

    public final void logPairText(int a2) {
        logNamed("cateringTo112460", "higherEducation608244");
    }

    public final void logNamed(String it, String frameTwoHtmlPipe) {
        logNamedInt(it, 663490L);
    }

    public final void logNamedInt(String html, long dTwo) {
        logNamedPair(html, 718284);
    }

    public final void logNamedPair(String doubleExe, int nLabel) {
        clearPairText(doubleExe, 914408.0, 977543.0);
    }

    public final void clearPairText(String objth, double displayObjSys, double desyncObjPreview) {
    }

    public int getSignalStrength() {
        // Returns 0 until setSignalStrength is called; the chain before it ends in the empty
        // clearPoint.
        logAuto(657515.0, 582631.0, 152175);
        return signalStrength;
    }

    public final void logAuto(double fTimeOutFee, double userCodeExe, int testWrapperTime) {
        logTrace(fTimeOutFee, "autoPilot480384");
    }

    public final void logTrace(double testFrameFee, String objProjectProject) {
        logDetail(952113, 929634L, 354437L);
    }

    public final void logDetail(int dAHeadFee, long fTimtCodeDatabaseWord, long basicWrapperUidObjectMax) {
        logPoint("disagreeingWith569192", fTimtCodeDatabaseWord);
    }

    public final void logPoint(String object, long mobilePhone) {
        clearPoint(163384.0, mobilePhone);
    }

    public final void clearPoint(double obj, long err) {
    }

    public int isMetered() {
        // Passes through logForest, logTriad and logBoth to the empty clearLog, then returns the 1
        // or 0 set by the constructor.
        logLong(703220L, 150715.0);
        return metered;
    }

    public final void logLong(long trace, double testGiftDesync) {
        logForest(trace);
    }

    public final void logForest(long p) {
        logTriad(574405, "forestFire151835", p);
    }

    public final void logTriad(int fTimtCodeFactory, String objCaptainFreeDesync, long testDesync) {
        logBoth(870329.0, 693429.0, testDesync);
    }

    public final void logBoth(double trialObjIsGreatTimeOutDelay, double obsoletePipeIsForm, long carKeyBlockDesync) {
        clearLog();
    }

    public final void clearLog() {
    }
}
