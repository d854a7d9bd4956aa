/*
 * Thin wrappers over android.util.Log that write every message under one fixed tag; logException
 * logs the exception's text along with its stack trace.
 */
package com.privaza.gp.april;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdSdk";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
