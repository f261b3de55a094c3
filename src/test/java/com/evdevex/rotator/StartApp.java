/*
 * main runs Launch through JUnitCore and exits according to its result. Launch resolves the
 * manifest's launcher activity by name, so this class needs no compile-time reference to it. It
 * starts that activity through setup() and prints whether it reached resumed.
 */
package com.evdevex.rotator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android does: the manifest's launcher activity, created and
 * resumed. Run outside the test run (see README).
 */
public class StartApp {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launch.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws ClassNotFoundException {
            // Sends the log to standard output, so the MainActivity and mono messages are printed.
            ShadowLog.stream = System.out;
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println(activity.getClass().getName() + (activity.isResumed() ? " created and resumed" : " not resumed"));
        }
    }
}
