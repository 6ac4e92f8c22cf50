/*
 * Builds rectangular GradientDrawable backgrounds: a white shape with a colored outline, and two
 * linear-gradient shapes that differ only in taking one corner radius or per-corner radii. Every
 * other method forwards to another with fixed arguments, and these chains end in the empty methods
 * at the bottom of the class. So the helper calls the first two builders make before creating
 * their drawable change no state and leave the result as it is. The builders share nothing and can
 * be called in any order.
 */
package account.login;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public abstract class DrawableFactory {
    /**
     * Starts the chain through applyKeyedLabel, resetState, applyNamed, applyKeyed, applyCoded and
     * showLabel to the empty showDefaultLabel; text is passed along but never read.
     */
    public static void applyText(String text) {
        applyKeyedLabel(text, 662828L, text);
    }

    public static void resetDefault() {
        resetIds(953969L);
    }

    public static void resetLayout() {
        clearLayout();
    }

    public static void initStyle() {
        warmUp();
    }

    public static void prepareBorder() {
        prepareKey("satisfyingMeal371837");
    }

    /**
     * Returns a new drawable on each call; color is an ARGB int and cornerRadius is in pixels,
     * applied to all four corners.
     */
    public static Drawable createStrokeDrawable(int color, float cornerRadius) {
        // These chains end in the empty showDefaultLabel and clearLayout before the shape is
        // built.
        scheduleLong(848381L, 81243);
        loadDefaults();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The stroke width is a fixed 4 pixels and does not scale with screen density.
        drawable.setStroke(4, color);
        // Opaque white fills the area inside the stroke.
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public static void showLabel(String label) {
        showDefaultLabel();
    }

    public static void resetState() {
        applyNamed(482350L, 78626.0d, 4321);
    }

    /**
     * Leads through applyIndexed, scheduleIndexed and the schedule pair methods to resetLayout and
     * the empty clearLayout.
     */
    public static void loadDefaults() {
        applyIndexed(503833, 249408L, 572861L);
    }

    public static void applyNamed(long id, double score, int salt) {
        applyKeyed("exploringWorld46886", id, "fluctuatingMarket992529");
    }

    public static void warmUp() {
        warmUpCoded("illFated268724", 293256);
    }

    public static void prepareKey(String key) {
        scheduleRatio(775342.0d, 364275.0d, 132974);
    }

    public static void applyKeyed(String key, long id, String prefix) {
        applyCoded(key, 423277);
    }

    public static void applyCoded(String key, int code) {
        showLabel(key);
    }

    public static void applyIndexed(int index, long id, long salt) {
        scheduleIndexed(index, 290397.0d, "conceptualizingIdea613094");
    }

    public static void applyDouble(double ratio) {
        ignoreCodes(801811, 426223, 441785);
    }

    /**
     * Leads through scheduleCodeIdx, scheduleTextRatio and scheduleRatioLong to the empty
     * clearState; id is never read.
     */
    public static void resetIds(long id) {
        scheduleCodeIdx(463612, id, 103181);
    }

    /**
     * A null colors array throws NullPointerException at the length check.
     */
    public static Drawable createGradientColors(int[] colors, float cornerRadius) {
        // These chains end in the empty ignoreCodes and clearState.
        applyBorderText(347296.0d, "grossIncome433992", "topFloor789284");
        scheduleIdRatio(399390L, 799268.0d, 554462);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A new GradientDrawable is oriented top to bottom, so colors[0] sits at the top edge and
        // the last color at the bottom.
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // A gradient needs two or more colors, so a single color becomes a solid fill; for example
        // {0xFFFF0000} paints the whole shape red.
        if (colors.length == 1) {
            drawable.setColor(colors[0]);
        } else {
            drawable.setColors(colors);
        }
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * Same color rules as createGradientColors, without helper calls first; cornerRadii holds
     * eight values, an x and a y radius per corner, from top-left clockwise.
     */
    public static Drawable createGradientRadii(int[] colors, float[] cornerRadii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        if (colors.length == 1) {
            drawable.setColor(colors[0]);
        } else {
            drawable.setColors(colors);
        }
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }

    public static void scheduleLong(long id, int code) {
        scheduleDouble(447533.0d, "delegatingTask779283");
    }

    public static void scheduleDouble(double ratio, String salt2) {
        applyText(salt2);
    }

    public static void applyKeyedLabel(String label, long code, String prefix) {
        resetState();
    }

    public static void scheduleIndexed(int index, double score, String salt2) {
        scheduleWithLabel(167747L, salt2);
    }

    public static void scheduleWithLabel(long id, String prefix) {
        scheduleLabelPair(id, id, prefix);
    }

    public static void scheduleLabelPair(long labelCode, long promptCode, String code) {
        scheduleTextPair(code, code, labelCode);
    }

    public static void scheduleTextPair(String labelKey, String promptKey, long code) {
        scheduleIntPair(791836, 201147, code);
    }

    public static void scheduleIntPair(int labelCode, int promptCode, long code) {
        scheduleIntText(labelCode, "desiringChange19697");
    }

    public static void scheduleIntText(int code, String salt2) {
        resetLayout();
    }

    public static void applyBorderText(double ratio, String label, String prefix) {
        prepareBorder();
    }

    public static void scheduleRatio(double ratio, double ratioB, int salt) {
        initStyle();
    }

    public static void warmUpCoded(String salt, int code) {
        scheduleId(944259L);
    }

    public static void scheduleId(long id) {
        applyDouble(299179.0d);
    }

    public static void scheduleIdRatio(long id, double ratio, int salt) {
        scheduleRatioOnly(ratio);
    }

    public static void scheduleRatioOnly(double ratio) {
        scheduleCodeOnly(613987, 790672L, 407983L);
    }

    public static void scheduleCodeOnly(int code, long id, long salt) {
        scheduleText("whiteSnow550603");
    }

    public static void scheduleText(String label) {
        resetDefault();
    }

    public static void scheduleCodeIdx(int code, long id, int salt) {
        scheduleTextRatio("esteemedColleague327239", 164235.0d, code);
    }

    public static void scheduleTextRatio(String text, double ratio, int code) {
        scheduleRatioLong(ratio, 739735L, ratio);
    }

    public static void scheduleRatioLong(double ratioA, long id, double ratioB) {
        clearState();
    }

    public static void showDefaultLabel() {
    }

    public static void clearState() {
    }

    public static void clearLayout() {
    }

    public static void ignoreCodes(int codeA, int codeB, int codeC) {
    }
}
