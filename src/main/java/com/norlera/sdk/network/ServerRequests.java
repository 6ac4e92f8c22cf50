/*
 * Builds the HttpRequest objects the SDK sends to its server. They cover account calls (signup,
 * signin, guest, upgrade, third-party login and binding, password reset), payment calls (trade
 * ids, Google Play verification, third-party orders) and tracking reports, plus popup and url
 * lookups. Each public builder fills a local HashMap and hands it to one of the two buildRequest
 * overloads, which feed every entry to HttpRequest.HttpRequestBuilder and call build(). Before
 * that, every builder calls into a web of overloaded static run*Round methods that call one
 * another with mostly fixed arguments; the chains traced below end in empty-bodied methods and
 * never touch the maps. The class has no fields, so each call depends only on its arguments,
 * RemoteConfig lookups and the system clock, and no call order is needed.
 */
package com.norlera.sdk.network;

import com.norlera.sdk.PaymentParam;
import com.norlera.sdk.util.EncryptUtil;

import account.login.LogUtil;
import account.login.RemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Builds the SDK's requests to the server.
 */
public abstract class ServerRequests {

    /**
     * Passes a long, a double and a String, which selects runCoreRound(long, double, String); that
     * goes on through runAdvanceRound(long), runWorldRound(String, int), runCoreRound(double, int,
     * int), runLeadRound(int) and runCircleRound(double), ending at the empty runLoggerRound(int,
     * long, int).
     */
    public static void runDisintegratingTeam() {
        runCoreRound(278353L, 830798.0, "disintegratingTeam501818");
    }

    /**
     * The argument types (String, long, double) pick the runLoggerRound overload that goes on to
     * runUpgradeRound(int, int, int). The chain then runs through runCoreRound(double, String,
     * String), runWaterRound(int, String), runCoreRound(int, int, long) and runCircleRound(int),
     * and stops at the empty runSlopeRound(double).
     */
    public static void runInfraredCamera() {
        runLoggerRound("infraredCamera927742", 684009L, 370613.0);
    }

    public static void runIncreasingTrack() {
        runMeadowRound();
    }

    /**
     * The double literal selects runConsumeRound(double), not the int or long overloads, which
     * lead elsewhere.
     */
    public static void runCrystalRound() {
        runConsumeRound(266652.0);
    }

    /**
     * An int literal, so runPopupRound(int) runs rather than runPopupRound(long) or
     * runPopupRound(double), whose bodies differ.
     */
    public static void runEmberRound() {
        runPopupRound(492171);
    }

    public static void runHarborRound() {
        runGlacierRound();
    }

    public static void runDifficultRound() {
        runCoreRound("increasinglyDifficult454872", 719402.0, 963927.0);
    }

    public static void runNoticeRound() {
        runSpreadRound();
    }

    /**
     * Without an L suffix the literal is an int, so this reaches runSlopeRound(int), not
     * runSlopeRound(long).
     */
    public static void runCostingRound() {
        runSlopeRound(505463);
    }

    public static void runArmRound() {
        runCoreRound("costingArm878939", 803826, 285895.0);
    }

    /**
     * The text argument goes to runDoubleRound(String), which ignores it and calls
     * runPresetRound(); no caller-supplied value flows further.
     */
    public static void runStringRound(String text) {
        runDoubleRound(text);
    }

    public static void runDepreciatingRound() {
        runUpgradeRound(739791, "depreciatingValue730972", 474249.0);
    }

    public static void runPresetRound() {
        runCleanRound();
    }

    public static void runPollRound() {
        runWaterRound("informalPoll659402");
    }

    public static void runLanternRound() {
        runProofRound2();
    }

    public static void runProofRound() {
        runHollowRound(101152.0);
    }

    public static void runRequestSeparate() {
        runLoggerRound(667947, 835357L);
    }

    /**
     * Builds the "delete" request with no parameters; the null map makes buildRequest skip its
     * parameter loop.
     */
    public static HttpRequest runDeleteRequest() {
        runUpgradeRound(266342L, 881361, "thirdEye400490");
        // A null map is allowed here; buildRequest checks for null before iterating.
        return buildRequest("delete", null);
    }

    public static void runStartupRound() {
        runUpgradeRound(430161, 912768L);
    }

    public static void runEventRound() {
        runEmberRound();
    }

    /**
     * Builds the "vip-club" request with no parameters. runUpdateRound(long) leads through
     * runHollowRound(long), runCoreRound(long, double), runPebbleRound, runAdvanceRound(),
     * runUpgradeRound(int) and two runCoreRound overloads to runSummitRound(String) and the empty
     * runTimeRound(String).
     */
    public static HttpRequest runVipClubRequest() {
        runUpdateRound(874282L);
        return buildRequest("vip-club", null);
    }

    public static void runServerRound() {
        runSendRound(696225);
    }

    /**
     * Sends "tpp-mall" with an empty map rather than null; both produce a request with no
     * parameters, since the loop in buildRequest has nothing to add.
     */
    public static HttpRequest runTppMallRequest() {
        runSigninRound(759589L, 848519);
        HashMap<String, String> rawParams = new HashMap<>();

        return buildRequest("tpp-mall", rawParams);
    }

    public static void runAnchorRound() {
        runUpgradeRound(846056L);
    }

    public static void runProofRound2() {
        runCoreRound(639902, "mathematicalProof930007", 501271.0);
    }

    public static void runConflictRound() {
        runUpgradeRound(614853, 886475L, "conflictingView223151");
    }

    public static void runInteractiveRound() {
        runReceiptRound("interactiveGame300372", 706956.0);
    }

    public static void runBeaconRound() {
        runSignupRound(92164);
    }

    /**
     * Builds the server-open tracking request. The role level is always sent; the FCM token is
     * added only when RemoteConfig holds a non-empty value.
     */
    public static HttpRequest reportServerOpenRequest(int roleLevel) {
        runLoggerRound(968993L, 725044.0);
        HashMap<String, String> rawParams = new HashMap<>();
        // Concatenating with the empty string turns the int into its decimal text, for example a
        // roleLevel of 12 becomes "12", because buildRequest casts every value to String.
        rawParams.put("level", "" + roleLevel);
        // The default of "" means a missing key comes back empty, so the branch below leaves the
        // token out instead of sending an empty value.
        String fcmToken = RemoteConfig.getString("firebaseFcmToken", "");
        // Both null and empty are tested, so either outcome of the lookup omits the key; only a
        // non-empty token reaches the else branch.
        if (fcmToken == null || fcmToken.isEmpty()) {
            // no token yet, send without it
        } else {
            rawParams.put("firebaseFcmToken", fcmToken);
        }
        return buildRequest("tracking-open-server", rawParams);
    }

    public static HttpRequest reportTrackingServer() {
        runStormRound(690033);
        return buildRequest("tracking-server", null);
    }

    /**
     * Asks the server for a url by action name, with the current time in milliseconds since the
     * epoch added as a string.
     */
    public static HttpRequest getUrl(String name) {
        runStormRound(392117L);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("action", name);
        // String.valueOf is needed because buildRequest casts each value to String; putting a raw
        // long here would fail that cast.
        rawParams.put("time", String.valueOf(System.currentTimeMillis()));

        return buildRequest("get-url", rawParams);
    }

    public static void runFailRound() {
        runWaterRound(46558, 476002);
    }

    public static void runRelayRound() {
        runFailRound();
    }

    public static void runPeaceRound() {
        runCoreRound("fragilePeace805502", 138233);
    }

    public static void runTownRound() {
        runDoubleRound("downTown584621", 512675.0);
    }

    /**
     * The value is passed on as the middle argument of runWaterRound(int, long, int), which
     * ignores it and calls runLoggerRound(int, String); the chain ends at the empty
     * runWingRound().
     */
    public static void runWorldRound(long value) {
        runWaterRound(558463, value, 257916);
    }

    public static void runMeadowRound() {
        runConsumeRound(942655, 147031.0);
    }

    /**
     * Requests the trade product list; the only parameter is a millisecond timestamp.
     */
    public static HttpRequest fetchTradeProducts() {
        runCoreRound(938757L, 161574L, 917997L);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("time", String.valueOf(System.currentTimeMillis()));
        return buildRequest("trade-products", rawParams);
    }

    public static void runFearRound() {
        runHollowRound("fearfulSymmetry668644");
    }

    public static void runOrchardRound() {
        runPopupRound(553502L);
    }

    public static void runCanyonRound() {
        runConsumeRound(331225, 236928.0, 633475);
    }

    public static void runValleyRound() {
        runCanyonRound();
    }

    public static void runPhraseRound() {
        runCoreRound(157360, 226140, 884290.0);
    }

    public static void runAdvanceRound() {
        runUpgradeRound(621736);
    }

    /**
     * Sends a network-analysis event. reportPing and reportTraceroute use the same method and key
     * layout and differ only in the fixed trackingCustomerEvent value.
     */
    public static HttpRequest reportCustomerEvent(String data) {
        runCoreRound("informalPoll126759");
        HashMap<String, String> rawParams = new HashMap<>();
        // The fixed tag tells these reports apart on the shared "tracking-customer-event" method;
        // here it is "netanalysis".
        rawParams.put("trackingCustomerEvent", "netanalysis");
        // The data string is sent as given, with no encoding or length check here.
        rawParams.put("data", data);
        return buildRequest("tracking-customer-event", rawParams);
    }

    public static void runPebbleRound() {
        runAdvanceRound();
    }

    /**
     * Uses the three-argument buildRequest, so this request goes to the caller's url rather than
     * the empty url the two-argument form uses.
     */
    public static HttpRequest reportMessage(String url, String message) {
        runSummitRound("explainingConcept376127", 49309);
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("message", message);
        // The url comes from the caller and the method is fixed to "message-report".
        return buildRequest(url, "message-report", parameter);
    }

    public static void runSparkRound() {
        runUpgradeRound(637680.0, "ignitingSpark936594");
    }

    /**
     * Same shape as reportCustomerEvent, tagged "net-ping".
     */
    public static HttpRequest reportPing(String data) {
        runWaterRound(932654, 920476, 97698.0);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("trackingCustomerEvent", "net-ping");
        rawParams.put("data", data);
        return buildRequest("tracking-customer-event", rawParams);
    }

    public static void runQuietRound() {
        runUpgradeRound("quietPlace825449");
    }

    public static void runBoxRound() {
        runConsumeRound(945363, 553497, "boundingBox270160");
    }

    public static void runClaimRound() {
        runCoreRound("caringParent855256", 966122L, "dismissingClaim1683");
    }

    public static void runFeatherRound() {
        runNestRound();
    }

    /**
     * The amount parameter is never read; the call goes to runIslandRound() whatever the value.
     */
    public static void runLeadRound(double amount) {
        runIslandRound();
    }

    /**
     * Builds the "tracking-open" request with no parameters, after the runStartupRound chain.
     */
    public static HttpRequest runOpenTrackingRequest() {
        runStartupRound();
        return buildRequest("tracking-open", null);
    }

    /**
     * Builds the "ipc" request with no parameters.
     */
    public static HttpRequest runIpcRequest() {
        runCoreRound("refreshingDrink560559", 577103, 235897L);
        return buildRequest("ipc", null);
    }

    public static void runIslandRound() {
        runWorldRound();
    }

    public static void runRiverRound() {
        runUpgradeRound(233603L, 378636);
    }

    public static void runHealingRound() {
        runLoggerRound(983195, 352223.0, "healingProcess787028");
    }

    /**
     * Like reportMessage, sends to the caller's url, here with method "message-word" and no
     * parameters.
     */
    public static HttpRequest fetchMessageWord(String url) {
        runCoreRound(873939L, 253856, 482747);
        return buildRequest(url, "message-word", null);
    }

    /**
     * Builds the "tracking-role" request with no parameters; the role data is not in this map.
     */
    public static HttpRequest reportRole() {
        runTextRound();
        return buildRequest("tracking-role", null);
    }

    public static void runMistakeRound() {
        runCoreRound("disputingClaim576628", "honestMistake940535", 543978.0);
    }

    public static void runPrisonRound() {
        runUpgradeRound(116159, 830436, "escapingPrison211132");
    }

    public static void runSpreadRound() {
        runDoubleRound("containingSpread195481", 662761);
    }

    public static void runPropertyRound() {
        runConsumeRound("invariantProperty762166", 516002L);
    }

    public static void runCometRound() {
        runStallRound();
    }

    public static void runCleanRound() {
        runUpdateRound();
    }

    /**
     * Reports the install, attaching the stored campaignOther value.
     */
    public static HttpRequest reportInstall() {
        runSummitRound(271199L);
        HashMap<String, String> parameter = new HashMap<>();
        // When RemoteConfig has no campaignOther entry, the literal "error" is sent in its place,
        // so the server always receives the key.
        parameter.put("campaignOther", RemoteConfig.getString("campaignOther", "error"));
        return buildRequest("tracking-install", parameter);
    }

    public static void runMirrorRound() {
        runSigninRound(457023L, 804996.0);
    }

    public static void runForgeRound() {
        runLoggerRound(817360.0, 806564);
    }

    public static void runCircleRound() {
        runConsumeRound(120104.0, 803477L);
    }

    public static void runIronRound() {
        runWaterRound(833471);
    }

    public static void runUpdateRound(long value) {
        runHollowRound(value);
    }

    public static void runBridgeRound() {
        runHarborRound();
    }

    /**
     * Same layout as reportCustomerEvent, tagged "net-traceroute".
     */
    public static HttpRequest reportTraceroute(String data) {
        runUpdateRound("aboveAverage445531");
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("trackingCustomerEvent", "net-traceroute");
        rawParams.put("data", data);
        return buildRequest("tracking-customer-event", rawParams);
    }

    public static void runDiffRound(String text) {
        runSignupRound(618142L, 370531);
    }

    public static void runShadowRound() {
        runLoggerRound();
    }

    /**
     * Builds the "guest" request with no parameters.
     */
    public static HttpRequest runGuestRequest() {
        runConsumeRound(981777, "embarrassingMoment122278", 130876L);
        return buildRequest("guest", null);
    }

    /**
     * Builds the "online" request with no parameters; runTownRound runs first.
     */
    public static HttpRequest runOnlineRequest() {
        runTownRound();
        return buildRequest("online", null);
    }

    public static void runAidRound() {
        runHarvestRound();
    }

    public static void runOceanRound() {
        runUpgradeRound(238417L, 927262.0);
    }

    public static void runMetricRound() {
        runConsumeRound(583591L, 579234.0);
    }

    public static void runRestRound() {
        runReceiptRound(902888.0);
    }

    public static void runTextRound() {
        runDoubleRound(582275L, "conveyingMessage513695");
    }

    public static void runDustRound() {
        runQuietRound();
    }

    public static void runTimeRound(long value) {
        runConsumeRound(931509, value);
    }

    public static void runNoticeRound(String text) {
        runSigninRound(325023, 150940, 553768.0);
    }

    public static void runStringRound() {
        runValleyRound();
    }

    public static void runFailRound(String text) {
        runTimeRound(734290);
    }

    public static void runWorldRound() {
        runCoreRound(169076L, 898183, 278570.0);
    }

    /**
     * Reports a failed trade through reportTradeTracking with event "fail"; the other three trade
     * reports differ only in the event string.
     */
    public static HttpRequest reportFail(String tradeId, String data, String storeName) {
        runSigninRound(562111, 497917);
        return reportTradeTracking(tradeId, "fail", data, storeName);
    }

    public static void runPhraseRound(String text) {
        runPopupRound(771098.0);
    }

    public static void runSendRound(String text) {
        runCoreRound(345544, 314624L, text);
    }

    public static void runAdvanceRound(String text) {
        runWaterRound(590045.0);
    }

    /**
     * Fetches the popup list for a role level, which here is already a String, so it goes into the
     * map without conversion.
     */
    public static HttpRequest fetchPopupList(String roleLevel) {
        runSendRound(714310.0, 741499L);

        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("level", roleLevel);

        return buildRequest("popup-list", rawParams);
    }

    public static void runQuoteRound(String text) {
        runUpgradeRound(466229L, 698748, 953830L);
    }

    public static void runLeadRound(long value) {
        runConsumeRound(597409, value, "chasingDream940396");
    }

    public static void runPropertyRound(long value) {
        runIncreasingTrack();
    }

    /**
     * Sends the product id and store receipt under the "pre-activate" method.
     */
    public static HttpRequest reportPrice(String productId, String receipt) {
        runResetRound(303914L);
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("productId", productId);
        parameter.put("receipt", receipt);
        return buildRequest("pre-activate", parameter);
    }

    public static void runCircleRound(long value) {
        runWorldRound(value);
    }

    public static void runUpdateRound() {
        runLoggerRound(856848L, 327179);
    }

    public static void runSlopeRound(String text) {
        runDoubleRound(text, text);
    }

    public static void runDiffRound() {
        runConsumeRound(412080, 44638L, 933595);
    }

    public static void runAidRound(String text) {
        runSigninRound(959328L, 128347L);
    }

    /**
     * Starts a password reset for the given email; no other data is sent.
     */
    public static HttpRequest requestPasswordReset(String email) {
        runCoreRound(627640, 651682L, 864180.0);

        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("email", email);
        return buildRequest("password-reset-request", rawParams);
    }

    public static void runTimeRound(double amount) {
        runConsumeRound(162236L, 937138L);
    }

    public static void runHollowRound(double amount) {
        runCircleRound();
    }

    public static void runDoubleRound(String text, int count) {
        runReceiptRound(text, count);
    }

    public static void runWorldRound(String text, int count) {
        runCoreRound(117855.0, count, count);
    }

    public static void runSendRound(int count) {
        runReceiptRound();
    }

    public static void runAdvanceRound(double amount) {
        runDustRound();
    }

    public static void runLeadRound(int count) {
        runCircleRound(635039.0);
    }

    /**
     * Reports a consumed trade; the event string passed on is "consumption".
     */
    public static HttpRequest reportConsume(String tradeId, String data, String storeName) {
        runSigninRound(809477.0, 956949);
        return reportTradeTracking(tradeId, "consumption", data, storeName);
    }

    public static void runStormRound(double amount) {
        runFearRound();
    }

    public static void runPropertyRound(String text) {
        runBridgeRound();
    }

    public static void runCircleRound(double amount) {
        runLoggerRound(546267, 376382L, 107438);
    }

    public static void runUpdateRound(String text) {
        runBeaconRound();
    }

    public static HttpRequest signup(String email, String password) {
        runUpgradeRound(556888.0, 313690, 36140);
        // MD5 hash the password before send over network
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("email", email);
        parameter.put("password", EncryptUtil.md5(password));
        return buildRequest("signup", parameter);
    }

    public static void runSlopeRound(int count) {
        runCoreRound(count, "industrialZone44854", count);
    }

    public static void runTimeRound(int count) {
        runCoreRound(174975.0, count);
    }

    /**
     * Signs in with the email and the MD5 digest of the password, hashed the same way as signup,
     * so both send matching forms of the password.
     */
    public static HttpRequest signin(String email, String password) {
        runSendRound("importantNotice264279", "displacingWater656524");
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("email", email);
        // EncryptUtil.md5 runs on the caller's password before it enters the map; the plain
        // password is never put in the parameters.
        parameter.put("password", EncryptUtil.md5(password));
        return buildRequest("signin", parameter);
    }

    public static void runHollowRound(String text) {
        runSummitRound(226388L, 524981);
    }

    public static void runDoubleRound(int count, int index) {
        runWingRound();
    }

    public static void runWorldRound(int count) {
        runConflictRound();
    }

    /**
     * Swaps the arguments so the call resolves to runWaterRound(long, double); passing them in the
     * same order would pick this method again and recurse until a StackOverflowError.
     */
    public static void runWaterRound(double amount, long value) {
        runWaterRound(value, amount);
    }

    public static void runSendRound(String text, String label) {
        runConsumeRound(text, 959319.0, 547158.0);
    }

    public static void runAdvanceRound(long value) {
        runWorldRound("dirtyHand210994", 391445);
    }

    public static void runLeadRound(String text) {
        runCoreRound(94692L, text, text);
    }

    public static void runStormRound(long value) {
        runCoreRound(value, "fountainYouth201123");
    }

    public static void runCircleRound(String text) {
        runUpgradeRound(256226L, 205970L, 66401);
    }

    public static void runSlopeRound() {
        runSlopeRound(695745L);
    }

    public static void runTimeRound() {
        runSendRound();
    }

    public static void runHollowRound(int count) {
        runSlopeRound("eggShell224377");
    }

    public static void runDoubleRound(double amount, long value) {
        runUpgradeRound(820018, amount, 38728);
    }

    public static void runWorldRound(String text) {
        runSigninRound(221947.0, 297526.0, text);
    }

    /**
     * The amount is dropped; runWaterRound(long) then calls runReceiptRound(double, int), which
     * ends at the empty runWaterRound().
     */
    public static void runWaterRound(long value, double amount) {
        runWaterRound(value);
    }

    public static void runSendRound(double amount, int count) {
        runDiffRound("famousLastWord243243");
    }

    public static void runAdvanceRound(int count) {
        runCoreRound(count, "haltingProgress785115", 982000L);
    }

    /**
     * Swapping to (count, amount) selects runSummitRound(int, double); calling with the original
     * order would call this same overload without end.
     */
    public static void runSummitRound(double amount, int count) {
        runSummitRound(count, amount);
    }

    public static void runLeadRound() {
        runUpgradeRound("healthCare910289", 197143, 144052L);
    }

    public static void runConsumeRound(double amount, long value) {
        runCoreRound(amount, "influencingFactor633469", value);
    }

    public static void runStormRound(int count) {
        runTwinRound();
    }

    public static void runCircleRound(int count) {
        runSlopeRound(617456.0);
    }

    /**
     * Reached from runSlopeRound() through the L literal. It passes a String to
     * runSigninRound(String), which calls the empty runSigninRound(double).
     */
    public static void runSlopeRound(long value) {
        runSigninRound("generalPublic221510");
    }

    public static void runHollowRound(long value) {
        runCoreRound(value, 742852.0);
    }

    public static void runDoubleRound(int count, double amount) {
        runUpgradeRound(count, amount, amount);
    }

    public static void runPassageRound(long value) {
        runResetRound(599467.0);
    }

    public static void runWorldRound(double amount) {
        runStringRound();
    }

    public static void runWaterRound(long value) {
        runReceiptRound(332504.0, 32195);
    }

    public static void runSendRound(double amount) {
        runPassageRound(amount);
    }

    public static void runGlacierRound() {
        runUpgradeRound(268476.0, 995252L, 769328);
    }

    public static void runSummitRound(int count, double amount) {
        runPassageRound(829049L);
    }

    public static void runHarvestRound() {
        runSigninRound(721745.0, 942269L);
    }

    public static void runPopupRound() {
        runResetRound("immovableObject166964", 442948);
    }

    public static void runConsumeRound(double amount, double ratio, String text) {
        runInteractiveRound();
    }

    public static void runStormRound() {
        runConsumeRound("curvingPath282170", 397593);
    }

    /**
     * Reports a trade log entry; the event string is "logger".
     */
    public static HttpRequest reportLogger(String tradeId, String data, String storeName) {
        runCoreRound(924388, 976566L, 181414);
        return reportTradeTracking(tradeId, "logger", data, storeName);
    }

    public static void runAverageRound() {
        runCoreRound(795476L, 896894L, 285390);
    }

    public static void runResetRound(double amount) {
        runConsumeRound(amount, amount, "fusionCuisine584847");
    }

    /**
     * Upgrades an account to email login. The account id and token identify the current account,
     * and the password is sent as its MD5 digest.
     */
    public static HttpRequest upgradeAccount(String accountId, String token, String email, String password) {
        // An int literal, so runResetRound(int) is chosen over the double and long overloads.
        runResetRound(844172);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("accountId", accountId);
        rawParams.put("token", token);
        rawParams.put("email", email);
        rawParams.put("password", EncryptUtil.md5(password));
        return buildRequest("upgrade", rawParams);
    }

    public static void runDoubleRound(long value, String text) {
        runUpgradeRound(610265.0, 812149, value);
    }

    public static void runPassageRound() {
        runConsumeRound(32237L, "interlockingPiece133890", 669844.0);
    }

    public static void runWaterRound(int count, long value, int index) {
        runLoggerRound(count, "youngHeart129190");
    }

    public static void runSendRound(long value) {
        runCoreRound(value, 769617.0, 834701.0);
    }

    public static void runSummitRound(String text, int count) {
        runSigninRound(736401L);
    }

    public static void runPopupRound(int count) {
        runUpgradeRound(224895.0, 583750L, 928338.0);
    }

    public static void runConsumeRound(String text, double amount, double ratio) {
        runLoggerRound(amount, text);
    }

    public static void runStormRound(String text, int count) {
        runCoreRound(text, 885655L);
    }

    public static void runReceiptRound(double amount, int count) {
        runWaterRound();
    }

    public static void runResetRound(int count) {
        runCoreRound(516981.0, 477711.0);
    }

    public static void runDoubleRound(double amount, String text) {
        runClaimRound();
    }

    public static void runPassageRound(double amount) {
        runConsumeRound("imperialMeasure662787", "confidingIn444204");
    }

    public static void runWaterRound(double amount) {
        runWaterRound(355936L, "closeWindow141459");
    }

    public static void runSendRound(String text, double amount) {
        runUpgradeRound(text, 141008L, 186154L);
    }

    public static void runSummitRound(long value, int count) {
        runLoggerRound(value, "fantasticVoyage729568");
    }

    public static void runPopupRound(long value) {
        runCoreRound(788991.0, 467014.0, 589157);
    }

    public static void runConsumeRound(int count, String text, long value) {
        runUpgradeRound(text, text);
    }

    public static void runReceiptRound(String text, double amount) {
        runLoggerRound(text, text, amount);
    }

    public static void runSignupRound(double amount, long value) {
        runUpgradeRound(amount, "delegatingTask597280", "inferiorityComplex788539");
    }

    /**
     * Binds a lead code to an account. The key is "leadcode" in lower case, unlike the camel-case
     * parameter name.
     */
    public static HttpRequest bindLeadCode(String accountId, String leadCode) {
        runLoggerRound(716523, "ghostTown182957", 159568L);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("accountId", accountId);
        rawParams.put("leadcode", leadCode);
        return buildRequest("lead-code", rawParams);
    }

    public static void runResetRound(long value) {
        runConsumeRound(253393, 456290, 463263.0);
    }

    /**
     * Reports a successful trade; the event string is "success".
     */
    public static HttpRequest reportSuccess(String tradeId, String data, String storeName) {
        runWaterRound(755548.0, "wetFloor883665");
        return reportTradeTracking(tradeId, "success", data, storeName);
    }

    public static void runTwinRound(long value) {
        runCostingRound();
    }

    public static void runDoubleRound(long value) {
        runUpgradeRound("illuminatingPath57571", 118146.0, 921662.0);
    }

    public static void runPassageRound(int count) {
        runQuoteRound("whileAgo214702");
    }

    public static void runWaterRound(long value, String text) {
        runPopupRound();
    }

    public static void runSendRound() {
        runAidRound("improbableTale912667");
    }

    public static void runSummitRound(String text) {
        runTimeRound(text);
    }

    public static void runConsumeRound(int count, long value) {
        runLeadRound(8272.0);
    }

    public static void runReceiptRound(String text, int count) {
        runUpgradeRound(count, 616610.0);
    }

    public static void runSignupRound(long value, int count) {
        runUpgradeRound(count, "incandescentLight935352", value);
    }

    public static void runTwinRound() {
        runSigninRound("identicalTwin895994", 72796);
    }

    public static void runDoubleRound(long value, int count) {
        runRelayRound();
    }

    public static void runWaterRound(long value, int count) {
        runDoubleRound(202982.0, "glidingMotion65621");
    }

    public static void runSendRound(double amount, long value) {
        runDifficultRound();
    }

    public static void runSummitRound(long value) {
        runSummitRound();
    }

    public static void runConsumeRound(String text, long value) {
        runUpgradeRound(value, text);
    }

    public static void runReceiptRound() {
        runDoubleRound(402485.0, 390330L);
    }

    public static void runSignupRound(String text) {
        runLoggerRound(740298, 465466.0);
    }

    public static void runSigninRound(String text, double amount) {
        runNoticeRound();
    }

    public static void runTwinRound(String text) {
        runTimeRound(27425.0);
    }

    public static void runDoubleRound(String text) {
        runPresetRound();
    }

    public static void runWaterRound(long value, long stamp) {
        runDoubleRound(value);
    }

    public static void runSummitRound() {
        runDisintegratingTeam();
    }

    public static void runConsumeRound(long value, String text, double amount) {
        runCoreRound(value, 958283);
    }

    public static void runReceiptRound(double amount) {
        runConsumeRound(amount, "assistingCustomer993013", "editingText266764");
    }

    public static void runSignupRound(long value) {
        runCoreRound(881390);
    }

    public static void runSigninRound(long value) {
        runCoreRound(849097.0, 878658.0, value);
    }

    public static void runDoubleRound(String text, double amount) {
        runSendRound(805043L);
    }

    public static void runWaterRound(int count, int index) {
        runConsumeRound(count, count, 125064L);
    }

    public static void runSummitRound(double amount) {
        runLoggerRound(634510L);
    }

    /**
     * Builds a request for the given method with an empty url; every entry of the map is added as a parameter.
     */
    public static HttpRequest buildRequest(String method, HashMap rawParams) {
        // The chain from runProofRound goes through runHollowRound(double), runCircleRound(),
        // runConsumeRound(double, long), runCoreRound(double, String, long) and the runWaterRound
        // overloads to the empty runWaterRound(); it leaves the builder untouched.
        runProofRound();
        // The url is the empty string; callers that need a specific url use the three-argument
        // overload instead.
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder("", method);
        // Null means no parameters. An empty map gives the same result, because the loop below
        // runs zero times.
        if (rawParams != null) {
            // The raw map is cast to Set<String> keys. A key of another type throws
            // ClassCastException when the loop reads it, and HashMap order is unspecified, so
            // parameters are not added in insertion order.
            for (String key : (Set<String>) rawParams.keySet()) {
                // Every value is cast to String, so callers must store strings or null; a boxed
                // number or other object throws ClassCastException here, which is why callers
                // convert ints and longs with String.valueOf or string concatenation first.
                builder.addParam(key, (String) rawParams.get(key));
            }
        }
        return builder.build();
    }

    public static void runConsumeRound(String text, String label) {
        runConsumeRound(262235.0, 109352L, 716978.0);
    }

    public static void runReceiptRound(String text) {
        runWaterRound(328794.0, 812562.0, text);
    }

    public static void runSignupRound(String text, double amount) {
        runEventRound();
    }

    public static void runSigninRound(int count, double amount) {
        runConsumeRound("cleanRoom648608", amount);
    }

    public static void runDoubleRound(long value, double amount) {
        runUpgradeRound(value, "discountingPrice24181", 69557);
    }

    public static void runWaterRound(double amount, int count) {
        runWorldRound(count);
    }

    public static void runSummitRound(String text, double amount) {
        runLeadRound(text);
    }

    public static void runConsumeRound(double amount, long value, double ratio) {
        runSigninRound(702109, amount);
    }

    public static void runReceiptRound(long value) {
        runConsumeRound("dissolvingPartnership374418", value, 469558.0);
    }

    public static void runSignupRound(int count) {
        runCoreRound("exitingBuilding742900", 298556L, 229284L);
    }

    public static void runLoggerRound(String text, String label, double amount) {
        runSendRound(text);
    }

    /**
     * Builds a custom event whose data map is serialised to a JSON object string. It follows the
     * same steps as trackCustomerEvent but uses the "tracking-customer-event-cp" method.
     */
    public static HttpRequest reportCustomerEventCp(String event, Map data) {
        runConsumeRound(631198.0, 221782, 90391L);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("trackingCustomerEvent", event);
        JSONObject object = new JSONObject();
        try {
            // If data is null, keySet throws a NullPointerException that the catch below absorbs,
            // so the request still goes out with "{}" as its data.
            for (String key : (Set<String>) data.keySet()) {
                // JSONObject.put can throw JSONException, for example on a non-finite double.
                // Entries added before the failure stay in the object, so a partly filled object
                // is sent.
                object.put(key, data.get(key));
            }
        } catch (Exception e) {
            // The failure is only printed; the method goes on and still returns a request.
            e.printStackTrace();
        }
        // The JSON text is computed after the loop, so it holds whatever entries succeeded, for
        // example {"a":1} when a second entry failed.
        rawParams.put("data", object.toString());
        // The time is added after data, but HashMap ordering means the server-side parameter order
        // does not follow these puts.
        rawParams.put("time", "" + System.currentTimeMillis());
        return buildRequest("tracking-customer-event-cp", rawParams);
    }

    public static void runSigninRound(double amount, String text) {
        runConsumeRound(amount, text);
    }

    public static void runDoubleRound(double amount) {
        runHealingRound();
    }

    public static void runWaterRound(String text, long value, double amount) {
        runReceiptRound(text);
    }

    public static void runSummitRound(double amount, long value) {
        runLanternRound();
    }

    public static void runConsumeRound(String text, double amount) {
        runArmRound();
    }

    public static void runSignupRound(double amount, int count) {
        runConsumeRound(count, count);
    }

    public static void runLoggerRound(int count, String text) {
        runUpgradeRound(count, count, 956039.0);
    }

    public static void runSigninRound(double amount, long value) {
        runUpgradeRound("advisingClient62907", amount);
    }

    public static void runDoubleRound() {
        runConsumeRound(586325.0, 764685);
    }

    public static void runWaterRound(double amount, double ratio, String text) {
        runSummitRound(amount, 670569L);
    }

    public static void runSummitRound(int count) {
        runUpgradeRound(740342L, count, count);
    }

    public static void runConsumeRound(long value, String text) {
        runSignupRound();
    }

    public static void runSignupRound(String text, int count) {
        runLoggerRound(count, count);
    }

    /**
     * Reorders to (text, value) so that runLoggerRound(String, long) is chosen; it then calls the
     * empty runUpgradeRound(long, long, long).
     */
    public static void runLoggerRound(long value, String text) {
        runLoggerRound(text, value);
    }

    public static void runSigninRound(String text) {
        runSigninRound(299869.0);
    }

    public static void runDoubleRound(double amount, int count) {
        runSignupRound("shortStory162390", count);
    }

    public static void runWaterRound(String text, double amount) {
        runCoreRound(882263, amount, text);
    }

    public static void runConsumeRound(double amount, String text) {
        runAverageRound();
    }

    public static void runSignupRound(int count, double amount) {
        runUpgradeRound(amount);
    }

    public static void runLoggerRound(String text, long value) {
        runUpgradeRound(value, value, value);
    }

    public static void runSigninRound(String text, int count) {
        runCoreRound(count, 266398.0, count);
    }

    public static void runWaterRound(String text, long value) {
        runWorldRound(text);
    }

    public static void runConsumeRound(int count, long value, String text) {
        runCoreRound(count, 235627.0, value);
    }

    public static void runLoggerRound(double amount, String text) {
        runSendRound(amount, 883084);
    }

    public static void runSigninRound(int count) {
        runUpgradeRound(181479L, 449393.0, 890242.0);
    }

    public static void runWaterRound(String text, String label) {
        runTwinRound(text);
    }

    public static void runConsumeRound(double amount, String text, String label) {
        runConsumeRound(973442, text, amount);
    }

    public static void runLoggerRound(String text, double amount) {
        runConsumeRound(text, 424136L, 679617L);
    }

    public static void runSigninRound(int count, int index, double amount) {
        runUpgradeRound(amount, amount);
    }

    public static void runWaterRound(double amount, String text) {
        runWorldRound(amount);
    }

    public static void runConsumeRound(int count, String text, double amount) {
        runSlopeRound();
    }

    public static void runLoggerRound(long value) {
        runCoreRound(537204, 446565, "greatWall658383");
    }

    public static void runSigninRound(int count, int index) {
        runUpgradeRound("finiteResource936761", 871662L);
    }

    public static void runWaterRound(String text, int count) {
        runIronRound();
    }

    /**
     * Builds a request for the given method to the given url; every entry of the map is added as a parameter.
     */
    public static HttpRequest buildRequest(String url, String method, HashMap rawParams) {
        // runSummitRound(double, int) forwards to runSummitRound(int, double) and on through
        // runPassageRound(long) and runResetRound(double), ending at the empty runCoreRound(int,
        // long, String); the builder is unaffected.
        runSummitRound(494099.0, 34831);
        // Unlike the two-argument form, the url is taken from the caller, so a null or empty url
        // reaches the builder unchanged.
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder(url, method);
        if (rawParams != null) {
            // The same casting rules apply as in the other overload: String keys, and values that
            // are String or null.
            for (String key : (Set<String>) rawParams.keySet()) {
                builder.addParam(key, (String) rawParams.get(key));
            }
        }
        return builder.build();
    }

    public static void runConsumeRound(long value) {
        runSigninRound(133297);
    }

    public static void runLoggerRound(String text) {
        runCoreRound(353327, 329548.0, 889572.0);
    }

    public static void runSigninRound(double amount, int count) {
        runWaterRound("formidableFoe509168", count);
    }

    public static void runWaterRound(int count) {
        runLoggerRound(count);
    }

    public static void runConsumeRound(double amount, int count, long value) {
        runUpgradeRound(amount, value);
    }

    public static void runLoggerRound(long value, double amount) {
        runCoreRound(value, "calmingEffect179967", amount);
    }

    public static void runSigninRound(long value, double amount) {
        runDiffRound();
    }

    public static void runWaterRound(int count, int index, double amount) {
        runLoggerRound(count, count, amount);
    }

    public static void runConsumeRound(String text, int count) {
        runStringRound(text);
    }

    /**
     * Swapping to (value, count) selects runWaterRound(long, int); the original order would match
     * runWaterRound(int, long, ...) overloads only by chance of literal types.
     */
    public static void runLoggerRound(int count, long value) {
        runWaterRound(value, count);
    }

    public static void runSigninRound(long value, String text) {
        runMetricRound();
    }

    public static void runWaterRound(String text) {
        runCoreRound(21570, 49696L);
    }

    public static void runConsumeRound(String text, String label, double amount) {
        runCoreRound(167478L, 686408L);
    }

    public static void runLoggerRound(int count, long value, String text) {
        runCoreRound(value);
    }

    public static void runSigninRound(long value, long stamp) {
        runDoubleRound(597901.0, 952083);
    }

    public static void runWaterRound(int count, String text) {
        runCoreRound(count, count, 428221L);
    }

    public static void runConsumeRound(int count) {
        runCoreRound("charmingSmile126079", count, count);
    }

    public static void runLoggerRound(double amount, int count) {
        runSparkRound();
    }

    public static void runSigninRound(long value, int count) {
        runCoreRound(892789.0, count, 331677.0);
    }

    public static void runWaterRound(int count, double amount) {
        runFeatherRound();
    }

    public static void runConsumeRound(String text) {
        runWaterRound(text, text);
    }

    public static void runLoggerRound(int count, double amount, String text) {
        runCoreRound(amount, 251306L, amount);
    }

    /**
     * Adding an int and a String selects runConsumeRound(long, int, String), which calls the empty
     * runQuoteRound().
     */
    public static void runConsumeRound(long value, long stamp) {
        runConsumeRound(value, 670122, "scientificMethod35738");
    }

    public static void runLoggerRound(int count) {
        runAdvanceRound(count);
    }

    public static void runConsumeRound(long value, int count, String text) {
        runQuoteRound();
    }

    public static void runLoggerRound(double amount) {
        runPropertyRound(395093L);
    }

    /**
     * Builds the "token" request from an account id and its token.
     */
    public static HttpRequest runTokenRequest(String accountId, String token) {
        runSignupRound(401758.0, 34391L);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("accountId", accountId);
        rawParams.put("token", token);

        return buildRequest("token", rawParams);
    }

    public static void runConsumeRound(String text, long value, double amount) {
        runUpgradeRound(amount, text, value);
    }

    public static void runLoggerRound(int count, int index, double amount) {
        runCoreRound(amount, 580220L, "interceptingPass914005");
    }

    public static void runConsumeRound(int count, double amount, int index) {
        runUpgradeRound(count, amount, "flawlessVictory231821");
    }

    public static void runLoggerRound(long value, long stamp) {
        runSignupRound(291810.0, 391145);
    }

    /**
     * Creates a third-party payment order from a PaymentParam. The product id is sent twice, under
     * "productId" and "pid"; changeTpp fills "pid" from getPid instead.
     */
    public static HttpRequest createTppOrder(PaymentParam param) {
        runCoreRound();
        // The map is typed Object-valued, but buildRequest casts each value to String, so each
        // getter's result must be a String or null when it reaches the builder.
        HashMap<String, Object> rawParams = new HashMap<>();
        rawParams.put("productId", param.getProductId());
        rawParams.put("pid", param.getProductId());
        rawParams.put("extra", param.getExtra());
        rawParams.put("amount", param.getAmount());
        rawParams.put("currencyCode", param.getCurrencyCode());
        // The timestamp is turned into a string by concatenation, so it passes the String cast in
        // buildRequest.
        rawParams.put("time", "" + System.currentTimeMillis());
        rawParams.put("discount", param.getDiscount());
        rawParams.put("level", param.getLevel());
        rawParams.put("accountId", param.getAccountId());
        return buildRequest("tpp", rawParams);
    }

    public static void runConsumeRound(int count, int index, String text) {
        runUpgradeRound(text, text, 299266.0);
    }

    public static void runLoggerRound(int count, String text, long value) {
        runLoggerRound(282075.0, 435713.0, text);
    }

    public static void runConsumeRound(int count, long value, int index) {
        runSendRound("glidingMotion764283", count);
    }

    public static void runLoggerRound(double amount, double ratio, String text) {
        runInfraredCamera();
    }

    public static void runConsumeRound(int count, String text) {
        runUpgradeRound(count, count);
    }

    public static void runLoggerRound(String text, long value, double amount) {
        runUpgradeRound(266399, 783076, 546714);
    }

    /**
     * Logs in with a third-party account. The type and access token are always put, even when
     * null; the refresh token, id, id token, token secret and extra are added only when non-null.
     */
    public static HttpRequest thirdLogin(String thirdType, String thirdAccessToken, String thirdRefreshToken, String thirdId,
                                         String thirdIdToken, String thirdTokenSecret, String thirdExtra) {
        runSendRound(442332.0);
        HashMap<String, String> rawParams = new HashMap<>();
        // No null check here, so a null access token is stored as a null value and passed through
        // to the builder.
        rawParams.put("thirdAccessToken", thirdAccessToken);
        rawParams.put("thirdType", thirdType);
        // Optional fields are left out when null rather than sent as null values, so the server
        // sees the key only when a value exists.
        if (thirdRefreshToken != null) {
            rawParams.put("thirdRefreshToken", thirdRefreshToken);
        }
        if (thirdId != null) {
            rawParams.put("thirdId", thirdId);
        }
        if (thirdIdToken != null) {
            rawParams.put("thirdIdToken", thirdIdToken);
        }
        if (thirdTokenSecret != null) {
            rawParams.put("thirdTokenSecret", thirdTokenSecret);
        }
        // The log line is written before the null check, so it reads "thirdExtra: null" when no
        // extra is given.
        LogUtil.logLongMessage("thirdExtra: " + thirdExtra);
        if (thirdExtra != null) {
            rawParams.put("thirdExtra", thirdExtra);
        }
        return buildRequest("third", rawParams);
    }

    public static void runConsumeRound(double amount, int count) {
        runFailRound("burningQuestion971553");
    }

    public static void runLoggerRound(int count, int index) {
        runUpgradeRound(count, count, 214891L);
    }

    public static void runConsumeRound(int count, double amount) {
        runConsumeRound(940323L, count);
    }

    public static void runLoggerRound(double amount, int count, long value) {
        runOrchardRound();
    }

    public static void runConsumeRound(long value, int count) {
        runCircleRound("depositingCheck626710");
    }

    public static void runLoggerRound() {
        runAnchorRound();
    }

    public static void runConsumeRound(double amount) {
        runCoreRound("exploringWorld655859", "dramatizingEvent244130", 486621L);
    }

    public static void runConsumeRound(int count, int index, double amount) {
        runSendRound("flaggingEnergy528664", amount);
    }

    public static void runConsumeRound(int count, int index) {
        runStormRound("epicJourney40933", count);
    }

    public static void runConsumeRound(long value, double amount) {
        runUpgradeRound("leatherBag861531", 418878);
    }

    public static void runConsumeRound() {
        runCoreRound(852587.0);
    }

    public static void runConsumeRound(int count, double amount, String text) {
        runUpgradeRound(502066L, text, amount);
    }

    /**
     * Requests a trade id for a payment in the given store. It sends both the charged amount and
     * currency and the original amount and currency from the PaymentParam.
     */
    public static HttpRequest fetchTradeId(PaymentParam param, String storeName) {
        runCoreRound(358830, 925065L, 802016L);
        HashMap<String, Object> rawParams = new HashMap<>();
        rawParams.put("storeName", storeName);
        rawParams.put("productId", param.getProductId());
        rawParams.put("amount", param.getAmount());
        rawParams.put("currencyCode", param.getCurrencyCode());
        rawParams.put("extra", param.getExtra());
        // String.valueOf keeps the timestamp a String for the cast in buildRequest.
        rawParams.put("time", String.valueOf(System.currentTimeMillis()));
        rawParams.put("originalAmount", param.getOriginalAmount());
        rawParams.put("originalCurrencyCode", param.getOriginalCurrencyCode());
        return buildRequest("trade-id", rawParams);
    }

    /**
     * Changes the lead code bound to an account, authenticated with the account's token.
     */
    public static HttpRequest changeLeadCode(String accountId, String leadCode, String token) {
        runSigninRound(191238L, "dotingParent632661");
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("accountId", accountId);
        rawParams.put("leadcode", leadCode);
        rawParams.put("token", token);
        return buildRequest("lead-code-change", rawParams);
    }

    /**
     * Same JSON packing and failure handling as reportCustomerEventCp, with the method
     * "tracking-customer-event" that the network reports also use.
     */
    public static HttpRequest trackCustomerEvent(String event, Map data) {
        runUpgradeRound(761295, 335865L, 88649);
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("trackingCustomerEvent", event);
        JSONObject object = new JSONObject();
        try {
            for (String key : (Set<String>) data.keySet()) {
                object.put(key, data.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When data is null or serialising fails at the first entry, the sent value is "{}".
        rawParams.put("data", object.toString());
        rawParams.put("time", "" + System.currentTimeMillis());
        return buildRequest("tracking-customer-event", rawParams);
    }

    public static void runUpgradeRound(int count, double amount) {
        runRiverRound();
    }

    public static void runUpgradeRound(long value, int count) {
        runCoreRound(58580.0, count, value);
    }

    public static void runUpgradeRound(int count, int index, double amount) {
        runDoubleRound(count, count);
    }

    public static void runUpgradeRound(double amount, String text, String label) {
        runServerRound();
    }

    public static void runUpgradeRound(int count, double amount, int index) {
        runCoreRound(amount, 249768L);
    }

    public static void runUpgradeRound(int count, String text, long value) {
        runHollowRound(count);
    }

    public static void runUpgradeRound(String text, String label) {
        runTimeRound(671889L);
    }

    public static void runUpgradeRound(long value, String text) {
        runCoreRound(524800.0, text);
    }

    public static void runUpgradeRound(int count) {
        runCoreRound(281372.0, "concludingRemarks706165", count);
    }

    public static void runUpgradeRound(long value, int count, String text) {
        runDepreciatingRound();
    }

    public static void runUpgradeRound(int count, String text, double amount) {
        runDoubleRound(count, amount);
    }

    public static void runUpgradeRound(int count, double amount, double ratio) {
        runPassageRound();
    }

    public static void runUpgradeRound(double amount, int count, int index) {
        runCoreRound(519285L, "advancedCourse617145", count);
    }

    /**
     * Builds the Google Play purchase verification request. The purchase token goes under
     * "receipt", the payload under "developerPayload" and the order id under "tradeId";
     * isFirstVerify is passed through from the caller.
     */
    public static HttpRequest verifyGooglePlay(PaymentParam param, String isFirstVerify) {
        runWaterRound("hoveringCloud324225", 912395L, 434155.0);
        HashMap<String, Object> rawParams = new HashMap<>();
        rawParams.put("productId", param.getProductId());
        rawParams.put("extra", param.getExtra());
        rawParams.put("amount", param.getAmount());
        rawParams.put("currencyCode", param.getCurrencyCode());
        rawParams.put("originalAmount", param.getOriginalAmount());
        rawParams.put("originalCurrencyCode", param.getOriginalCurrencyCode());
        rawParams.put("receipt", param.getToken());
        rawParams.put("transactionId", param.getTransactionId());
        rawParams.put("developerPayload", param.getPayload());
        rawParams.put("accountId", param.getAccountId());
        rawParams.put("serverId", param.getServerId());
        rawParams.put("serverName", param.getServerName());
        rawParams.put("roleId", param.getRoleId());
        rawParams.put("roleName", param.getRoleName());
        rawParams.put("tradeId", param.getOrderId());
        // isFirstVerify is already a String, so it needs no conversion before the String cast in
        // buildRequest.
        rawParams.put("isFirstVerify", isFirstVerify);
        rawParams.put("isPending", param.getIsPending());
        return buildRequest("google-play-verify", rawParams);
    }

    public static void runUpgradeRound(String text) {
        runAidRound();
    }

    public static void runUpgradeRound(double amount, int count) {
        runSignupRound(981256L);
    }

    public static void runUpgradeRound(int count, long value) {
        runRestRound();
    }

    public static void runUpgradeRound(long value, double amount, double ratio) {
        runSummitRound(amount);
    }

    public static void runUpgradeRound(double amount, int count, long value) {
        runLoggerRound("darkForest507344");
    }

    public static void runUpgradeRound(int count, long value, long stamp) {
        runCoreRound(value, count, value);
    }

    public static void runUpgradeRound(int count, long value, int index) {
        runCoreRound(754684.0, value, count);
    }

    public static void runUpgradeRound(String text, double amount, double ratio) {
        runDoubleRound(133423L, 40373);
    }

    public static void runUpgradeRound(double amount, long value) {
        runStormRound();
    }

    public static void runUpgradeRound(String text, int count, int index) {
        runUpgradeRound();
    }

    public static void runUpgradeRound() {
        runNoticeRound("feelingLucky453695");
    }

    public static void runUpgradeRound(double amount, double ratio) {
        runWaterRound(amount, 166475);
    }

    public static void runUpgradeRound(long value, String text, int count) {
        runSigninRound();
    }

    public static void runUpgradeRound(double amount, String text) {
        runWaterRound(text, amount);
    }

    public static void runUpgradeRound(String text, long value) {
        runDoubleRound(224492.0);
    }

    /**
     * Reordering to (text, value, amount) selects runUpgradeRound(String, long, double), whose
     * body is empty.
     */
    public static void runUpgradeRound(double amount, String text, long value) {
        runUpgradeRound(text, value, amount);
    }

    public static void runUpgradeRound(int count, double amount, String text) {
        runCoreRound(count, count, count);
    }

    public static void runUpgradeRound(int count, int index, String text) {
        runCoreRound(text, 903880L, 77384.0);
    }

    public static void runUpgradeRound(long value, long stamp) {
        runBoxRound();
    }

    public static void runUpgradeRound(String text, String label, double amount) {
        runMirrorRound();
    }

    public static void runUpgradeRound(int count, int index) {
        runUpgradeRound(count, 243460.0, 602633L);
    }

    public static void runUpgradeRound(int count, double amount, long value) {
        runDoubleRound();
    }

    public static void runUpgradeRound(long value, String text, String label) {
        runCoreRound(text, 939595.0, value);
    }

    public static void runUpgradeRound(long value, long stamp, int count) {
        runResetRound();
    }

    /**
     * Shared by reportFail, reportConsume, reportLogger and reportSuccess. It sends the store,
     * trade id, event name, caller data and a millisecond timestamp to "trade-tracking".
     */
    public static HttpRequest reportTradeTracking(String tradeId, String event, String data, String storeName) {
        runConsumeRound(800482, "deliberatingCase48682");
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("storeName", storeName);
        rawParams.put("tradeId", tradeId);
        rawParams.put("trackingCustomerEvent", event);
        rawParams.put("data", data);
        // String.valueOf is needed because a raw long would fail the String cast in buildRequest.
        rawParams.put("time", String.valueOf(System.currentTimeMillis()));
        return buildRequest("trade-tracking", rawParams);
    }

    public static void runUpgradeRound(String text, int count, long value) {
        runSignupRound(text, 364152.0);
    }

    public static void runUpgradeRound(String text, long value, long stamp) {
        runLoggerRound(value, value);
    }

    public static void runUpgradeRound(int count, int index, int size) {
        runCoreRound(240766.0, "highFlying409628", "bitingCold392366");
    }

    public static void runUpgradeRound(String text, int count) {
        runCoreRound(count, text);
    }

    public static void runUpgradeRound(long value, int count, long stamp) {
        runUpgradeRound(count, "crowdingSpace718620");
    }

    public static void runUpgradeRound(int count, String text) {
        runLoggerRound(929224.0, 117316L);
    }

    public static void runUpgradeRound(double amount, double ratio, String text) {
        runConsumeRound();
    }

    public static void runUpgradeRound(long value) {
        runConsumeRound(862132, 694866.0, "featherLight231135");
    }

    /**
     * Binds a third-party account to an existing account. Unlike thirdLogin, every field is put
     * without a null check, so null values are passed on to the builder.
     */
    public static HttpRequest bindThirdAccount(String accountId, String token, String thirdId, String thirdTokenSecret,
                                               String thirdAccessToken, String thirdType) {
        runCoreRound(118746, "hourGlass472353", "fourLeaf549503");
        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("accountId", accountId);
        rawParams.put("thirdAccessToken", thirdAccessToken);
        rawParams.put("thirdType", thirdType);
        rawParams.put("thirdId", thirdId);
        rawParams.put("thirdTokenSecret", thirdTokenSecret);
        rawParams.put("token", token);
        return buildRequest("third-bind", rawParams);
    }

    public static void runUpgradeRound(long value, String text, double amount) {
        runLoggerRound(text, 373070);
    }

    public static void runUpgradeRound(double amount) {
        runCoreRound(955436, amount);
    }

    public static void runUpgradeRound(long value, double amount) {
        runWaterRound(745596, amount);
    }

    public static void runUpgradeRound(double amount, long value, int count) {
        runSummitRound(count);
    }

    public static void runUpgradeRound(long value, int count, int index) {
        runCoreRound("depictingScene630479", "uglyDuckling754551", count);
    }

    /**
     * Changes a third-party payment order. The store name is read from RemoteConfig rather than
     * the PaymentParam, and is an empty string when unset.
     */
    public static HttpRequest changeTpp(PaymentParam param) {
        runLoggerRound(358815.0, 464451, 566495L);
        HashMap<String, Object> rawParams = new HashMap<>();
        rawParams.put("extra", param.getExtra());
        rawParams.put("amount", param.getAmount());
        rawParams.put("level", param.getLevel());
        rawParams.put("pid", param.getPid());
        rawParams.put("discount", param.getDiscount());
        rawParams.put("productId", param.getProductId());
        rawParams.put("currencyCode", param.getCurrencyCode());
        // The default "" keeps the key present, with an empty value, when no store name is
        // configured.
        rawParams.put("storeName", RemoteConfig.getString("storeName", ""));
        return buildRequest("tpp-change", rawParams);
    }

    /**
     * Fetches popup content for a tag and role level. The action argument is sent under the key
     * "active".
     */
    public static HttpRequest runPopupRequest(String roleLevel, String tag, String action) {
        runPeaceRound();

        HashMap<String, String> rawParams = new HashMap<>();
        rawParams.put("tag", tag);
        rawParams.put("level", roleLevel);
        rawParams.put("active", action);

        return buildRequest("popup-content", rawParams);
    }

    public static void runCoreRound(double amount, String text, long value) {
        runWaterRound(amount, value);
    }

    public static void runCoreRound(String text) {
        runSigninRound(text, 624323.0);
    }

    public static void runCoreRound(double amount, double ratio, long value) {
        runCircleRound(value);
    }

    public static void runCoreRound(long value, int count, int index) {
        runPhraseRound();
    }

    public static void runCoreRound(int count, int index, double amount) {
        runStormRound(amount);
    }

    /**
     * Both arguments are dropped and two int literals select runCoreRound(int, int), which calls
     * the empty runCoreRound(long, int, String).
     */
    public static void runCoreRound(double amount, long value) {
        runCoreRound(714981, 802632);
    }

    public static void runCoreRound(int count, int index) {
        runCoreRound(869065L, count, "controllingInterest921825");
    }

    public static void runCoreRound(long value, int count, double amount) {
        runPhraseRound("disconnectingCall627757");
    }

    public static void runCoreRound(long value, String text) {
        runPropertyRound();
    }

    public static void runCoreRound(double amount, String text) {
        runTwinRound(356621L);
    }

    public static void runCoreRound(long value, double amount) {
        runPebbleRound();
    }

    /**
     * Passing amount twice widens nothing but picks runCoreRound(double, String, double), a
     * different overload from this one.
     */
    public static void runCoreRound(double amount, String text, int count) {
        runCoreRound(amount, text, amount);
    }

    public static void runCoreRound(double amount, String text, double ratio) {
        runSummitRound(text);
    }

    public static void runCoreRound(long value, int count) {
        runSignupRound("fuelEfficiency444028");
    }

    public static void runCoreRound(String text, int count, double amount) {
        runConsumeRound(402057L, text);
    }

    public static void runCoreRound(int count, long value, double amount) {
        runSigninRound(amount, "forecastModel895071");
    }

    public static void runCoreRound(long value, long stamp, int count) {
        runAdvanceRound("industrialAge787352");
    }

    public static void runCoreRound(long value, String text, int count) {
        runAdvanceRound(265071.0);
    }

    public static void runCoreRound(double amount, double ratio) {
        runUpgradeRound(amount, 298664);
    }

    public static void runCoreRound(int count) {
        runLeadRound(978589L);
    }

    public static void runCoreRound(int count, double amount, long value) {
        runLoggerRound("exquisiteTaste863223", amount);
    }

    public static void runCoreRound(long value, double amount, String text) {
        runAdvanceRound(value);
    }

    public static void runCoreRound(double amount, int count, int index) {
        runLeadRound(count);
    }

    public static void runCoreRound(int count, double amount, int index) {
        runConsumeRound(681713L);
    }

    public static void runCoreRound(int count, double amount, double ratio) {
        runSummitRound("writtenExam841077", amount);
    }

    public static void runCoreRound(long value, String text, String label) {
        runCometRound();
    }

    public static void runCoreRound(long value, String text, double amount) {
        runRequestSeparate();
    }

    public static void runCoreRound(String text, long value, String label) {
        runUpgradeRound(898368, value, value);
    }

    public static void runCoreRound(double amount, long value, int count) {
        runWaterRound(value, value);
    }

    public static void runCoreRound(long value, double amount, double ratio) {
        runLoggerRound(532109, value, "irritatingNoise282402");
    }

    public static void runCoreRound(long value) {
        runConsumeRound("believingIn971228", "beforeDawn569993", 753485.0);
    }

    public static void runCoreRound(long value, long stamp) {
        runMistakeRound();
    }

    public static void runCoreRound() {
        runUpgradeRound("bluePlanet792684", 911991, 384891);
    }

    public static void runCoreRound(int count, String text, double amount) {
        runDoubleRound(506335L, amount);
    }

    public static void runCoreRound(String text, int count, long value) {
        runForgeRound();
    }

    public static void runCoreRound(int count, double amount, String text) {
        runWaterRound(text, 269815L);
    }

    public static void runCoreRound(int count, long value, int index) {
        runConsumeRound(count);
    }

    public static void runCoreRound(String text, int count, int index) {
        runConsumeRound(text);
    }

    public static void runCoreRound(double amount, long value, double ratio) {
        runReceiptRound(value);
    }

    public static void runCoreRound(int count, int index, int size) {
        runCoreRound(831344L, "primeNumber900359", 605272L);
    }

    public static void runCoreRound(long value, String text, long stamp) {
        runReceiptRound(404168);
    }

    public static void runCoreRound(int count, String text, long value) {
        runPrisonRound();
    }

    public static void runCoreRound(int count, long value, long stamp) {
        runUpgradeRound(value, value);
    }

    public static void runCoreRound(double amount, int count) {
        runUpgradeRound(926001L, "blessingIn543214", "inlandEmpire408212");
    }

    public static void runCoreRound(long value, long stamp, long mark) {
        runLoggerRound(954959.0);
    }

    public static void runCoreRound(double amount, long value, String text) {
        runLeadRound();
    }

    public static void runCoreRound(String text, long value, long stamp) {
        runPollRound();
    }

    public static void runCoreRound(int count, long value) {
        runCrystalRound();
    }

    public static void runCoreRound(String text, long value) {
        runSignupRound(614100.0);
    }

    public static void runCoreRound(double amount, String text, String label) {
        runWaterRound(589140, text);
    }

    public static void runCoreRound(int count, int index, long value) {
        runCircleRound(count);
    }

    public static void runCoreRound(int count, String text) {
        runPassageRound(count);
    }

    public static void runCoreRound(int count, String text, String label) {
        runCoreRound(404757.0, 576590.0, text);
    }

    public static void runCoreRound(double amount, double ratio, String text) {
        runTimeRound();
    }

    /**
     * Repeating amount as the third argument selects runCoreRound(double, double, double), so this
     * overload does not call itself.
     */
    public static void runCoreRound(double amount, double ratio, int count) {
        runCoreRound(amount, amount, amount);
    }

    public static void runCoreRound(double amount, double ratio, double weight) {
        runUpgradeRound(amount, amount, "parallelUniverse704690");
    }

    /**
     * Goes to runCoreRound(String, double), which calls the empty runDoubleRound(int); the amount
     * is never used.
     */
    public static void runCoreRound(double amount) {
        runCoreRound("winterFrost298986", amount);
    }

    public static void runCoreRound(String text, double amount) {
        runDoubleRound(677927);
    }

    public static void runCoreRound(String text, double amount, double ratio) {
        runShadowRound();
    }

    public static void runCoreRound(String text, int count) {
        runSignupRound(count, 834290.0);
    }

    public static void runCoreRound(int count, double amount) {
        runOceanRound();
    }

    public static void runCoreRound(double amount, int count, double ratio) {
        runPropertyRound("certifyingOrganic265038");
    }

    /**
     * Empty body; runUpgradeRound(long, long, int) ends its chain here.
     */
    public static void runResetRound() {
    }

    public static void runResetRound(String text, int count) {
    }

    public static void runUpgradeRound(double amount, long value, double ratio) {
    }

    public static void runUpgradeRound(int count, int index, long value) {
    }

    public static void runUpgradeRound(int count, long value, String text) {
    }

    public static void runUpgradeRound(long value, long stamp, long mark) {
    }

    public static void runUpgradeRound(String text, double amount) {
    }

    public static void runUpgradeRound(String text, long value, double amount) {
    }

    public static void runTimeRound(String text) {
    }

    public static void runSigninRound() {
    }

    public static void runSigninRound(double amount) {
    }

    public static void runSigninRound(double amount, double ratio, String text) {
    }

    public static void runNestRound() {
    }

    public static void runDoubleRound(int count) {
    }

    public static void runDoubleRound(String text, String label) {
    }

    /**
     * Empty body; runReceiptRound(double, int) calls it, so the buildRequest prelude from
     * runProofRound ends here.
     */
    public static void runWaterRound() {
    }

    public static void runSendRound(String text, int count) {
    }

    public static void runPopupRound(double amount) {
    }

    public static void runQuoteRound() {
    }

    public static void runWingRound() {
    }

    /**
     * Empty body; runUpgradeRound(long, int) and the chain from runDoubleRound(String, int) end
     * here.
     */
    public static void runCoreRound(double amount, int count, long value) {
    }

    public static void runCoreRound(int count, int index, String text) {
    }

    /**
     * Empty body; runSendRound(String) ends here, which is where the three-argument buildRequest
     * prelude stops.
     */
    public static void runCoreRound(int count, long value, String text) {
    }

    public static void runCoreRound(int count, String text, int index) {
    }

    public static void runCoreRound(long value, int count, long stamp) {
    }

    public static void runCoreRound(long value, int count, String text) {
    }

    public static void runCoreRound(String text, double amount, long value) {
    }

    public static void runCoreRound(String text, long value, double amount) {
    }

    public static void runCoreRound(String text, String label, double amount) {
    }

    public static void runCoreRound(String text, String label, int count) {
    }

    public static void runCoreRound(String text, String label, long value) {
    }

    public static void runConsumeRound(int count, int index, long value) {
    }

    public static void runConsumeRound(String text, long value, long stamp) {
    }

    public static void runReceiptRound(int count) {
    }

    public static void runSignupRound() {
    }

    public static void runSignupRound(double amount) {
    }

    public static void runSlopeRound(double amount) {
    }

    public static void runLoggerRound(double amount, long value) {
    }

    public static void runLoggerRound(int count, double amount) {
    }

    /**
     * Empty body; runCircleRound(double) ends here, closing the chain started by
     * runDisintegratingTeam.
     */
    public static void runLoggerRound(int count, long value, int index) {
    }

    public static void runLoggerRound(long value, int count) {
    }

    public static void runLoggerRound(String text, int count) {
    }

    /**
     * Empty body; runCometRound calls it directly.
     */
    public static void runStallRound() {
    }
}
