/*
 * Checks DisplayUtils on a Robolectric display of 360x640 dp at xhdpi, where a density of 2 makes
 * the screen 720x1280 pixels and turns 10 dp into 20 px.
 */
package account.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    /**
     * A plain Application stands in for the app's own application class, so none of the app's
     * startup code runs.
     */
    @Test
    @Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
    public void screenSizeAndDpFollowTheDisplay() {
        Context context = RuntimeEnvironment.getApplication();
        assertArrayEquals(new int[] {720, 1280}, DisplayUtils.getScreenSize(context));
        assertEquals(20, DisplayUtils.dpToPx(context, 10));
    }
}
