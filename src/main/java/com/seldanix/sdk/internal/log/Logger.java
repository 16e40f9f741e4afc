/*
 * Sends the SDK's messages to android.util.Log under the tag SeldaNix, at error, warning, info or
 * debug level.
 */
package com.seldanix.sdk.internal.log;

import android.util.Log;

/**
 * Writes the SDK's log lines to android.util.Log, each with its data
 */
public final class Logger {
    public static final String TAG = "SeldaNix";

    public static void error(String message, Object... data) {
        Log.e(TAG, text(message, data));
    }

    public static void warning(String message, Object... data) {
        Log.w(TAG, text(message, data));
    }

    public static void info(String message, Object... data) {
        Log.i(TAG, text(message, data));
    }

    public static void debug(String message, Object... data) {
        Log.d(TAG, text(message, data));
    }

    private static String text(String message, Object[] data) {
        StringBuilder text = new StringBuilder(message);
        for (Object item : data) {
            // Each data item follows in brackets: info("Sent", "a", 3) logs Sent [a] [3], and a
            // null item shows as [null].
            text.append(" [").append(item).append(']');
        }
        return text.toString();
    }
}
