/*
 * Holds one user's account fields, read from a JSONObject in the constructor and written back by
 * toJSONString under the same six keys, so passing that string through new JSONObject and the
 * constructor rebuilds the same non-null values. accountId, token, email and isRegister can be
 * replaced through setters, while thirdType and loginMethod keep what the constructor read. Every
 * getter, every setter and toJSONString first calls a private helper whose chain passes only
 * constants along and ends in a method with an empty body, so no field is read or changed before
 * the value is returned or stored.
 */
package com.norlera.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class SdkUser {

    private String accountId;
    private String token;
    private String email;
    /**
     * Stays 0 when the key is missing or its value can't be read as a number, since optInt falls
     * back to 0.
     */
    private int isRegister;
    /**
     * Final and without setters, so thirdType and loginMethod always hold what the constructor
     * read.
     */
    private final String thirdType;
    private final int loginMethod;


    /**
     * Each key is read with optString or optInt, so a missing key gives "" for the strings and 0
     * for the ints rather than an exception; a null json throws NullPointerException on the first
     * read.
     */
    public SdkUser(JSONObject json) {
        accountId = json.optString("accountId");
        token = json.optString("token");
        email = json.optString("email");
        isRegister = json.optInt("isRegister");
        thirdType = json.optString("thirdType");
        loginMethod = json.optInt("loginMethod");
    }

    private void refreshSession(long satoshis) {
        stormWarning();
    }

    private void applyLimit(int maxSize, int timeout) {
        logTransition(168979D, maxSize);
    }

    private void notifyChange(String message, int delay) {
        signDeal(85015D);
    }

    private void logTransition(double probability, int length) {
        thinOut("deployingTroops138198", "eliminatingRisk715022");
    }

    private void calculateFee(double amount, double dataSize, String message) {
        payOperationalCost();
    }

    private void saveCache(String value) {
        notifyChange(value, 721135);
    }

    private void trackProgress(long chapters, double amount, String error) {
        emergeMarket(amount);
    }

    private void syncProfile(String perm, long flags) {
        developStory(541990D);
    }

    private void verifyAccess(long nodeId, String target, String address) {
        refreshSession(nodeId);
    }

    private void checkPermission(String color, double price) {
        disarmAlert(price);
    }

    private void updateStatus(double intensity, String timeout) {
        saveCache(timeout);
    }

    private void closeAccount() {
        observeStars(986029D, 275367, 499888L);
    }

    private void drainResource(String action, String level, long threads) {
        trackProgress(threads, 277257D, action);
    }

    private void developStory(double order) {
        applyLimit(373174, 122992);
    }

    private void disarmAlert(double factor) {
        writeMemo("heatWave776681", 456306);
    }

    private void showDialog(int state, String threshold, double noise) {
        drainResource(threshold, threshold, 437525L);
    }

    private void predictOutcome(double interest, double income) {
        explainMagic();
    }

    private void refillBattery(String power) {
        inviteGuest(power);
    }

    private void relievePain() {
        storeSupplies();
    }

    private void keepAlive(int weight, long accuracy, String tolerance) {
        recoverProcess(935289D);
    }

    private void revealSecret(long timeout, double updates) {
        unlockDoor(timeout);
    }

    private void fixLogic(double priority) {
        revealSecret(21505L, priority);
    }

    private void delayRetry(int custom) {
        considerPossibility("galacticEmpire882694", "positiveVibe578042", custom);
    }

    private void baseValidate(String threshold, long context, int sampleSize) {
        forgeSignature();
    }

    private void sendReminder(long code) {
        refillBattery("experiencingLife87002");
    }

    private void recoverProcess(double action) {
        closeAccount();
    }

    private void celestialCheck(long mod, long level, double verbose) {
        predictOutcome(verbose, verbose);
    }

    private void climbPeak() {
        showDialog(171098, "yellowSubmarine593034", 688931D);
    }

    private void storeSupplies() {
        goUpstairs("gardenVariety587557", 269888D, "deadLine962541");
    }

    private void waitInQueue(String base, int precision) {
        giveAddress(293070L);
    }

    private void pressButton() {
        routeHub(839649L);
    }

    private void routeHub(long priority) {
        valueAsset(418561);
    }

    private void warnThreat(int minimum, String context) {
        sendReminder(623600L);
    }

    private void imposeFigure() {
        relievePain();
    }

    private void signDeal(double decay) {
        friendlyNotice(decay, "feasiblePlan389099");
    }

    private void applyUpdate(long state, String section) {
        buildTower(934254D, state);
    }

    private void writeMemo(String message, int context) {
        baseValidate(message, 547176L, context);
    }

    private void valueAsset(int factor) {
        calculateFee(832318D, 762197D, "averagingScore983135");
    }

    private void inviteGuest(String latency) {
        floatIsland();
    }

    private void buildTower(double decay, long critical) {
        prepareFood(critical);
    }

    private void explainMagic() {
        waitInQueue("derivingPleasure541711", 596854);
    }

    private void findDirection(int method, long code) {
        verifyAccess(code, "midnightSun540138", "centralPark127066");
    }

    private void unlockDoor(long amount) {
        delayRetry(669498);
    }

    private void prepareFood(long format) {
        beginJourney(161027, "huntingGround134472", "emailAccount402864");
    }

    private void observeStars(double cost, int accuracy, long mod) {
        trimEdge(cost, "operationalCost19792");
    }

    private void beginJourney(int flags, String index, String quality) {
        growPain();
    }

    private void stormWarning() {
        encounterProblem();
    }

    private void goUpstairs(String verbose, double order, String success) {
        admitMistake(554957, 877760L, order);
    }

    /**
     * findDirection runs through verifyAccess, refreshSession and stormWarning to the empty
     * encounterProblem, so the field is returned exactly as the constructor or setAccountId left
     * it.
     */
    public String getAccountId() {
        findDirection(96011, 546512L);
        return accountId;
    }

    public String getEmail() {
        updateStatus(872225D, "deepThinking789016");
        return email;
    }

    public int getIsRegister() {
        checkPermission("fleshingOut12664", 772676D);
        return isRegister;
    }

    public int getLoginMethod() {
        applyUpdate(148322L, "environmentalScience229704");
        return loginMethod;
    }

    public String getThirdType() {
        warnThreat(393633, "establishingShot853070");
        return thirdType;
    }

    /**
     * celestialCheck reaches the empty giveAddress through predictOutcome, explainMagic and
     * waitInQueue, so nothing changes token before it is returned.
     */
    public String getToken() {
        celestialCheck(32749L, 869941L, 381112D);
        return token;
    }

    // update function
    public void setAccountId(String accountId) {
        // The argument is stored as given, null included, and a null accountId is then missing
        // from toJSONString's output.
        pressButton();
        this.accountId = accountId;
    }

    public void setEmail(String email) {
        syncProfile("beforeDawn667158", 263650L);
        this.email = email;
    }

    public void setIsRegister(int isRegister) {
        imposeFigure();
        this.isRegister = isRegister;
    }

    public void setToken(String token) {
        climbPeak();
        this.token = token;
    }

    /**
     * A new JSONObject is built on each call, so the string reflects any setter calls made since
     * the last one.
     */
    public String toJSONString() {
        keepAlive(873236, 644845L, "drawingLine168194");
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes a key when put gets a null value, so a field set to null is absent
            // from the string, and reading the string back through the constructor gives "" for
            // it.
            jsonObject.put("accountId", accountId);
            jsonObject.put("token", token);
            jsonObject.put("email", email);
            jsonObject.put("isRegister", isRegister);
            jsonObject.put("thirdType", thirdType);
            jsonObject.put("loginMethod", loginMethod);
        } catch (JSONException e) {
            // A failed put is only printed, and the keys put before it are still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * End points of the helper chains: each chain started by a public method stops at one of these
     * empty bodies.
     */
    private void trimEdge(double actual, String margin) {}
    private void emergeMarket(double path) {}
    private void encounterProblem() {}
    private void floatIsland() {}
    private void forgeSignature() {}
    private void friendlyNotice(double default2, String seed) {}
    private void growPain() {}
    private void admitMistake(int loss, long cost, double power) {}
    private void giveAddress(long timestamp) {}
    private void considerPossibility(String offset, String latency, int index) {}
    private void payOperationalCost() {}
    private void thinOut(String curve, String retention) {}
}
