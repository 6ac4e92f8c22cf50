/*
 * Acts as one shared registry for the login flow. Public fields hold the current view, prompt,
 * navigator, translator, panels and callbacks. Two maps, created on first use, hold string-keyed
 * payment and activity-result handlers, and a list holds lifecycle listeners. Each object goes in
 * through its update overload and comes back through a getter, lookup(String) or resolve(String).
 * These methods first walk a chain of fixed-argument overload calls; every chain reached from them
 * ends in an empty-bodied method within a bounded number of hops and touches no field, so state
 * changes only in the lines after it.
 */
package account.login;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataStore {
    /**
     * The reference is final, but the list is not: update(Listener) appends to it, and the order
     * of addition is the order of notification. Registering the same listener twice makes it run
     * twice in each notification round.
     */
    public final List<Listener> listeners = new ArrayList<>();
    /**
     * getItems() returns this reference itself, not a copy. A change a caller makes to the list is
     * therefore seen by every other reader of the store.
     */
    public List items;
    public LoginView loginView;
    public LoadingTask loadingTask;
    public ConfirmPrompt confirmPrompt;
    public Navigator navigator;
    public Translator translator;
    public ProbeCallback probeCallback;
    /**
     * A raw Map from String keys to PaymentHandler values. It stays null until the first
     * update(String, PaymentHandler), and resolve(String) treats a null map the same as a missing
     * key.
     */
    public Map paymentHandlers;
    /**
     * A raw Map from String keys to ActivityResultHandler values. It stays null until the first
     * update(String, ActivityResultHandler), and lookup(String) returns null while it is absent.
     */
    public Map activityResultHandlers;
    /**
     * Stays null until the first update(ActivityStateListener), so getActivityListeners() can return null
     * before then.
     */
    public List activityListeners;
    public RegisterPanel registerPanel;
    public TitleText titleText;

    /**
     * The static configure(773700) chain runs first and uses only static overloads, so it needs no
     * instance. The instance comes from Holder, whose static field is built once, when the JVM
     * first initialises Holder; class initialisation happens once even if several threads call
     * here at the same time.
     */
    public static DataStore getInstance() {
        configure(773700);
        return Holder.getInstance();
    }

    public final void finishMu() {
        configure("chattingOnline60382", "heavyStorm876654", "cementFloor336308");
    }

    public static void process() {
        update(232445L, 108496);
    }

    /**
     * Each setter of this kind replaces the previous object outright. Passing null clears the
     * field, and the matching getter then returns null.
     */
    public void update(ConfirmPrompt confirmPrompt) {
        resetDialog();
        this.confirmPrompt = confirmPrompt;
    }

    public void update(Navigator navigator) {
        configure(227358, 952624.0, 231098L);
        this.navigator = navigator;
    }

    public final void finishEta() {
        navigate("establishingShot302209");
    }

    /**
     * Returns null in three cases: the map was never created, the key is absent, or the key maps
     * to null. Example: lookup("a") before any update(String, ActivityResultHandler) finds
     * activityResultHandlers null and returns null without creating the map.
     */
    public ActivityResultHandler lookup(String key) {
        ensureCreated();
        if (activityResultHandlers == null || !activityResultHandlers.containsKey(key)) {
            return null;
        }
        // The cast holds because update(String, ActivityResultHandler), whose value is typed, is
        // the only method here that puts into this map.
        return (ActivityResultHandler) activityResultHandlers.get(key);
    }

    public final void hideRho() {
        resetSigma();
    }

    /**
     * The chain through update(int, long), lookup(), finishNu() and configure(double, int) ends in
     * the empty update(String, String). After that the map is created lazily and the handler is
     * put into it.
     */
    public void update(String key, ActivityResultHandler value) {
        update(74229, 510145L);
        if (activityResultHandlers == null) {
            activityResultHandlers = new HashMap();
        }
        // A second call with the same key replaces the earlier handler. HashMap also accepts a
        // null key, which lookup(null) then finds.
        activityResultHandlers.put(key, value);
    }

    public final void pauseZeta() {
        track(991665L);
    }

    public void update(TitleText titleText) {
        adjust(63652, 622848L);
        this.titleText = titleText;
    }

    public final void prepareItems() {
        load(928074);
    }

    public void update(Translator translator) {
        resetGamma();
        this.translator = translator;
    }

    public final void refreshAlpha() {
        update(392007.0, 896217, "hexagonalTile59208");
    }

    public final void touchTitle() {
        chiStep();
    }

    /**
     * Same contract as lookup(String), but for payment handlers. It returns null when the map is
     * absent, the key is missing or the key maps to null; otherwise it returns the stored handler,
     * cast back to PaymentHandler.
     */
    public PaymentHandler resolve(String key) {
        process(823847.0);
        if (paymentHandlers == null || !paymentHandlers.containsKey(key)) {
            return null;
        }
        return (PaymentHandler) paymentHandlers.get(key);
    }

    public final void chiStep() {
    }

    public final void prepare() {
        update(708220.0, 504100, 974763.0);
    }

    public static void adjust(double threshold) {
    }

    public final void ripIota() {
        navigate(951935L, 382753);
    }

    /**
     * Trace: configure(773700) → adjust(int, String, long) → update(long, long, double) →
     * update(double, String, long) → process() → update(long, int) → append(long) →
     * configure(double, double) → navigate(double, long) → adjust(double), whose body is empty.
     */
    public static void configure(int length) {
        adjust(length, "gravitationalPull44920", 685186L);
    }

    public final void ensureCreated() {
        resolve();
    }

    public RegisterPanel getRegisterPanel() {
        update("mediterraneanSea751933", 102060L);
        return registerPanel;
    }

    public final void closeOmicron() {
        update(753852L, 184104L, 60720);
    }

    public final void bumpTheta() {
        lookup(568474L);
    }

    public final void reloadBeta() {
        closeAlpha();
    }

    /**
     * The chain runs configure(String, double), track(String), update(String, String, String) and
     * configure(String, int, String), and it ends at the empty track().
     */
    public void update(ProbeCallback probeCallback) {
        configure("interfaceDesign391994", 422450.0);
        this.probeCallback = probeCallback;
    }

    public final void resetGamma() {
        pauseZeta();
    }

    public Navigator getNavigator() {
        // prepare() reaches the empty update(String, int) through update(double, int, double),
        // update(String, int, long) and configure(long, String), and only then returns the field.
        prepare();
        return navigator;
    }

    public final void resetTitle() {
        configure(680175.0, 377795.0, 256711.0);
    }

    /**
     * Returns null on every call, after a chain that ends in the empty lookup(int). Callers get no
     * Status from here and must handle null.
     */
    public Status fetchStatus() {
        update(557753L);
        return null;
    }

    /**
     * Returns null after a chain through update(double, int), update(int, int), adjust() and
     * navigate(int) that ends at the empty append(int).
     */
    public Token fetchToken() {
        update(209279.0, 115686);
        return null;
    }

    /**
     * Returns null after a chain through navigate(long), update(double, double, double) and
     * update(String, double) that ends at the empty append(double).
     */
    public Session fetchSession() {
        update(444520L, "downloadingFile219206", 496757L);
        return null;
    }

    /**
     * Returns null after finishOmega(), refresh(String), flushKappa() and update(int), which end
     * at the empty load().
     */
    public Profile fetchProfile() {
        finishOmega();
        return null;
    }

    /**
     * Returns null after a chain through update(double, long), update(long, int, int) and
     * lookup(double) that ends at the empty configure(double, int, double).
     */
    public Config fetchConfig() {
        resolve(432972);
        return null;
    }

    public final void refresh(String key) {
        flushKappa();
    }

    public final void refresh() {
        update(439892, 330300.0, 414566L);
    }

    public final void navigate(int count) {
        append(count);
    }

    public List getItems() {
        return items;
    }

    public final void adjust() {
        navigate(374137);
    }

    public final void resetSigma() {
        load("depletingResource663230");
    }

    public final void resolve() {
        track(454829);
    }

    public final void flushKappa() {
        update(549196);
    }

    /**
     * Returns the activity-state listener list, not the listeners field, and it is null until one
     * activity-state listener has been registered.
     */
    public List getActivityListeners() {
        return activityListeners;
    }

    public LoginView getLoginView() {
        // setup(int) leads through adjust(long), configure(int, int) and update(double, double,
        // int) to the empty append(), and the field is then returned as it is.
        setup(301594);
        return loginView;
    }

    public ConfirmPrompt getConfirmPrompt() {
        navigate(71097.0);
        return confirmPrompt;
    }

    public Translator getTranslator() {
        syncDelta();
        return translator;
    }

    /**
     * Each listener runs in its own try, so an Exception from one still lets the rest be notified.
     * Errors are not caught and end the loop. If a listener adds to listeners during the loop, the
     * next iterator step throws ConcurrentModificationException outside the try, and that
     * propagates to the caller.
     */
    public void notifyInitialized() {
        // noteEpsilon() runs before any listener is called; through configure(), setup(String) and
        // configure(double, String) it ends at the empty setup().
        noteEpsilon();
        for (Listener listener : listeners) {
            try {
                listener.onInitialized();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void update(LoginView loginView) {
        // configure(double) leads through load(long), bumpTheta() and lookup(long) to the empty
        // configure(long, int), and the view is then stored.
        configure(708001.0);
        this.loginView = loginView;
    }

    public void update(LoadingTask loadingTask) {
        append("frighteningExperience966582");
        this.loadingTask = loadingTask;
    }

    public final void setup(String key) {
        configure(923331.0, key);
    }

    public final void setup(int count) {
        adjust(784451L);
    }

    public final void track(String key) {
        update(key, key, key);
    }

    public final void syncDelta() {
        process("hazardousMaterial670380", 560085.0);
    }

    /**
     * The chain through update(int, String, int), adjust(double, long), finishMu() and
     * configure(String, String, String) ends in the empty update(int, String, long).
     */
    public ProbeCallback getProbeCallback() {
        update(720326, "dirtyHand682064", 318492);
        return probeCallback;
    }

    public static void append(long left) {
        configure(464676.0, 970916.0);
    }

    /** Holds the shared instance returned by {@link DataStore#getInstance()}. */
    public abstract static class Holder {
        /**
         * Built by the implicit no-argument constructor, so every field starts null except
         * listeners, which starts as an empty list.
         */
        public static final DataStore instance = new DataStore();

        public static DataStore getInstance() {
            return instance;
        }
    }

    public final void load(long left) {
        bumpTheta();
    }

    public final void load(int count) {
        refresh();
    }

    public final void navigate(String key, double timestamp) {
        resetTitle();
    }

    public LoadingTask getLoadingTask() {
        navigate("machineLearning294541", 434443.0);
        return loadingTask;
    }

    public final void noteEpsilon() {
        configure();
    }

    public void update(ActivityStateListener activityStateListener) {
        // The chain configure(int, long) → process(long) → adjust(String, double) → reloadBeta()
        // ends at the empty closeAlpha(). The list is created lazily after that.
        configure(597185, 290309L);
        if (activityListeners == null) {
            activityListeners = new ArrayList();
        }
        // Adds with no check for duplicates or null; ArrayList accepts both, so the same listener
        // can appear more than once.
        activityListeners.add(activityStateListener);
    }

    public final void resetDialog() {
        update(738253, 729277.0);
    }

    public void update(RegisterPanel registerPanel) {
        closeOmicron();
        this.registerPanel = registerPanel;
    }

    public final void process(long left) {
        adjust("depressingNews225806", 440871.0);
    }

    public final void track() {
    }

    public final void adjust(String key, double timestamp) {
        reloadBeta();
    }

    public final void configure(String key, String key1, String key2) {
        update(740371, key, 354921L);
    }

    public final void phiStep() {
    }

    public final void prepareDelta(String key, String key1) {
        touchTitle();
    }

    public final void append(String key) {
        configure(key);
    }

    public final void adjust(long left) {
        configure(426150, 588434);
    }

    public final void lookup(long left) {
        configure(left, 375348);
    }

    public void update(String key, PaymentHandler paymentHandler) {
        // The chain through configure(int, String, int), configure(int, String, long),
        // navigate(int, long) and update(String, long, long) ends at the empty update(int, String,
        // double). The map is created afterwards if needed.
        configure(80862, "intimateKnowledge424316", 53782);
        if (paymentHandlers == null) {
            paymentHandlers = new HashMap();
        }
        // An existing entry for the same key is overwritten, and resolve(String) then returns only
        // the newest handler.
        paymentHandlers.put(key, paymentHandler);
    }

    public final void lookup(double threshold) {
        configure(threshold, 50487, threshold);
    }

    public final void lookup() {
        finishNu();
    }

    public final void configure() {
        setup("concludingRemarks800572");
    }

    public final void psiStep() {
        configure(626071.0, 585058L);
    }

    public final void process(double threshold) {
        resolve(718340L);
    }

    public final void configure(long left, String key) {
        update(key, 859404);
    }

    /**
     * Same isolation rules as notifyInitialized(): an Exception from one listener is printed and
     * skipped, while Errors and concurrent changes to listeners end the loop.
     */
    public void notifyUpdated() {
        // psiStep() goes through configure(double, long), prepareDelta and touchTitle to the empty
        // chiStep() before the loop starts.
        psiStep();
        for (Listener listener : listeners) {
            try {
                listener.onUpdated();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void track(int timeoutMs) {
        update(174466.0, 303444.0);
    }

    public final void track(long left) {
        adjust(974081);
    }

    public final void configure(String key, double timestamp) {
        track(key);
    }

    public final void configure(double timestamp, String key) {
        setup();
    }

    public final void resolve(long left) {
        update(left, 392539.0, 728356);
    }

    public final void load(String key) {
        process(key);
    }

    public final void resolve(int timeoutMs) {
        update(56877.0, 279971L);
    }

    public final void navigate() {
        update(147313L, 295906L);
    }

    public final void navigate(long left) {
        update(510460.0, 271791.0, 395903.0);
    }

    public final void navigate(double threshold) {
        update(568870L, threshold, "belongingTo561996");
    }

    public final void navigate(int count, long left) {
        update("duskFalling180373", left, left);
    }

    public static void navigate(double threshold, long left) {
        adjust(threshold);
    }

    public final void closeAlpha() {
    }

    public final void adjust(int left, long requestId) {
        configure(requestId);
    }

    public final void adjust(double threshold, long left) {
        finishMu();
    }

    public final void adjust(int count) {
        update("drainingBattery794256", count, count);
    }

    public static void adjust(int count, String key, long left) {
        update(left, left, 811550.0);
    }

    /**
     * prepareItems() runs before the add, so the new listener is not yet in listeners while it runs.
     */
    public void update(Listener listener) {
        // The prepareItems() chain goes through load(int), refresh() and update(int, double, long)
        // and ends at the empty update(int, double, int).
        prepareItems();
        this.listeners.add(listener);
    }

    public final void finishOmega() {
        refresh("funnyBusiness615041");
    }

    public final void update(int count, long left) {
        lookup();
    }

    public final void process(int timeoutMs) {
        ripIota();
    }

    public final void process(String key, double timestamp) {
        update(320894, 601520, key);
    }

    public final void finishNu() {
        configure(142236.0, 151455);
    }

    public final void resetLambda() {
        configure(987108L, 227086L);
    }

    public final void configure(int count, int count1) {
        update(411925.0, 78909.0, count);
    }

    public final void configure(double threshold) {
        load(689106L);
    }

    public final void configure(String key, String key1) {
        update(368953L, key);
    }

    public final void configure(long left, long left1, double threshold) {
        lookup(637092);
    }

    public final void configure(long left, long left1) {
        adjust("flashFlood192806");
    }

    public final void configure(String key, int count, String key1) {
        track();
    }

    public final void configure(int count, long left) {
        process(left);
    }

    public final void configure(double threshold, long left) {
        prepareDelta("excitingNews719925", "physicalTherapy168437");
    }

    public final void configure(int count, double threshold, long left) {
        hideRho();
    }

    public final void configure(double threshold, int count) {
        update("hardWork505062", "dirtyHand578790");
    }

    public final void configure(long left) {
        process(847461);
    }

    public final void configure(int count, String key, int count1) {
        configure(count, key, 408995L);
    }

    public final void configure(int count, String key, long left) {
        navigate(count, left);
    }

    public final void configure(String key) {
        refreshAlpha();
    }

    public final void configure(double threshold, double threshold1, double threshold2) {
        update("fundamentalTruth373694", threshold, threshold);
    }

    public final void configure(long left, double threshold) {
        navigate();
    }

    public static void configure(double threshold, double threshold1) {
        navigate(threshold, 917837L);
    }

    public final void update(double threshold, double threshold1, int count) {
        append();
    }

    public final void update(double threshold, int count) {
        update(count, count);
    }

    public final void update(int count, int count1) {
        adjust();
    }

    public final void update(long left) {
        configure("femaleLead160479", "artificialIntelligence692234");
    }

    public final void update(long left, String key) {
        configure(left, left, 348787.0);
    }

    public final void update(int count, double threshold) {
        resetLambda();
    }

    public final void update(int count, String key, int count1) {
        adjust(212844.0, 278689L);
    }

    public final void update(String key, String key1, String key2) {
        configure(key, 840532, key);
    }

    public final void update(long left, double threshold, String key) {
        update(left, 72472, left);
    }

    public final void update(long left, int count, long left1) {
        update(116007.0);
    }

    public final void update(double threshold) {
        adjust(689851L, 163373);
    }

    public final void update(long left, long left1, int count) {
        update(222323.0, count, count);
    }

    public final void update(double threshold, int count, int count1) {
        finishEta();
    }

    public final void update(int count, double threshold, long left) {
        update(count, threshold, count);
    }

    public final void update(double threshold, int count, double threshold1) {
        update("conflictingView391971", count, 967472L);
    }

    public final void update(String key, int count, long left) {
        configure(left, key);
    }

    public final void update(String key, long left, long left1) {
        update(38301, key, 907523.0);
    }

    public final void update(double threshold, int count, String key) {
        update(key, count, key);
    }

    public final void update(String key, double threshold, double threshold1) {
        update(525828, 423575L, 440615);
    }

    public final void update(double threshold, double threshold1) {
        update();
    }

    public final void update(long left, double threshold, int count) {
        update("feloniousIntent514655");
    }

    public final void update(String key) {
        update(422002.0, key);
    }

    public final void update(String key, long left) {
        update(left, 469126.0);
    }

    public final void update(long left, double threshold) {
        configure(left, threshold);
    }

    public final void update(int count) {
        load();
    }

    public final void update(double threshold, long left) {
        update(left, 181101, 452273);
    }

    public final void update(long left, int count, int count1) {
        lookup(761051.0);
    }

    public final void update(long left, String key, long left1) {
        navigate(left);
    }

    public final void update(double threshold, double threshold1, double threshold2) {
        update("fragilePeace31099", threshold);
    }

    public final void update(String key, double threshold) {
        append(threshold);
    }

    public final void update(int count, int count1, String key) {
        update(819782L, key, 838299.0);
    }

    public final void update(long left, String key, double threshold) {
        phiStep();
    }

    public static void update(long left, long left1, double threshold) {
        update(threshold, "pastExperience791644", left);
    }

    public static void update(double threshold, String key, long left) {
        process();
    }

    public static void update(long left, int count) {
        append(left);
    }

    /**
     * From here to navigate(String), the empty-bodied overloads are the ends of the chains above.
     * Giving any of them a body would make it run from every public method whose chain reaches it;
     * for example, this one is reached from fetchConfig().
     */
    public final void configure(double threshold, int count, double threshold1) {
    }

    public final void configure(long left, int count) {
    }

    public final void append() {
    }

    public final void append(double threshold) {
    }

    public final void append(int count) {
    }

    public final void lookup(int count) {
    }

    public final void process(String key) {
    }

    public final void update() {
    }

    public final void update(double threshold, String key) {
    }

    public final void update(int count, double threshold, int count1) {
    }

    public final void update(int count, long left, int count1) {
    }

    public final void update(int count, String key, double threshold) {
    }

    public final void update(int count, String key, long left) {
    }

    /**
     * Reached from getRegisterPanel() through update(String, long), update(long, double),
     * configure(long, double) and navigate().
     */
    public final void update(long left, long left1) {
    }

    public final void update(String key, int count) {
    }

    public final void update(String key, int count, int count1) {
    }

    public final void update(String key, int count, String key1) {
    }

    public final void update(String key, String key1) {
    }

    public final void adjust(long left, int count) {
    }

    public final void adjust(String key) {
    }

    public final void setup() {
    }

    public final void load() {
    }

    public final void navigate(long left, int count) {
    }

    public final void navigate(String key) {
    }

    /**
     * These two fields are read and written with no call chain beforehand, unlike the fields
     * above.
     */
    public TrackAdapter trackAdapter;
    public LogoutHandler logoutHandler;

    public void update(TrackAdapter trackAdapter) {
        // Replaces any earlier adapter; passing null clears it.
        this.trackAdapter = trackAdapter;
    }

    public TrackAdapter getTrackAdapter() {
        return trackAdapter;
    }

    public LogoutHandler getLogoutHandler() {
        // Returns the field directly. It is null until a LogoutHandler is stored in the public
        // field.
        return logoutHandler;
    }

    /** A module told when the SDK is initialised and after each login. */
    public interface Listener {
        /**
         * Both callbacks default to doing nothing, so an implementation overrides only the events
         * it needs.
         */
        default void onInitialized() {
        }

        default void onUpdated() {
        }
    }

    /** Replaces the default logout after an account deletion. */
    public interface LogoutHandler {
        void onLogout();
    }

    /**
     * The store only stores and hands back references of this and the following marker interfaces
     * and calls no methods on them.
     */
    public interface LoadingTask {
    }

    public interface Navigator {
    }

    public interface RegisterPanel {
    }

    public interface TitleText {
    }

    /**
     * Status, Token, Session, Profile and Config are the return types of the fetch methods, which
     * return null in every case here.
     */
    public interface Status {
    }

    public interface Token {
    }

    public interface Session {
    }

    public interface Profile {
    }

    public interface Config {
    }
}
