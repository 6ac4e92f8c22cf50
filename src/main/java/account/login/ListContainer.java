/*
 * Holds a raw List and an int position behind public fields and accessors. Each setter first runs
 * a chain of final helper calls that ends in an empty method, then assigns its field. Because the
 * fields are public, direct writes skip that chain.
 */
package account.login;

import java.util.List;

public class ListContainer {
    /**
     * Raw List with no element type. getItems returns this same reference, so callers share and
     * can change it.
     */
    public List items;
    public int position;

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        // Runs updateStringDoubleAll → updateInt → updateLongLongString → updateIntLongDouble →
        // updateDoubleLongs, which is empty. No field changes before the assignment below.
        updateStringDoubleAll(361658.000, "shortStory105216", 540670.000);
        this.items = items;
    }

    public final void updateStringDoubleAll(double first, String text, double second) {
        updateInt(401919);
    }

    public final void updateInt(int value) {
        updateLongLongString(737925L, 105007L, "burstingBubble145837");
    }

    public void setPosition(int position) {
        // Runs refreshAt → updateDoubles → updateStringLong → updateStringInts → updateDoubleOnly,
        // which is empty. The argument 858717 is never read along the way.
        refreshAt(858717);
        this.position = position;
    }

    public final void refreshAt(int value) {
        updateDoubles(884699.000, 751067.000);
    }

    public final void updateDoubleOnly(double value) {}

    public final void updateLongLongString(long first, long second, String text) {
        updateIntLongDouble(30285, first, 78992.000);
    }

    public final void updateIntLongDouble(int code, long time, double value) {
        // Passes the same long as both the first and second argument. It also drops code, and the
        // receiving method ignores all three values.
        updateDoubleLongs(value, time, time);
    }

    public final void updateDoubleLongs(double value, long first, long second) {}

    public final void updateDoubles(double first, double second) {
        updateStringLong("learningCurve634157", 321177L);
    }

    public final void updateStringLong(String text, long time) {
        updateStringInts(text, 236307, 855530);
    }

    public final void updateStringInts(String text, int first, int second) {
        updateDoubleOnly(421436.000);
    }

}
