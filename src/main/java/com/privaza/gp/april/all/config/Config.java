package com.privaza.gp.april.all.config;

import android.content.Context;

import com.privaza.gp.april.Logger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The game's settings: key=value lines of the asset cha.chg.
 */
public class Config {
    /**
     * Static and shared by every channel in the process.
     */
    private static final Properties settings = new Properties();

    // Loaded once per process, like the channels that read it.
    public static void load(Context context) {
        // A non-empty table counts as already loaded. An asset with no keys is read again on every
        // call.
        if (!settings.isEmpty()) {
            return;
        }
        try {
            // A missing or unreadable asset leaves the table empty, so getString gives the
            // caller's defaults.
            InputStream in = context.getAssets().open("cha.chg");
            settings.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception e) {
            Logger.warn("cha.chg: " + e);
        }
    }

    public static String getString(String key, String defaultValue) {
        return settings.getProperty(key, defaultValue);
    }
}
