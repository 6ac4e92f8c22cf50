/*
 * Validates login form input, shows the matching error toasts, and wraps view inflation, lookup
 * and child management with resources resolved by name through ResourceLookup. Each validate
 * method checks its rules in a fixed order. It shows one toast for the first rule that fails and
 * returns false, or returns true when all pass. validateLeadCode reuses validateAlphanumeric and
 * validateEmail reuses isValidEmailFormat. The other static methods call one another in chains
 * that each end in a method with an empty body; they hold no state, so the calls placed at the top
 * of the real methods never change their results.
 */
package account.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.regex.Pattern;

public abstract class ViewFinder {
    /**
     * Accepts any non-empty id, including one made only of spaces, since TextUtils.isEmpty rejects
     * only null and length zero.
     */
    public static boolean validateAccountId(Context context, String accountId) {
        logEvaluation();
        if (TextUtils.isEmpty(accountId)) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_accountid_empty_error"));
            return false;
        }
        return true;
    }

    public static void showNotice(long l, String string) {
        clearState();
    }

    public static void clearState() {
        resetState();
    }

    public static void showDetails() {
        showMessage("agriculturalLand131234");
    }

    public static void showPair(String n71132, String t424873) {
        showAlert(628347);
    }

    public static void clearErrors() {
        navigateBack();
    }

    public static void refreshState() {
        displayItem(755981L);
    }

    /**
     * Rejects null or empty input first, then anything shorter than 6 chars, each with its own
     * toast.
     */
    public static boolean validateNewPassword(Context context, String newPw) {
        showCard(669393.0, 847904.0, "endlessPossibility374440");
        if (TextUtils.isEmpty(newPw)) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_passwd_empty_error"));
            return false;
        }
        // length counts UTF-16 chars, so "abcde" (5) fails and "abcdef" (6) passes; no content
        // rules apply here.
        if (newPw.length() < 6) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_common_passwd_length_err"));
            return false;
        }
        return true;
    }

    public static void prepareForm() {
        clearAll();
    }

    public static void showTriple(long l, long l1, long l2) {
        showHeadline("cheeringUp598020");
    }

    /**
     * The format check runs only after the emptiness check, so a null email never reaches the
     * regex from here and the empty case gets its own message.
     */
    public static boolean validateEmail(Context context, String email) {
        logSummary();
        if (TextUtils.isEmpty(email)) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_email_empty_error"));
            return false;
        }
        if (!ViewFinder.isValidEmailFormat(email)) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_email_format_error"));
            return false;
        }
        return true;
    }

    public static void showRatio(double d, double d1) {
        refreshState();
    }

    public static void displayItem(long l) {
        showTail(l);
    }

    /**
     * Empty end of the chain from logSummary, reached through showTrace, showCode, validateCode
     * and showHint.
     */
    public static void validateEmpty() {
    }

    public static void showSize(int n) {
        showError("enormousSize886156");
    }

    public static void closeWindow() {
        hideKeyboard();
    }

    public static void hideKeyboard() {
        showSpot(119960L);
    }

    public static void showSpot(long l) {
        showBlockText("orangeSunset300205", 186700.0, "steamEngine118132");
    }

    public static void showHeadline(String string) {
        closeWindow();
    }

    public static void showError(String string) {
        showOrder(284232);
    }

    /**
     * Returns true only when the text has at least one digit, at least one letter, and nothing but
     * ASCII letters and digits.
     */
    public static boolean validateAlphanumeric(Context context, String someText) {
        updateLayout();
        boolean digitFound = false;
        boolean letterFound = false;
        // A null text throws NullPointerException here; an empty one skips the loop and leaves
        // both flags false, so it returns false.
        for (int i = 0; i < someText.length(); i++) {
            char currentChar = someText.charAt(i);
            if (Character.isDigit(currentChar)) {
                digitFound = true;
            }
            if (Character.isLetter(currentChar)) {
                letterFound = true;
            }
        }
        // Character.isLetter also accepts non-ASCII letters, so the regex is what rejects them:
        // "abc123" passes, "abcdef" lacks a digit and "abc12é" fails the regex.
        return digitFound && letterFound && someText.matches("^[a-zA-Z0-9]+$");
    }

    public static void showMark(double d, String string, int n) {
        showDisplay(d, n);
    }

    /**
     * Empty end of the chain from updateLayout, reached through showLong, logBanner, showFooter
     * and showLine.
     */
    public static void validateInt(int n) {
    }

    public static void logStatus() {
        showNoteLine(733700, 109263, "onLine975459");
    }

    public static void showStep(long l, int n) {
        showCode(n);
    }

    public static void showFooter() {
        showLine("expandingHorizon93518");
    }

    /**
     * Empty end of the chain from resetCounter, reached through showWeight, refreshView,
     * showHeading and showAmount.
     */
    public static void validateLong(long l) {
    }

    /**
     * Detaches every child of the group; the showTitle call before it leads only into empty
     * methods.
     */
    public static void clearViews(ViewGroup viewGroup) {
        showTitle("woolCoat88152");
        viewGroup.removeAllViews();
    }

    public static void prepareDisplay() {
        showFigure(52531, 329521.0);
    }

    public static void showFigure(int n, double d) {
        showScore(d, n);
    }

    /**
     * addView throws IllegalStateException if the view already has a parent, so it must be
     * detached first, for example through clearViews on that parent.
     */
    public static void appendView(ViewGroup viewGroup, View view) {
        showEntry(175186.0);
        viewGroup.addView(view);
    }

    public static void showEntry(double d) {
        showIndex(544607);
    }

    /**
     * Checks emptiness, then a minimum of 6 chars, then the letter-and-digit rule: "ab12" fails on
     * length, "abcdef" on format and "abc123" passes.
     */
    public static boolean validateLeadCode(Context context, String leadCode) {
        resetCounter();
        if (TextUtils.isEmpty(leadCode)) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_leadcode_empty_error"));
            return false;
        }
        if (leadCode.length() < 6) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_common_leadcode_length_err"));
            return false;
        }
        if (!validateAlphanumeric(context, leadCode)) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_leadcode_format_err"));
            return false;
        }
        return true;
    }

    /**
     * Returns false rather than throwing: a null email makes matcher throw, and the catch turns
     * that into false.
     */
    public static boolean isValidEmailFormat(String email) {
        logFooter();
        try {
            Pattern pattern = Pattern.compile(".*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            return pattern.matcher(email).matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static void showMessage(String string) {
        showTime(string, 30976.0);
    }

    public static void logEvaluation() {
        showFlag(451759.0, 609316L, "evaluatingResult683789");
    }

    /**
     * messageId is a string resource id, and an id that does not
     * resolve makes makeText throw Resources.NotFoundException.
     */
    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void showPage(String string, int n) {
        showScale(224699.0);
    }

    public static void showGrid(int n, int n2) {
        showSize();
    }

    public static void showBoth(long l, long l1) {
        showLevel(511457.0, "doomingProject539438", 416437);
    }

    public static void showCode(int n) {
        validateCode("gapingHole529620");
    }

    public static void showBar(double d, double d1, double d2) {
        logSpinner();
    }

    public static void showNote(String string, String string1) {
        resetAll();
    }

    /**
     * Builds the toast from literal text rather than a resource id; Toast.makeText needs a thread
     * with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String message) {
        prepareDisplay();
        showFrame(714608, 642130);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showTag(String string) {
        showMarker(672665L, 572694);
    }

    public static void applyOffset(long l) {
        showHome();
    }

    public static void showSection(long l, double d, double d1) {
        showCaption(l, "dodgingBullet643550");
    }

    public static void showFlag(double d, long l, String string) {
        showBoth(l, l);
    }

    public static void navigateBack() {
        showNotice(593322L, "flyingVisit696725");
    }

    public static void showTotal(long l) {
        showRow(438864.0);
    }

    public static void logSummary() {
        showColumn(6887);
    }

    public static void showScore(double d, int n) {
        showPage("gracefulExit581341", n);
    }

    public static void showTime(String string, double d) {
        showMix(string, 776504, d);
    }

    public static void showHome() {
        showMark(679589.0, "geographicalMap425684", 254625);
    }

    public static void showSlot(String string, int n) {
        showHeading(n, 546274.0, string);
    }

    public static void logNotice() {
        trackEvent();
    }

    public static void showLong(long l) {
        showSection(l, 270486.0, 469746.0);
    }

    public static void logReminder() {
        showLabel();
    }

    public static void showRow(double d) {
        showCount(873042L);
    }

    public static void showLabelFor(String string) {
        resetForm();
    }

    public static void showOrder(int n) {
        showRange(n, 221706.0);
    }

    /**
     * Empty end of the chain from logFooter, reached through showTriple, hideKeyboard,
     * showBlockText and logStatus.
     */
    public static void showNoteLine(int n, int n2, String string) {
    }

    public static void showDisplay(double d, int n) {
        clearData();
    }

    public static void logSpinner() {
        showStatusLine("extraMile136467", "dotingParent73159", 961935);
    }

    public static void showTrace(long l, int n, double d) {
        logReminder();
    }

    public static void showRange(int n, double d) {
        trackName(515451L, "desktopComputer556213");
    }

    public static void logBanner() {
        showBanner("snowBall600722", "answeringCall497762", "cryingShame605177");
    }

    public static void logFooter() {
        showAlias(508798.0, "dayDreaming382951", "movingTarget671141");
    }

    public static void openDoor() {
        showBadge("scientificMethod458597");
    }

    public static void showStatus(double d, String string) {
        validateRate(d);
    }

    public static void trackEvent() {
        showRecord(113937L);
    }

    public static void showTitle(String string) {
        logNotice();
    }

    public static void showCell(long l, int n) {
        showNote("freeFalling226862", "earlyBird768688");
    }

    public static void showBadge(String string) {
        showPoint(322623, 501691L);
    }

    public static void showRecord(long l) {
        checkPassword();
    }

    public static void showCard(double d, double d1, String string) {
        showLabelFor(string);
    }

    public static void applyIndex(int n) {
        showGrid(n, n);
    }

    public static void resetSession() {
        showDetails();
    }

    public static void checkPassword() {
        resetSession();
    }

    public static void showSize() {
        showSize(637352);
    }

    public static void showSummary() {
        showSlot("illustriousCareer715407", 797976);
    }

    public static void showAmount(double d) {
        validateLong(273115L);
    }

    public static void showIndex(int n) {
        applyIndex(n);
    }

    public static void showTitleEntry(long l, String string, long l1) {
        clearErrors();
    }

    public static void resetForm() {
        showStatus(721907.0, "cashingIn496618");
    }

    public static void showCaption(long l, String string) {
        showZone(508090.0, 982142.0);
    }

    public static void showZone(double d, double d1) {
        logBanner();
    }

    public static void showAlias(double d, String string, String string2) {
        showTriple(618779L, 602101L, 180030L);
    }

    public static void refreshView() {
        showSummary();
    }

    public static void resetState() {
        showCell(565617L, 793613);
    }

    public static void showLine(String string) {
        validateInt(586917);
    }

    /**
     * Applies the same two rules as validateNewPassword with the same toasts, so both methods must
     * change together to keep sign-up and login consistent.
     */
    public static boolean validatePassword(Context context, String password) {
        ViewFinder.showBar(301171.0, 777879.0, 79108.0);
        if (TextUtils.isEmpty(password)) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_passwd_empty_error"));
            return false;
        }
        ViewFinder.prepareForm();
        if (password.length() < 6) {
            showToast(context, ResourceLookup.getStringId(context, "fluffy_common_passwd_length_err"));
            return false;
        }
        return true;
    }

    public static void updateLayout() {
        showLong(687793L);
    }

    public static void showFrame(int n, int n2) {
        resetStatus("inhibitingGrowth114802");
    }

    public static void showLabel() {
        showStep(540757L, 504722);
    }

    /**
     * Empty end of the chain from prepareDisplay, reached through showScale, showRatio,
     * refreshState and displayItem.
     */
    public static void showTail(long l) {
    }

    public static void showItem() {
        showHeader(213032, 501876L, "irradiatedFood863401");
    }

    public static void showCount(long l) {
        showItem();
    }

    public static void validateRate(double d) {
        applyOffset(654382L);
    }

    public static void showValue(long l) {
        openDoor();
    }

    /**
     * Returns 8 floats: top in the first four slots and bottom in the last four. For example
     * createCornerRadii(4, 8) gives {4,4,4,4,8,8,8,8}. Ints above 2^24 may lose precision when they
     * become float.
     */
    public static float[] createCornerRadii(int top, int bottom) {
        return new float[]{top, top, top, top, bottom, bottom, bottom, bottom};
    }

    /**
     * Empty end of the chain from showCard, reached through resetForm, validateRate, showHome and
     * showDisplay.
     */
    public static void clearData() {
    }

    /**
     * Empty end of the chain from showTitle, reached through trackEvent, checkPassword,
     * showMessage and showTime.
     */
    public static void showMix(String string, int n, double d) {
    }

    public static void showWeight(long l) {
        showPanel(l, l, 960313.0);
    }

    public static void showHeader(int n, long l, String string) {
        showBlock(n, string);
    }

    public static void showBlock(int n, String string) {
        showGain(93301L, 395272.0, 769959L);
    }

    public static void showScale(double d) {
        showProgress("topFloor399043", 876592);
    }

    public static void resetCounter() {
        showWeight(729080L);
    }

    public static void showProgress(String string, int n) {
        showRatio(771004.0, 736809.0);
    }

    /**
     * Empty end of the chain from showSpan, reached through clearErrors, navigateBack, resetState
     * and showNote.
     */
    public static void resetAll() {
    }

    /**
     * Resolves the layout id by name with the inflater's own context before inflating.
     */
    public static View inflateLayout(LayoutInflater inflater, String name) {
        showSpan(172450.0, 600485.0, 627244L);
        Context context = inflater.getContext();
        int layoutId = ResourceLookup.getLayoutId(context, name);
        // With a null root the view is returned unattached, and the layout_ attributes on the
        // layout's root element are ignored because no parent builds LayoutParams from them.
        return inflater.inflate(layoutId, null);
    }

    public static void showSpan(double d, double d1, long l) {
        showTitleEntry(l, "incompleteSentence718242", l);
    }

    /**
     * Looks up the id by name with the view's context; findViewById searches the view and its
     * descendants and returns null when none has that id.
     */
    public static View findView(View view, String name) {
        return view.findViewById(ResourceLookup.getId(view.getContext(), name));
    }

    public static void showPanel(long l, long l2, double d) {
        showFooterLine(597695, 48246);
    }

    public static void showHint() {
        validateEmpty();
    }

    public static void showHeading(int n, double d, String string) {
        showAmount(d);
    }

    public static void showTextEntry(String string) {
        showValue(817876L);
    }

    public static void showMarker(long l, int n) {
        showGroup(n, n, l);
    }

    public static void showFooterLine(int n, int n2) {
        refreshView();
    }

    public static void showAlert(int n) {
        showTextEntry("impendingDoom977727");
    }

    public static void showStatusLine(String string, String string2, int n) {
        showPair(string, string);
    }

    public static void showBlockText(String string, double d, String string2) {
        logStatus();
    }

    /**
     * Empty end of the chain from showEntry, reached through applyIndex, showSize, showError and
     * showRange.
     */
    public static void trackName(long l, String string) {
    }

    public static void validateCode(String string) {
        showHint();
    }

    public static void showGroup(int n, int n2, long l) {
        showOffsetGroup(n, l, l);
    }

    /**
     * Empty end of the chain from showFrame, reached through resetStatus, showTotal, showItem and
     * showBlock.
     */
    public static void showGain(long l, double d, long l2) {
    }

    public static void showBanner(String string, String string2, String string3) {
        showFooter();
    }

    /**
     * Empty end of prepareForm and of the logEvaluation chain, which reaches prepareForm through
     * showBoth, showTag and showOffsetGroup.
     */
    public static void clearAll() {
    }

    public static void showOffsetGroup(int n, long l, long l2) {
        prepareForm();
    }

    /**
     * Empty end of the chain from showBar, reached through logSpinner, showAlert, openDoor and
     * showBadge.
     */
    public static void showPoint(int n, long l) {
    }

    public static void showLevel(double d, String string, int n) {
        showTag(string);
    }

    public static void showColumn(int n) {
        showTrace(319672L, n, 777979.0);
    }

    public static void resetStatus(String string) {
        showDefault();
    }

    public static void showDefault() {
        showTotal(119429L);
    }
}
