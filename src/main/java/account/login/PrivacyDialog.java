/*
 * Shows a privacy consent dialog from one shared instance and passes the user's choice to a
 * ConfirmListener. show() calls setupDialog when no dialog exists or when the current activity is
 * not the one that owns it, and then shows the dialog. setupDialog wires the close, confirm and
 * back-key handlers and fills the text through setPrivacyText. The two policy titles in that text
 * open a WebDialog kept in the shared webDialog field; the confirm button tears that page down and
 * a rebuild clears it.
 */
package account.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one lazily built dialog that every show() on the same activity reuses, with the listeners
 * that receive its button results.
 */
public class PrivacyDialog implements ConfirmPrompt {

  /**
   * Built by setupDialog and owned by the activity it was made on; show() compares that owner to
   * decide whether to rebuild.
   */
  public Dialog dialog;
  /**
   * Assigned at the start of setupDialog, before setPrivacyText reads its first primary color for
   * the links.
   */
  public UiStyleConfig resourceHelper;
  /**
   * May be null; each button handler checks it before calling onCancel or onFinished.
   */
  public ConfirmListener confirmListener;
  /**
   * Null until the first policy link tap creates it; later taps reuse it.
   */
  public WebDialog webDialog;

  /**
   * Created eagerly and shared by all callers, so its dialog and listener outlive any one show().
   */
  public static final PrivacyDialog INSTANCE = new PrivacyDialog();

  public static PrivacyDialog getInstance() {
    // The chain started here ends in an empty method, so nothing is dismissed and the instance is
    // returned as it stands.
    dismissSilently();
    return INSTANCE;
  }

  public void show() {
    notifyPrivacyShown();

    // The dialog is built on the current activity; later calls show that same dialog again until
    // another activity is current, which gets its own dialog and policy page.
    if (dialog == null || dialog.getOwnerActivity() != ApplicationHolder.resolveActivity()) {
      Activity activity = ApplicationHolder.resolveActivity();
      // Clearing the page here makes the next link tap build a new WebDialog on the new activity
      // instead of reusing one made for the previous activity.
      webDialog = null;
      setupDialog(activity);
    }
    // On a reused dialog this only shows it again; the text and listeners set earlier stay in
    // place.
    dialog.show();
    SdkCore.getInstance().tick("step_privacy_show");
  }

  public void setConfirmListener(ConfirmListener handler) {
    // This call ends in an empty method, so only the assignment has an effect. Passing null turns
    // off the cancel and finish callbacks.
    track("electricCharge514662", 645942.0);
    confirmListener = handler;
  }

  public void setupDialog(Activity activity) {
    resourceHelper = UiStyleConfig.getInstance(activity.getApplicationContext());

    View contentView = ViewFinder.inflateLayout(activity.getLayoutInflater(), "fluffy_view_privacy");

    View closeBtn = ViewFinder.findView(contentView, "close_btn");
    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // These four calls end in empty methods; the close behavior starts at dismiss.
        report(379157, 97468L);
        report(151387L, "horizonLine652364", 233445);
        report(477309.0);
        track("fadingLight556428");
        dialog.dismiss();
        if (confirmListener != null) {
          // Closing reports onCancel, unlike the back key, which dismisses with no callback.
          confirmListener.onCancel();
        }
        SdkCore.getInstance().tick("step_privacy_close");
      }
    });

    View bgView = ViewFinder.findView(contentView, "logo_bg");
    // 16 dp is converted to pixels for this device's density before the header's corner radii are
    // built.
    int radius = DeviceUtils.dpToPx(activity.getApplicationContext(), 16f);
    float[] radii = ViewFinder.createCornerRadii(radius, 0);
    bgView.setBackground(DrawableFactory.createGradientRadii(resourceHelper.getColorPrimaries(), radii));

    ImageView logoView = (ImageView) ViewFinder.findView(contentView, "privacy_logo");
    int logoId = ResourceLookup.getDrawableId(activity, "logo");
    // A zero id means no drawable named logo was found; INVISIBLE keeps the logo's space, so the
    // layout does not shift.
    if (logoId == 0) {
      logoView.setVisibility(View.INVISIBLE);
    } else {
      logoView.setVisibility(View.VISIBLE);
      logoView.setImageResource(logoId);
    }

    View confirmBtn = ViewFinder.findView(contentView, "confirm_btn");
    confirmBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        if (confirmListener != null) {
          // The dialog is dismissed before the callback runs, so the listener sees it already
          // closed.
          confirmListener.onFinished();
        }
        // webDialog exists only after one of the policy links has been tapped, so the page it
        // opened is torn down only in that case.
        if (webDialog != null) {
          webDialog.destroyWebView();
        }
        SdkCore.getInstance().tick("step_privacy_confirm");
      }
    });
    confirmBtn.setBackground(DrawableFactory.createGradientColors(resourceHelper.getColorPrimaries(), 50f));

    TextView privacyText = (TextView) ViewFinder.findView(contentView, "content");
    setPrivacyText(privacyText);

    // The style id is looked up by name at run time, and the owner is set so that show() can
    // detect an activity change.
    dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "fluffy_dialog_custom_style"));
    dialog.setOwnerActivity(activity);
    dialog.setCanceledOnTouchOutside(false);
    // Not cancelable, so back and outside touches do nothing by default; the key listener below
    // supplies the back behavior.
    dialog.setCancelable(false);
    dialog.setContentView(contentView);

    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface keyInterface, int keyCode, KeyEvent event) {
        report("softWind862468", 312935, "heirloomTomato366346");
        // Only the press of back is consumed and closes the dialog; the release and all other keys
        // return false. No listener callback or tick runs on this path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
          dialog.dismiss();
          return true;
        }
        return false;
      }
    });
  }

  public final void setPrivacyText(TextView textView) {
    trackCode();
    SpannableStringBuilder spannable = new SpannableStringBuilder();
    Context context = textView.getContext();

    int contentResId = ResourceLookup.getStringId(context, "fluffy_privacy_content_dialog");
    String content = context.getString(contentResId);
    int titleOneResId = ResourceLookup.getStringId(context, "fluffy_privacy_title_one");
    String titleOne = context.getString(titleOneResId);
    int titleTwoResId = ResourceLookup.getStringId(context, "fluffy_privacy_title_two");
    String titleTwo = context.getString(titleTwoResId);

    // content is used as a format string that receives the two titles as its arguments, and the
    // titles are then found in the result to place the spans.
    String target = String.format(content, titleOne, titleTwo);
    spannable.append(target);

    // Index 0 is read, so getColorPrimaries must return at least one color.
    int color = resourceHelper.getColorPrimaries()[0];
    ForegroundColorSpan fcs = new ForegroundColorSpan(color);

    // indexOf gives -1 for a title missing from the formatted text, and setSpan rejects a negative
    // start, so both titles must appear in it. Only the first occurrence of each title gets spans.
    int start1 = target.indexOf(titleOne);
    int start2 = target.indexOf(titleTwo);

    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        String url = RemoteConfig.getString("userProtectHtml");
        // A null or empty remote value falls back to a built-in address.
        if (TextUtils.isEmpty(url)) {
          url = "https://cdn.sdk-vendor.example/html/kr/user-protect.html";
        }
        // The first tap on either link creates the page on the current activity; later taps load
        // the new address in that same page.
        if (webDialog == null) {
          webDialog = WebDialog.createDialog(ApplicationHolder.resolveActivity(), url, true);
        } else {
          webDialog.showUrl(url);
        }
      }
    };

    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        String url = RemoteConfig.getString("privacyPolicyHtml");
        if (TextUtils.isEmpty(url)) {
          url = "https://cdn.sdk-vendor.example/html/kr/privacy-policy.html";
        }
        if (webDialog == null) {
          webDialog = WebDialog.createDialog(ApplicationHolder.resolveActivity(), url, true);
        } else {
          webDialog.showUrl(url);
        }
      }
    };

    // Both titles get a span of the same color and a clickable span over the same range.
    spannable.setSpan(fcs, start1, start1 + titleOne.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    // A second color span object is needed because one span instance can cover only one range, and
    // fcs already covers the first title.
    spannable.setSpan(new ForegroundColorSpan(color), start2, start2 + titleTwo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    spannable.setSpan(clickableSpan1, start1, start1 + titleOne.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    spannable.setSpan(clickableSpan2, start2, start2 + titleTwo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

    textView.setText(spannable);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  // Filler calls: every chain below ends in an empty method.

  public static void dismissSilently() {
    // Runs the static chain loadPage, report, logEvent and track, which ends in the empty
    // report(double, double).
    loadPage();
  }

  public static void loadPage() {
    loadPage("debatingPoint151585");
  }

  public static void loadPage(String page) {
    report(page, 825388L, 484509.0);
  }

  public static void logEvent(String event) {
    report(331992.0, 601602);
  }

  public static void logEvent() {
    track(429034.0);
  }

  public static void track(double value) {
    report(value, value);
  }

  public static void report(String tag, long code, double value) {
    report(value, tag, tag);
  }

  public static void report(double value, String tag, String extra) {
    logEvent(tag);
  }

  public static void report(double value, int code) {
    logEvent();
  }

  public static void report(double value, double other) {
  }

  public final void trackDefaultEvent() {
    report(183008);
  }

  public final void notifyPrivacyShown() {
    // The int argument selects the instance logEvent(int), not the static logEvent(String); that
    // chain ends in the empty sendTrack.
    logEvent(342844);
  }

  public final void trackGuestEvent() {
    report("expectingGuest23689", 880054, 185413L);
  }

  public final void trackDataEvent() {
    // Resolves to track(int, long), which goes through report(int, String) to the empty
    // track(int).
    track(765569, 633998L);
  }

  public final void trackGuestEventAgain() {
    trackGuestEvent();
  }

  public final void trackCode() {
    track(77033L);
  }

  public final void sendTrack() {
  }

  public final void track(double value, long code, long other) {
    trackDefaultEvent();
  }

  public final void logEvent(double value) {
    report(416243L, value, "observationalData904929");
  }

  public final void track() {
    report(352550, "inmateNumber283244", 882015L);
  }

  public final void logEvent(int code, long value) {
    track();
  }

  public final void track(long value) {
    // Matches report(long, int, double), then report(long), and ends in the empty report(double,
    // long, String).
    report(value, 800473, 883762.0);
  }

  public final void logEvent(int code) {
    report(821948.0, 716823.0, "collectingData181256");
  }

  public final void track(String tag) {
    trackDataEvent();
  }

  public final void track(int code, long value) {
    report(code, "insectRepellent131942");
  }

  public final void track(long code, double value, String tag) {
    sendTrack();
  }

  public final void track(String tag, double value) {
    trackGuestEventAgain();
  }

  public final void track(int code) {
  }

  public final void report(int code, long value) {
    // Goes through track(double, long, long) and trackDefaultEvent to the empty report(String,
    // double, int).
    track(167918.0, value, value);
  }

  public final void report(int code) {
    report("missingLink566149", 467598.0, code);
  }

  public final void report(long value, String tag, int code) {
    report(value, code, code);
  }

  public final void report(long value, int code, int other) {
    // Reaches the empty report(String) through logEvent(double) and report(long, double, String).
    logEvent(712939.0);
  }

  public final void report(long value, double other, String tag) {
    report(tag);
  }

  public final void report(String tag, int code, String extra) {
    logEvent(code, 664748L);
  }

  public final void report(int code, String tag, long value) {
    // A long second argument selects the instance report(double, long) over the static
    // report(double, double); both are empty.
    report(307002.0, value);
  }

  public final void report(long value, int code, double other) {
    report(value);
  }

  public final void report(long value) {
    report(71030.0, value, "financialPlan763705");
  }

  public final void report(double value) {
    report(value, 531106L, 804135L);
  }

  public final void report(double value, long code, long other) {
    // Goes through report() and report(int, String, double) to the empty report(long, int).
    report();
  }

  public final void report() {
    report(458427, "deconstructingIdea853001", 920565.0);
  }

  public final void report(int code, String tag, double value) {
    report(766965L, code);
  }

  public final void report(int code, String tag) {
    track(code);
  }

  public final void report(double value, double other, String tag) {
    track(659481L, value, tag);
  }

  public final void report(String tag, int code, long value) {
    // Ends the chain that starts at trackGuestEvent in the empty report(String, double).
    report(tag, 172260.0);
  }

  public final void report(double value, long code) {
  }

  public final void report(double value, long code, String tag) {
  }

  public final void report(long value, int code) {
  }

  public final void report(String tag) {
  }

  public final void report(String tag, double value) {
  }

  public final void report(String tag, double value, int code) {
  }
}
