/*
 * Tests FlurryHelper under Robolectric, with FlurryAgent's logEvent overloads shadowed by
 * FlurryEvents. FlurryEvents records each call as a string instead of sending it, and
 * instrumentedPackages lets Robolectric shadow that library class. One test checks that
 * checkVersionChanged answers true once per new version code. The other checks that events carry
 * the device's ANDROID_ID and reach FlurryAgent in call order.
 */
package com.d.flurryanalytics.events;

import android.content.Context;
import android.provider.Settings;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlurryHelperTest.FlurryEvents.class, instrumentedPackages = "com.flurry.android")
public class FlurryHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps what reaches FlurryAgent. */
    @Implements(FlurryAgent.class)
    public static class FlurryEvents {
        /**
         * Static because the shadowed methods are static.
         */
        static final List<String> logged = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> params, boolean timed) {
            logged.add(name + " " + params + " " + timed);
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name) {
            logged.add(name);
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }
    }

    @Test
    public void versionChangeIsReportedOnce() {
        FlurryHelper helper = FlurryHelper.getInstance();
        assertTrue(helper.checkVersionChanged(context));
        assertFalse(helper.checkVersionChanged(context));

        // Raises the version code the package manager reports, so the next check sees a new
        // version.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;

        assertTrue(helper.checkVersionChanged(context));
        assertFalse(helper.checkVersionChanged(context));
    }

    @Test
    public void eventsReachFlurryWithAndroidId() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Map<String, String> params = new HashMap<>();

        FlurryHelper.getInstance().logEventWithParams(context, "level_up", params);
        FlurryHelper.getInstance().logEvent("start");

        // The helper writes android_id into the caller's own map, the one passed in.
        assertEquals("a1b2", params.get("android_id"));
        // The true at the end of the first line shows that logEventWithParams logs a timed event.
        assertEquals(Arrays.asList("level_up {android_id=a1b2} true", "start"), FlurryEvents.logged);
    }
}
