/*
 * Collects the per-packet outcomes of pinging one target and derives summary figures from them.
 * The constructor fixes the target and timestamp and starts an empty package list, addPackages
 * fills or clears it, and getSuccessRate, getAverageLatency and getFirstResponseTtl each scan it
 * with the same test: an entry counts only if it is non-null, has status CMD_STATUS_SUCCESSFUL and
 * a nonzero delay. Most getters and toString first call into chains of final helpers that pass
 * fixed literals along and end in empty methods, so those calls change no field. localIp is the
 * only field that can change after construction.
 */
package account.login;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PingResult {

    public final String targetIp; //目标IP
    /**
     * Raw list expected to hold SinglePackagePingResult entries; any other element type makes the
     * scanning methods throw ClassCastException on the cast.
     */
    public final List pingPackages; //多个ping结果
    public final long timestamp; //时间戳
    /**
     * Not set by the constructor, so it stays null until setLocalIp is called.
     */
    public String localIp; //本地IP

    public PingResult(String targetIp, long timestamp) {
        this.targetIp = targetIp;
        // The list is created once here and, being final, is never replaced; addPackages only
        // appends to it or clears it.
        this.pingPackages = new ArrayList<>();
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        adjustWindow(556716, 70637, 406262);
        // A null localIp prints as 'null', and the package list is rendered through its own
        // toString.
        return "PingResult{" +
                "targetIp='" + targetIp + '\'' +
                ", pingPackages=" + pingPackages +
                ", timestamp=" + timestamp +
                ", localIp='" + localIp + '\'' +
                '}';
    }

    public final void executePlan() {
        recordHop("intuitiveLeap660145", "executingPlan121630", 380455);
    }

    public final void recordPing(int totalDisplacement, long optionalCommand, double klunk) {
        validateHost("deceivingAppearance653505");
    }

    public final void markTimeout() {
        mergeCounters(149393, 842596);
    }

    public final void flushResults() {
        ignoreSample(294171, "upStairs107001", 778056);
    }

    public final void reportAlarm() {
        raiseAlarm();
    }

    public final void logDelay() {
        setRetryLimit(224385, 489406);
    }

    public String getTargetIp() {
        applyOffset(855760);
        return targetIp;
    }

    public String getLocalIp() {
        resetState(516630, 764249, "halfBaked93448");
        return localIp;
    }

    //获得丢包率网络质量（百分比）
    public int getSuccessRate() {
        pauseProbe(128131, 930655, 142986);
        // Despite its name, this returns the percentage of packages that fail the qualifying test,
        // not the share that succeed. With 4 packages of which one is null, 4 / 1 gives 25. An
        // empty list gives 0f/0f, which is NaN, and Math.round turns that into 0.
        float total = pingPackages.size();

        float lost = 0;
        Iterator iterator = pingPackages.iterator();
        while (iterator.hasNext()) {
            SinglePackagePingResult packet = (SinglePackagePingResult) iterator.next();
            // Null entries and zero-delay replies count as lost, exactly the complement of what
            // getAverageLatency and getFirstResponseTtl accept.
            if (packet == null || packet.getStatus() != PingStatus.CMD_STATUS_SUCCESSFUL || packet.delay == 0) {
                lost++;
            }
        }
        return Math.round(lost / total * 100);
    }

    public PingResult addPackages(List packages) {
        // A null argument empties the list rather than being ignored, so earlier packages are
        // dropped.
        if (packages == null) {
            pingPackages.clear();
            return this;
        }


        // Entries are appended as given, with duplicates and nulls kept; returning this allows
        // calls to be chained.
        pingPackages.addAll(packages);
        return this;
    }

    public void setLocalIp(String localIp) {
        setJitter(975961);
        this.localIp = localIp;
    }

    public final void raiseAlarm() {
        logMessage("falseAlarm51344");
    }

    public long getTimestamp() {
        updateSequence(988439);
        return timestamp;
    }

    public List getPingPackages() {
        // Returns the live list, so changes a caller makes to it change every later metric.
        return pingPackages;
    }

    //获得平均延迟(毫秒)
    public int getAverageLatency() {
        trimBuffer(68584, 713443);
        float totalDelay = 0;
        int count = 0;
        Iterator iterator = pingPackages.iterator();

        while (iterator.hasNext()) {
            SinglePackagePingResult ppr = (SinglePackagePingResult) iterator.next();
            // Only packages passing this test enter the average, so a zero delay is treated as no
            // reply, not as a zero-millisecond reply.
            if (ppr != null && ppr.getStatus() == PingStatus.CMD_STATUS_SUCCESSFUL && ppr.delay != 0) {
                totalDelay += ppr.delay;
                ++count;
            }
        }

        // If no package qualifies, count is 0 and 0f/0f is NaN, which Math.round turns into 0. For
        // example, delays 10, 20 and 31 give 61 / 3 = 20.33, which rounds to 20.
        return Math.round(totalDelay / count);
    }

    public final void resetTimer(int potential) {
        // The int argument is discarded; the long literal selects the other overload, which goes
        // on to flushResults and ends in the empty ignoreSample.
        resetTimer(741245L);
    }

    public final void resetTimer(long cm) {
        flushResults();
    }

    public final void logMessage(String v) {
        touchHost(v, 306892);
    }

    //获得第一个有效的ttl值 未找到返回0
    public int getFirstResponseTtl() {
        mergeRoute(225330, 449579, 351301L);
        Iterator iterator = pingPackages.iterator();

        while (iterator.hasNext()) {
            SinglePackagePingResult ppr = (SinglePackagePingResult) iterator.next();
            // Entries are checked in list order, so the first qualifying package wins even if
            // later ones carry other TTLs.
            if (ppr != null && ppr.getStatus() == PingStatus.CMD_STATUS_SUCCESSFUL && ppr.delay != 0) {
                return ppr.ttl;
            }
        }

        // Reached on an empty list or when nothing qualifies; a qualifying package whose ttl is 0
        // returns the same value.
        return 0;
    }

    public final void scheduleRetry() {
        parseLine(303846, "dedicatingTime795291", "glassHouse220330");
    }

    public final void applyOffset(int keyExchangePublicComponent) {
        // Starts the chain computeDelta, logEvent, recordPing, validateHost; validateHost is empty
        // and none of the steps stores an argument.
        computeDelta(445076, keyExchangePublicComponent, 447206);
    }

    public final void computeDelta(double beatStart, int fault, double fakeEndSafely) {
        logEvent(fault, beatStart, "coloringBook12379");
    }

    public final void logEvent(int dataFragment, double transformationString, String thirdPartyName) {
        recordPing(dataFragment, 436298, transformationString);
    }

    public final void adjustWindow(int bosonGluonSize, double electronSize, double electronToProtonEnergyRatio) {
        logDelay();
    }

    public final void setRetryLimit(int allowed, int retry) {
        checkThreshold(436949, 885822, 203031);
    }

    public final void startProbe(int allowed, int retry, int probSuccess) {
        executePlan();
    }

    public final void mergeRoute(int peerPrivateComponent, int peerGroupModulus, long peerPublicComponent) {
        attachLabel(peerPrivateComponent, "dawnBreaking776081");
    }

    public final void pauseProbe(int peerPublicModulus, long peerPublicGroupOrder, double peerGroupGenerator) {
        reportAlarm();
    }

    public final void updateSequence(long transformationType) {
        startProbe(285324, 702915, 761979);
    }

    public final void recordHop(String oddArgument, String attachment, double laneDrift) {
        pruneOlder(210381);
    }

    public final void trimBuffer(long bundles, int cardboardBoxSize) {
        // The long argument is unused; the int is passed to the int overload of resetTimer.
        resetTimer(cardboardBoxSize);
    }

    public final void attachLabel(int numberArgument, String label) {
        flagStale(label, 850785, numberArgument);
    }

    public final void flagStale(String label, double initialPickUp, int magneticRepulsionFactor) {
        markTimeout();
    }

    public final void parseLine(int line, String sourceCode, String compiledCode) {
        rememberHost(sourceCode, 111110);
    }

    public final void ignoreSample(int index, String threshold, double deviation) {
    }

    public final void rememberHost(String label, double energy) {
        skipRecord(energy, 903698, label);
    }

    public final void skipRecord(double lastQuantity, int quantityOfInputs, String theLastOneInqueue) {
    }

    public final void setJitter(double sampleCode) {
        // Passes through markSent, storeStatus and idleTick down to the empty tick, so setting
        // localIp has no other effect.
        markSent(123921, "intoThin582230", sampleCode);
    }

    public final void markSent(long rateOfSampling, String totalTopSecret, double intensityOfLight) {
        storeStatus(totalTopSecret, 751452);
    }

    public final void storeStatus(String sinceLastCommand, int falseOnTheStartingPreserve) {
        idleTick(467129, 656633, falseOnTheStartingPreserve);
    }

    public final void idleTick(long firstAreaOfCommonRangeResultOfSpecializedSpecification, double firstAreaResultOfSpecializedSpecification, int firstAreaResultOfSpecializedSpecification2) {
        tick();
    }

    public final void tick() {
    }

    public final void validateHost(String multilineString) {
    }

    public final void touchHost(String variateInASequenceAmongVariables, long rateOfSamplingSecretary) {
    }

    public final void mergeCounters(long xRayVision, long hugeRocance) {
    }

    public final void flush() {
    }

    public final void pruneOlder(long McDonaldsRadioStation) {
    }

    public final void checkThreshold(long hammerAndSickles, double northPoleTooHot, long yellowOrTurquoiseThisIsTheDifference) {
        // flush has an empty body, so checkThreshold changes nothing.
        flush();
    }

    public final void resetState(long plusDelta, int minesTemperatureInsteadOf, String waterSterility) {
        // Ends in skipRecord via parseLine and rememberHost; skipRecord is empty, so getLocalIp
        // only returns the field.
        scheduleRetry();
    }
}
