/*
 * Builds the app's colour and logo settings from JSON text and shares one instance created from
 * the ui_style.json asset. The constructor reads colorPrimary as a bracketed list of colour
 * strings, and backgroundColor, textColorPrimary, textColorSecondary and logo as single strings.
 * Each field is set only when its key is non-empty, so absent keys leave ints at 0 and references
 * at null. getInstance creates the instance on first use, and later calls return it without
 * rereading the asset. The getters return the parsed fields after call chains that each end in an
 * empty method.
 */
package account.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UiStyleConfig {

    /**
     * Set lazily by getInstance; it is public, so a direct assignment replaces the shared
     * configuration.
     */
    public static UiStyleConfig instance;
    public int[]  colorPrimaries;
    public int backgroundColor;
    public int textColorPrimary;
    public int textColorSecondary;
    public String logo;
    public UiStyleConfig(String styleConfigJson){
        try {
            LogUtil.logLongMessage("Style config json " + styleConfigJson);
            JSONObject styleConfigJSONObject = new JSONObject(styleConfigJson);

            //初始化颜色设置
            String colorPrimariesString = styleConfigJSONObject.optString("colorPrimary", "");
            // colorPrimary is read as text. For a JSON array, optString gives its bracketed form,
            // e.g. ["#FF0000","#00FF00"]. The length check keeps the substring call below from
            // failing on a one-character value, and skips an empty list "[]" like a missing one.
            if (!TextUtils.isEmpty(colorPrimariesString) && colorPrimariesString.length() > 2) {
                // Drops the first and last characters, e.g. ["#FF0000","#00FF00"] gives
                // "#FF0000","#00FF00". A plain string value such as "#FF0000" would become FF000
                // here and fail in parseColor, so the key must hold an array.
                colorPrimariesString = colorPrimariesString.substring(1, colorPrimariesString.length() - 1);
                // Splits on every comma, so no single colour item can itself contain a comma.
                String[] colorPrimariesArray = colorPrimariesString.split(",");
                // Reachable when the inner text is only commas, e.g. "[,]", because split drops
                // trailing empty strings.
                if (colorPrimariesArray.length < 1) {
                    LogUtil.logLongMessage("Style config json colorPrimariesArray is less than 1");
                } else {
                    colorPrimaries = new int[colorPrimariesArray.length];
                    for (int i = 0; i < colorPrimariesArray.length; i++) {
                        LogUtil.logLongMessage("Style config json colorPrimariesArray is " + colorPrimariesArray[i]);
                        // trim drops any space around an item, and the item is passed with the
                        // quote string to StringUtils.removeSubstring before parsing.
                        // Color.parseColor throws IllegalArgumentException on text it cannot read;
                        // that exception is not caught here and leaves the constructor.
                        colorPrimaries[i] = Color.parseColor(StringUtils.removeSubstring(colorPrimariesArray[i].trim(), "\""));
                    }
                }
            } else {
                LogUtil.logLongMessage("Style config json colorPrimariesArray is null");
            }

            //初始化背景色
            if (!styleConfigJSONObject.optString("backgroundColor").isEmpty()) {
                backgroundColor = Color.parseColor(styleConfigJSONObject.optString("backgroundColor"));
            }

            //初始化文字色
            if (!styleConfigJSONObject.optString("textColorPrimary").isEmpty()) {
                textColorPrimary = Color.parseColor(styleConfigJSONObject.optString("textColorPrimary"));
            }
            if (!styleConfigJSONObject.optString("textColorSecondary").isEmpty()) {
                textColorSecondary = Color.parseColor(styleConfigJSONObject.optString("textColorSecondary"));
            }

            //设置logo
            if (!styleConfigJSONObject.optString("logo").isEmpty()) {
                logo = styleConfigJSONObject.optString("logo");
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor above throws JSONException, so malformed text leaves
            // every field at its default.
            e.printStackTrace();
        }
    }

    public static UiStyleConfig getInstance(Context context) {
        // Chain through applyText, ensureLoaded and applyDefaults that ends in the empty
        // applyLong.
        updateDefaults();
        // The context is used only when no instance exists yet. If parseColor throws, instance
        // stays null and the next call reads the asset again.
        if (instance == null) {
            instance = new UiStyleConfig(FileIo.readAsset(context, "ui_style.json"));
        }
        return instance;
    }

    /**
     * Null when colorPrimary is absent or empty, or when splitting gave no items.
     */
    public int[] getColorPrimaries() {
        return colorPrimaries;
    }

    public int getBackgroundColor() {
        // Chain through updateDoubleTextDouble and clearColors that ends in the empty noopReset.
        initFromJson();
        return backgroundColor;
    }

    public int getTextColorPrimary() {
        // Chain through updateLong, setLogoDefault and applyPair that ends in the empty
        // applyEmpty.
        updateDoublePair(581033.0, 628756.0);
        return textColorPrimary;
    }

    public static int getCacheVersion(){
        // Chain through logStyle, loadDefaults and logLoad that ends in the empty
        // updateTextIntInt; the returned constant does not depend on the parsed style.
        updateDoubleText(662390.0, "hackingAway678471");
        return 3846;
    }

    public static void updateDefaults() {
        updateDouble(452315.0);
    }

    public static void logLoad() {
        logDefaults();
    }

    public static void updateInt(int intent) {
        logLoad();
    }

    public static void updateDouble(double label) {
        applyText(label, "dissolvingPartnership899469");
    }

    public final void initFromJson() {
        updateDoubleTextDouble(918563.0, "independentThinker252749", 82381.0);
    }

    public final void setLogoDefault() {
        applyPair(571684.0, 486696.0);
    }

    public static void logStyle(long seed) {
        updateText("eagerlyAwaiting90586");
    }

    public final void clearColors() {
        noopReset();
    }


    public static void logDefaults() {
        updateTextIntInt("fidgetSpinner90537", 218876, 221366);
    }

    public static void loadDefaults() {
        updateTextInt("detailingPlan335742", 727121);
    }

    public static void updateDoubleText(double label, String flag) {
        updateIntIntLong(868093, 798892, 585115L);
    }

    public static void updateText(String flag) {
        loadDefaults();
    }

    public static void updateIntIntLong(int intent, int intent2, long seed) {
        logStyle(seed);
    }

    public final void updateDoublePair(double label, double label2) {
        updateLong(900171L);
    }

    public final void updateDoubleTextDouble(double label, String flag, double label2) {
        updateTextDoubleInt(flag, label, 970206);
    }

    public final void updateLong(long token) {
        setLogoDefault();
    }

    public static void applyText(double label, String flag) {
        ensureLoaded();
    }

    public final void updateTextDoubleInt(String flag, double label, int intent) {
        clearColors();
    }

    public static void ensureLoaded() {
        applyDefaults();
    }

    public static void updateTextInt(String flag, int intent) {
        updateInt(intent);
    }

    public static void updateIntLongDouble(int intent, long seed, double label) {
        applyIntIntLong(intent, intent, seed);
    }

    public final void applyPair(double label, double label2) {
        applyEmpty();
    }

    public static void applyLong(long seed) {
    }

    public static void updateTextPair(String flag, String flag2) {
        applyLong(89393L);
    }

    public static void resetDefaults() {
        updateTextPair("fadingLight924390", "guessingGame490969");
    }

    public static void updateTextIntInt(String flag, int intent, int intent2) {
    }

    public static void applyIntIntLong(int intent, int intent2, long seed) {
        resetDefaults();
    }

    public final void applyEmpty() {
    }

    public static void applyDefaults() {
        updateIntLongDouble(698177, 9789L, 501287.0);
    }

    public final void noopReset() {
    }

}
