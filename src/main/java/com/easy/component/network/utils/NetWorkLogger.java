/*
 * Four static wrappers pass the tag and message straight to android.util.Log at verbose, debug,
 * info and error levels, with no filtering or formatting.
 */
package com.easy.component.network.utils;

import android.util.Log;

/**
 * Log lines of the network layer.
 */
public class NetWorkLogger {

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
