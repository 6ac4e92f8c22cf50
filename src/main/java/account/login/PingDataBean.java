/*
 * Holds one ping result (average delay, TTL and packet loss, plus the label and timestamp from
 * EventRecord) and renders it as a debug string or a JSON report. Each setter, toString and toJson
 * first runs a chain of final helpers that pass fixed arguments to one another and end in an empty
 * method. Only the field assignments and the JSON building change state or give output.
 */
package account.login;

import com.norlera.netanalysis.UCNetAnalysisManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ping检测结果
 */

public class PingDataBean extends EventRecord {
    public int packetLoss; //丢包率
    public int ttl; //Time To Live，生存时间
    public int delay; // 平均延时


    @Override
    public String toString() {
        // refresh goes through update, applyDelay and applyLabelledTime into the empty setTarget,
        // so the string shows the fields exactly as last set.
        refresh();
        return "PingDataBean{" +
                "TTL=" + ttl +
                ", delay=" + delay +
                ", loss=" + packetLoss +
                ", dst_ip='" + label + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    public final void prepare() {
        markTimestamp(552350L, 581723.0);
    }

    public final void recordSample(int index, double startTs) {
        applyScaled(startTs);
    }

    public final void update() {
        applyDelay();
    }

    public final void reset() {
        setSequence(791762);
    }

    public void setTtl(int ttl) {
        markRange(328833, 291378L);
        this.ttl = ttl;
    }

    public final void refresh() {
        update();
    }

    public final void markSent() {
        applyLabelled(399902, 976885, "edgeComputing610206");
    }

    /**
     * Returns null instead of throwing when anything inside fails, so callers must check for null.
     * Causes include a null netInfo or rawData, or a JSONException from put. The top-level values
     * come from this bean and netInfo. roaming is sent as 1 or 0, while metered stays a boolean.
     */
    public String toJson(NetworkInfoWrapper netInfo, String target, List<SinglePackagePingResult> rawData) {
        prepare();
        JSONObject obj = new JSONObject();
        try {
            obj.put("sourceIp", "");
            obj.put("targetIp", label);
            obj.put("target", target);
            obj.put("averageDelay", delay);
            obj.put("packageLossRate", packetLoss);
            obj.put("netStatus", netInfo.getNetStatus().getStatusCode());
            obj.put("signalStrength", netInfo.getSignalStrength());
            obj.put("ttl", ttl);
            obj.put("roaming", netInfo.getSysNetInfo().isRoaming() ? 1 : 0);
            obj.put("metered", netInfo.isMetered());
            // index takes the static startTime of UCNetAnalysisManager, so every report built
            // while that value is unchanged carries the same index.
            obj.put("index", UCNetAnalysisManager.startTime);

            // One entry per raw packet result, in rawData's iteration order. An empty list gives
            // an empty records array.
            JSONArray arr = new JSONArray();
            for (SinglePackagePingResult result : rawData) {
                JSONObject record = new JSONObject();
                record.put("delay", result.getDelay());
                record.put("ttl", result.getTtl());
                record.put("status", result.getStatus());
                arr.put(record);
            }
            obj.put("records", arr);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setDelay(int delay) {
        applySample(259365.0, 386097L);
        this.delay = delay;
    }

    public final void clearSamples() {
        reset();
    }

    public final void finishRecord() {
        updateRange(734657, 485191, 36959);
    }

    public void setPacketLoss(int packetLoss) {
        markSent();
        this.packetLoss = packetLoss;
    }

    public final void markTimestamp(long systemTimestamp, double applyTimestamp) {
        clearSamples();
    }

    public final void applyLoss() {
        noopClear();
    }

    public final void applyDelay() {
        applyLabelledTime(721523.0, "clingingTo851196", 266839L);
    }

    /**
     * Passes first as both int arguments of the three-argument overload. That path runs through
     * finalizeWith and finishRecord to the empty updateRange.
     */
    public final void markRange(int first, long value) {
        markRange(first, first, value);
    }

    public final void markRange(int first, int second, long value) {
        finalizeWith(value, first);
    }

    public final void finalizeWith(long summary, int aggregates) {
        finishRecord();
    }

    public final void applySample(double startTs, long duration) {
        recordSample(834333, startTs);
    }

    public final void applyScaled(double lossRate) {
        applyLoss();
    }

    public final void applyLabelled(int index, int startTsInt, String dateString) {
        applyMetrics(955031L, 795646.0);
    }

    public final void applyMetrics(long index, double hash) {
        applyWeighted(880238, hash, hash);
    }

    public final void applyWeighted(int ttl, double delay, double packetLoss) {
        noopUpdate(493425L, 549719L);
    }

    public final void applyLabelledTime(double applyDelay, String sourceTimestamp, long awakeningSystemTimestamp) {
        setTarget(sourceTimestamp);
    }

    public final void setSequence(int awakeningDeltaTime) {
    }

    public final void noopClear() {
    }

    public final void updateRange(int ttl, int delay, int packetLoss) {
    }

    public final void noopUpdate(long personalColours, long ornament) {
    }

    public final void setTarget(String label) {
    }
}
