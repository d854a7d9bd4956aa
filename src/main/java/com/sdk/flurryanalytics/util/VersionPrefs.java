/*
 * Static helpers that read or write one string in a named, app-private SharedPreferences file and
 * read the app's version code. A missing key reads as the empty string, and putString saves
 * through apply.
 */
package com.sdk.flurryanalytics.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionPrefs {

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
