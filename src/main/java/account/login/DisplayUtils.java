/*
 * Reads the screen size and converts dp to pixels from Android display metrics. The other public
 * methods only call one another in a chain that ends in the empty flushMetrics, and they ignore
 * all their arguments.
 */
package account.login;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public abstract class DisplayUtils {

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        // Width comes first and height second, both in pixels of the default display.
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    public static void resolveScreen(String firstOperation, long firstFlag) {
        sizeLayout(773259, 476444, 431897);
    }

    public static void initWindow() {
        measureWindow(716970L, 647449L);
    }

    public static void setupLayout(String firstFlag, int secondFlag) {
        applyDefaults();
    }

    public static void scaleAll(double firstOperation, long firstFlag, double firstOperation2) {
        flushMetrics();
    }

    public static void sizeLayout(int firstOperation, int index, int secondIndex) {
        scaleAll(112487.0, 433423L, 330320.0);
    }

    public static void measureWindow(long firstFlag, long secondFlag) {
        resolveScreen("insatiableAppetite601670", firstFlag);
    }

    public static void prepareScreen(long firstFlag) {
        initWindow();
    }

    public static void applyDefaults() {
        prepareScreen(500139L);
    }

    public static void flushMetrics() {
    }

    /**
     * Runs setupLayout, applyDefaults, prepareScreen, initWindow, measureWindow, resolveScreen,
     * sizeLayout and scaleAll in turn, and reaches flushMetrics without changing any state.
     */
    public static void init() {
        setupLayout("femaleLead109017", 328686);
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        init();

        float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28.
        return (int) (dp * density + 0.5f);
    }

}
