/*
 * A single shared instance classifies the runtime from one system-feature check and three build
 * properties, returning "arc", "emulator" or "" in that order of precedence.
 */
package account.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Tells which emulator the app runs on, for the requests' "simulatorVersion": "" on a device.
 */
public class SimulatorVersionHelper {
    private static final SimulatorVersionHelper CURRENT = new SimulatorVersionHelper();

    public static SimulatorVersionHelper current() {
        return CURRENT;
    }

    public String versionFor(Context context) {
        // This check runs first, so a device that also matches the build tests still reports
        // "arc".
        if (context.getPackageManager().hasSystemFeature("org.chromium.arc")) {
            return "arc";
        }
        // Any single match is enough; for example, a HARDWARE of "ranchu" gives "emulator"
        // whatever FINGERPRINT holds.
        if (Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk")) {
            return "emulator";
        }
        return "";
    }
}
