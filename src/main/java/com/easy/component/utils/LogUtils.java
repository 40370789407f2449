/*
 * Error-level logging only, passed straight to Log.e under the caller's tag.
 */
package com.easy.component.utils;

import android.util.Log;

public class LogUtils {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
