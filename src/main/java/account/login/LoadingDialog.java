/*
 * Builds and shows a modal loading dialog that the user cannot cancel, then closes it in response
 * to login callbacks from a NetworkProbe. The static show() sets the shared styleConfig and then
 * calls setupDialog. setupDialog inflates the base layout, styles its background, places the
 * loading layout into its "body" container and registers an AuthListener on the probe. showDialog
 * then displays the dialog and has the probe reset its state. Only the success, network-error and
 * dismiss callbacks change state. Apart from setupBackground, the small helper methods only
 * forward to one another and end in empty bodies.
 */
package account.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 加载效果dialog
 */
public class LoadingDialog {
    /**
     * Static, so every instance shares it and each show() call replaces it; setupBackground takes
     * the background color from it.
     */
    public static UiStyleConfig styleConfig;//统一资源引用
    /**
     * Created in setupDialog; the network-error path sets it back to null after dismissing, which
     * makes later null checks skip both show and dismiss.
     */
    public Dialog dialog;
    /**
     * Root of the inflated base layout; it holds "dialog_bg" and the "body" container and becomes
     * the dialog's content view.
     */
    public View rootView;

    /**
     * Layout with the loading text, added to container; its post() also queues the network-error
     * dismissal.
     */
    public View loadingView;

    /**
     * Probe passed to show(); bindListener registers the callbacks on it and showDialog calls
     * resetState on it.
     */
    public NetworkProbe listener;

    /**
     * Found by id "body" inside rootView; it must exist there, or addView in setupDialog fails.
     */
    public ViewGroup container;

    /**
     * Set by the onDismiss callback, where a later call replaces it; only the success path runs
     * it, just before dismissing the dialog.
     */
    public Runnable dismissTask;

    /**
     * Reached through LoadingDialog() at the start of setupDialog; forwards via setupRows and
     * configureValues to the empty setupRange, so nothing changes.
     */
    public final void prepareFrame() {
        setupRows(83520.0, 594622.0, 566922);
    }

    public final void setupRows(double countRows, double countScrollOrSlide, int dialogOnHaveWay) {
        this.configureValues("donatingBlood163632", 357768L, countRows);
    }

    /**
     * Reached from onComplete through configureLabels and setupSubline; ends in the empty
     * resetWindow, so completion leaves the dialog as it is.
     */
    public final void prepareWindow() {
        setupCount(247776, 674933L);
    }

    public final void setupCount(int choice, long type) {
        this.resetWindow(type);
    }

    public final void resetWindow(long type) {
    }

    /**
     * Reached from onTimeout through setupIcon, setupMarker and setupBox; setupWindow is empty, so
     * a timeout does not close the dialog.
     */
    public final void configureSize() {
        setupWindow(246706.0, 529972L, 236985L);
    }

    public final void setupWindow(double rows, long columns, long type) {
    }

    /**
     * Called by setupDialog after the background is styled; runs through configureTiming and
     * setupPanel down to the empty setupCard.
     */
    public final void configureButtons() {
        this.configureAmount(815998.0);
    }

    public final void configureAmount(double colsScrollSlow) {
        this.configureTimingDefault();
    }

    public final void configureLabels() {
        setupSubline(660348, "greenInitiative877159", "flowerPower152119");
    }

    public final void setupSubline(int type, String who, String target) {
        this.prepareWindow();
    }

    public final void configureTiming(long columns) {
        setupPanel("afterGlow537354", "digitalAge864048", "ancientHistory72879");
    }

    public final void setupPanel(String who, String columnRolls, String courseAbsenceResidence) {
        setupCard(who, 693911);
    }

    public final void setupCard(String who, int count) {
    }

    public final void configureDuration() {
        setupTag(438265L, "daringAdventure284984");
    }

    public final void setupTag(long columns, String pathJustFuture) {
    }

    public final void configureDelay() {
        setupTimer(982234.0, 23210L);
    }

    public final void setupTimer(double columnsCols, long columns) {
    }

    /**
     * Finds "dialog_bg" inside rootView and reads styleConfig, so rootView must be inflated and
     * styleConfig set before this runs.
     */
    public final void setupBackground() {
        // The chain through loadStripe and configureDelay ends in the empty setupTimer; the next
        // statement builds the gradient from a one-element array holding only the configured
        // background color.
        setupStrip(747393, 969740);
        (ViewFinder.findView(rootView, "dialog_bg")).setBackground(DrawableFactory.createGradientColors(new int[]{styleConfig.getBackgroundColor()}, 30.0F));
    }

    public final void configureTimingDefault() {
        this.configureTiming(785756L);
    }

    public final void configureNetwork() {
        setupLimit("internetAccess562232", 633940L);
    }

    public final void setupLimit(String callActivity, long ipParty) {
    }

    public final void configureFooter() {
        resetPeriod(12849L, 781793L);
    }

    public final void resetPeriod(long ipAddress, long columnsCols) {
    }

    /**
     * Shows the dialog only if setupDialog has created it, then resets the probe; the setupGrid
     * chain before it changes nothing.
     */
    public final void showDialog() {
        setupGrid(700407.0, 824197);
        if (dialog != null) {
            dialog.show();
        }
        //重置状态
        if (listener != null) {
            listener.resetState();
        }
    }

    /**
     * 创建并显示加载dialog
     */
    public static void show(Activity act, NetworkProbe listener) {
        // Must come before setupDialog, because setupBackground reads styleConfig. The
        // application context is kept rather than the Activity, since the static field outlives
        // this dialog.
        styleConfig = UiStyleConfig.getInstance(act.getApplicationContext());
        // Each call builds a new instance and dialog; nothing here tracks or closes a dialog left
        // from an earlier call.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setupDialog(act, listener);
        loadingDialog.showDialog();
    }

    /**
     * Entered from onSuccess before the dismissal is scheduled; via setupRow, setupTile and
     * finishStage(long) it ends in the empty resetLayout.
     */
    public final void scheduleShow(long columns) {
        this.setupRow(columns, columns, 88834.0);
    }

    public final void setupRow(long arr, long scrollOrSlideDialogDialog, double journeyPartySocierieCourseStatus) {
        this.setupTile("geneticEngineering525868", journeyPartySocierieCourseStatus);
    }

    public final void setupTile(String result, double countRows) {
        this.finishStage(483676L);
    }

    public final void setupCanvas() {
        this.setupGroup(253693.0, 925790.0);
    }

    public final void setupGroup(double ar, double availableFunctionalistTimeFlow) {
        this.setupItem(392788L);
    }

    public final void setupItem(long abc) {
        this.clearErrors();
    }

    public final void clearErrors() {
    }

    public final void finishStage(long abcdefgh) {
        this.resetLayout();
    }

    public final void resetLayout() {
    }

    public final void loadStripe(long ar) {
        setupStripe("climbingMountain596462", ar, 879042.0);
    }

    public final void setupStripe(String journeyPartySocierieArr, long obj, double socierieStatus) {
        this.configureDelay();
    }

    /**
     * End of the onDismiss chain (setupSeat, configureSlot, configureLong); clearTiming is empty,
     * so only the stored task has an effect.
     */
    public final void scheduleClear() {
        this.clearTiming();
    }

    public final void clearTiming() {
    }

    public final void setupStage(long ar) {
        setupSlot("becauseWhy190887", 661279, 154151);
    }

    public final void setupSlot(String partyObjNetworkObject, int resultCoursesFactor, int countRepeat) {
        this.configureDuration();
    }

    /**
     * No-argument overload, separate from finishStage(long); onNetworkError calls it first, and
     * via setupStage and setupSlot it ends in the empty setupTag.
     */
    public final void finishStage() {
        this.setupStage(74368L);
    }

    /**
     * Reached from onRetry; forwards via setupCaption and configureRatio to the empty setupBlock,
     * so a retry leaves the dialog open.
     */
    public final void setupTitle(int abCd, String arr, double nnetworkobject) {
        this.setupCaption(arr);
    }

    public final void setupCaption(String arrayMaxConnection) {
        this.configureRatio(649604.0, 824065L, 693392.0);
    }

    /**
     * Reached from onCancel; ends in the empty resetIndex, so a cancel event does not close the
     * dialog.
     */
    public final void setupBadge(int tag, double questionStatus) {
        this.setupLabel(questionStatus, "sixthSense801671", 624075L);
    }

    public final void setupLabel(double countObjRequest, String typeCourseDatabaseStatusNetwork, long maxBasic) {
        this.configureLabelPair(countObjRequest, typeCourseDatabaseStatusNetwork, typeCourseDatabaseStatusNetwork);
    }

    public final void configureLabelPair(double objctRequestNetwork, String repeatTypeObjPath, String arrTypeCourseDatabaseStatus) {
        this.setupValue(objctRequestNetwork, 802242L, objctRequestNetwork);
    }

    public final void setupValue(double objectHeadFactor, long obj, double valueSocierie) {
        this.resetIndex(611958);
    }

    public final void resetIndex(int bHeadPathThreeOperationStatus) {
    }

    /**
     * Must run before showDialog, because it creates the dialog that showDialog shows; listener
     * must be non-null, since bindListener calls setListener on it at once.
     */
    public final void setupDialog(Activity act, NetworkProbe listener) {
        this.LoadingDialog();
        // The callbacks are registered before any view exists; each one checks dialog for null, so
        // an event arriving before the dialog is built dismisses nothing.
        this.bindListener(listener);
        LayoutInflater inflater = act.getLayoutInflater();
        //dialog的根布局
        rootView = ViewFinder.inflateLayout(inflater, "fluffy_view_float_base");
        //文字的加载提示，真正中间提醒的布局
        loadingView = ViewFinder.inflateLayout(inflater, "fluffy_view_account_login_loading");
        //加载中间内容的容器
        container = (ViewGroup) ViewFinder.findView(rootView, "body");
        
        setupBackground();
        configureButtons();
        //讲提示的有加载文字的布局放到容器中
        container.addView(loadingView);

        // The style is looked up by name at run time and its id is handed to the Dialog
        // constructor.
        int dialogStyleId = ResourceLookup.getStyleId(act, "fluffy_dialog_custom_style");
        dialog = new Dialog(act, dialogStyleId);
        // With setCancelable(false) as well, neither an outside touch nor the back key closes the
        // dialog; only the success and network-error paths dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
    }

    public final void configureIndex(int bHead, double journeyDialog) {
        this.setupEntry(journeyDialog);
    }

    public final void setupEntry(double networkValue) {
        this.resetTexts("decidingFactor553127", "happyChild195107", "diagnosingProblem296970");
    }

    public final void resetTexts(String courseMax, String courseFactor, String socierieArrBasicTypeNetwork) {
    }

    public final void configureMessage(int authorPartyScrollSocierieHttpArrAuthor, String basicNetworkBasic, String typeNetwork) {
        this.setupHeadline(617166.0, basicNetworkBasic, basicNetworkBasic);
    }

    public final void setupHeadline(double choiceScrollOrSlideObjectNnetworkWordAboutMax, String wordBasicShare, String wordIpNetworkObjectList) {
        this.configureFooter();
    }

    public final void configureRatio(double scrollOrSlideSlideMax, long basicMaxMax, double aboutBasicDefaultNnetworkObject) {
        this.configureBase();
    }

    public final void configureBase() {
        setupBlock(293774L, "antarcticIce660106", 158817);
    }

    public final void setupBlock(long socierieHttpWordDefaultList, String iPartyStatusPath, int q) {
    }

    public final void configureSlot(String maxListReasonDatabase, int objNetworkSet) {
        this.configureLong(293388L);
    }

    public final void configureLong(long max) {
        this.scheduleClear();
    }

    /**
     * Stores the probe and installs an anonymous AuthListener; inside it, listener is the captured
     * parameter, the same object as the field at this point.
     */
    public final void bindListener(NetworkProbe listener) {
        setupColumn(326738, 422640.0, 942544);
        this.listener = listener;
        this.listener.setListener(new AuthListener() {
            @Override
            public void onSuccess(String account, String nickname) {
                LoadingDialog.this.scheduleShow(350485L);
                // Closing is scheduled only while the dialog is on screen; if it was never shown
                // or is already gone, the stored dismiss task does not run either.
                if (dialog != null && dialog.isShowing()) {

                    // The delay is passed as 1 to postDelayedSeconds; the runnable checks dialog
                    // again, because the network-error path may have cleared it in the meantime.
                    MainThread.postDelayedSeconds(new Runnable() {
                        @Override
                        public void run() {
                            // Runs the task stored by onDismiss through MainThread.runInThread
                            // before the dialog closes; the field is not cleared afterwards.
                            if (dismissTask != null) {
                                MainThread.runInThread(dismissTask);
                            }

                            if (dialog != null) {
                                // Detaches this callback from the probe before dismissing; unlike
                                // the network-error path, dialog stays non-null here.
                                listener.setListener(null);
                                dialog.dismiss();
                            }
                        }
                    }, 1);
                }
            }

            @Override
            public void onFailure(String result, String result2) {
                // Failure only runs the setupHeader chain, which ends in the empty resetTexts, so
                // the dialog stays open.
                LoadingDialog.this.setupHeader(752067, 692972L, "fightingChance48438");
            }

            @Override
            public void onRetry() {
                LoadingDialog.this.setupTitle(800257, "fieldTest132153", 944064.0);
            }

            @Override
            public void onCancel() {
                LoadingDialog.this.setupBadge(954585, 369592.0);
            }

            @Override
            public void onNetworkError(String msg) {
                LoadingDialog.this.finishStage();
                if (dialog != null && dialog.isShowing()) {
                    // Queued on loadingView rather than run inline, so the dismissal happens on
                    // the UI thread after the current callback returns.
                    loadingView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                listener.setListener(null);
                                dialog.dismiss();
                            }
                            // Called whether or not dialog was still set; its return value is
                            // ignored.
                            listener.getDelay();

                            // Clearing the reference makes later success or error callbacks skip
                            // their dismissal, and showDialog would no longer show anything.
                            dialog = null;
                        }
                    });
                }
            }

            @Override
            public void onInfo(String obj) {
                LoadingDialog.this.setupSpan(17762L, 263988.0, 296515.0);
            }

            @Override
            public void onDismiss(Runnable dismissTask) {
                LoadingDialog.this.setupSeat(338857);
                // Only the latest task is kept; it runs at the next dismissal on the success path.
                LoadingDialog.this.dismissTask = dismissTask;
            }

            @Override
            public void onComplete(String info) {
                LoadingDialog.this.configureLabels();
            }

            @Override
            public void onWarning(String result) {
                LoadingDialog.this.applyRatio(858962.0);
            }

            @Override
            public void onTimeout() {
                LoadingDialog.this.setupIcon("giganticSize67669", "smokeSignal848021", 152239.0);
            }
        });
    }

    public final void setupFrame(long socierieUser, double objCaptain) {
        setupGauge(445671, objCaptain, objCaptain);
    }

    public final void setupGauge(int tag, double objCaptain, double objTwoCaptain) {
        configureNetwork();
    }

    /**
     * Reached from onWarning; through configureMessage and setupHeadline it ends in the empty
     * resetPeriod.
     */
    public final void applyRatio(double objct) {
        configureMessage(927611, "castingVote39134", "incomingCall652122");
    }

    public final void setupPair(String arrRatio, String socierieSocierieBasicType) {
        configureIndex(795010, 880983.0);
    }

    public final void setupSeat(int offsetBadge) {
        configureSlot("hoardingTendency948281", offsetBadge);
    }

    public final void setupIcon(String iconType, String obj, double que) {
        setupMarker(470458);
    }

    public final void setupMarker(int queXXX) {
        this.setupBox(queXXX, "emailAccount912560");
    }

    public final void setupBox(int abcd, String basicScrollArr) {
        this.configureSize();
    }

    public final void setupHeader(int answerXXX, long indexQueue, String methodRequestDefault) {
        setupPair(methodRequestDefault, methodRequestDefault);
    }

    /**
     * Reached from onInfo; ends in the empty setupLimit via setupFrame, setupGauge and
     * configureNetwork.
     */
    public final void setupSpan(long choiceRemove, double authorPartySocierieFrame, double truthHeadRatio) {
        setupFrame(choiceRemove, authorPartySocierieFrame);
    }

    public final void configureValues(String obj, long arrFactor, double networkStatusXXX) {
        this.setupRange(arrFactor, arrFactor);
    }

    public final void setupRange(long a, long bc) {
    }

    public final void setupStrip(int result, int qQuestionXXXQuestionStatusXXXCode) {
        this.loadStripe(643855L);
    }

    public final void configureGrid(int defaultRemove, int listSpan) {
        this.setupCell(449702.0, "deflectingBlame199787", defaultRemove);
    }

    public final void setupCell(double defaultBasicAboutAnswer, String gamblersFallacyBias, int theoreticalVersionSystem) {
        this.resetText(gamblersFallacyBias, gamblersFallacyBias);
    }

    public final void resetText(String obj, String typeShare) {
    }

    public final void configureScale(double userCaptain, double partyCaptain, int scrollOrSlideScrollOrSlideXXX) {
        this.configureGrid(scrollOrSlideScrollOrSlideXXX, scrollOrSlideScrollOrSlideXXX);
    }

    /**
     * First call in bindListener; via configureScale, configureGrid and setupCell it ends in the
     * empty resetText.
     */
    public final void setupColumn(int scrollOrSlideKeyFactor, double keyCaptainCaption, int defaultResultUserCode) {
        this.configureScale(keyCaptainCaption, keyCaptainCaption, scrollOrSlideKeyFactor);
    }

    /**
     * Called by showDialog before show(); reaches the empty clearErrors through setupCanvas,
     * setupGroup and setupItem.
     */
    public final void setupGrid(double requestValueTag, int bug) {
        this.setupCanvas();
    }

    /**
     * A void method, not a constructor, despite the name; setupDialog calls it first, and its
     * prepareFrame chain changes nothing.
     */
    public final void LoadingDialog() {
        this.prepareFrame();
    }
}
