/*
 * Static passthrough that writes a message to the Android error log under the given tag.
 */
package com.brarefen.common.utils;

import android.util.Log;

/**
 * Error log lines.
 */
public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
