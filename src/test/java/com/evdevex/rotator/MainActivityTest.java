/*
 * Drives the launcher activity MainActivity under Robolectric. There the ManagedMainActivity
 * shadow handles its native callbacks and logs each one under the tag MainActivity. lastLog reads
 * the newest of those entries, so each test checks which callback arrived and with what arguments.
 */
package com.evdevex.rotator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.List;

import md525df5f794e18308f81469e19b1457df2.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Throws an index error if nothing has been logged under the tag yet.
     */
    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launcherCreatesThroughTheManagedPeer() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create through resume; a fresh launch has no saved state, so onCreate logs
        // a null bundle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.isResumed());
        assertEquals("OnCreate(null)", lastLog());
    }

    @Test
    public void activityResultReachesTheManagedPeer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(request, 7);
        Intent data = new Intent("picked");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        // Activity.RESULT_OK is -1, and the Intent appears through its toString.
        assertEquals("OnActivityResult(7, -1, " + data + ")", lastLog());
    }

    @Test
    public void gcBridgeKeepsAndDropsReferences() throws Exception {
        // Built without setup, so onCreate never runs here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.monodroidClearReferences();
        Object peer = new Object();
        activity.monodroidAddReference(peer);
        Field refList = MainActivity.class.getDeclaredField("refList");
        refList.setAccessible(true);
        // Lists compare by elements, so the private list equals List.of(peer) whatever its own
        // class.
        assertEquals(List.of(peer), refList.get(activity));
        activity.monodroidClearReferences();
        assertTrue(((List<?>) refList.get(activity)).isEmpty());
    }
}
