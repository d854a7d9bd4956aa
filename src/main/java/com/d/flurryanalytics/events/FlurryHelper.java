/*
 * Wraps analytics event logging and a version-change check. checkVersionChanged compares the app's
 * version code with the value stored through VersionPrefs under a fixed file and key. It saves the
 * current code whenever the two differ. logEventWithParams adds the device's Android ID to the
 * caller's map before logging a timed event.
 */
package com.d.flurryanalytics.events;

import android.content.Context;
import android.provider.Settings;

import com.flurry.android.FlurryAgent;
import com.sdk.flurryanalytics.util.VersionPrefs;

import java.util.Map;

public class FlurryHelper {

    /**
     * Lazily created shared instance. The helper keeps no fields of its own, so callers all see
     * the same behaviour.
     */
    private static FlurryHelper instance = null;

    private FlurryHelper() {
    }

    public static FlurryHelper getInstance() {
        if (instance == null)
            instance = new FlurryHelper();

        return instance;
    }

    // Stores the current version and reports whether it differs from the saved one
    public boolean checkVersionChanged( Context context ) {
        boolean versionChanged = false;
        try {
            String savedVersion = VersionPrefs.getString(context, "game_version_file", "game_version_key");
            // A missing or empty saved value, as on first run, counts as a change and stores the
            // current version code.
            if (savedVersion == null || "".equals(savedVersion)) {
                VersionPrefs.putString(context, "game_version_file", "game_version_key", String.valueOf(VersionPrefs.getVersionCode(context)));
                versionChanged = true;
                return versionChanged;
            }
            String currentVersion = String.valueOf(VersionPrefs.getVersionCode(context));
            // Versions compare as strings. For example, saved "3" with current code 4 stores "4"
            // and returns true, while equal values return false without writing.
            if (!currentVersion.equals(savedVersion)) {
                VersionPrefs.putString(context, "game_version_file", "game_version_key", currentVersion);

                versionChanged = true;
                return versionChanged;
            }
        } catch (Exception e) {
            // Any failure reading or writing the prefs ends in false.
            e.printStackTrace();
        }
        return versionChanged;
    }

    public void logEventWithParams(Context context, String eventName, Map<String, String> params) {
        // Writes into the caller's map, so the map must be mutable, and it keeps the android_id
        // entry afterwards.
        params.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            // The third argument true logs this as a timed event.
            FlurryAgent.logEvent(eventName, params, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void logEvent(String eventname) {
        try {
            FlurryAgent.logEvent(eventname);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
