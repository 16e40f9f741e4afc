/*
 * Counts named events in the SDK's SharedPreferences; a counter absent so far starts at 0, so its
 * first increment stores 1.
 */
package com.seldanix.sdk.internal.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldanix.sdk.internal.db.KeyStore;

/**
 * Counters kept in the SDK's SharedPreferences
 */
public final class Stats {
    public static void increment(Context context, String name) {
        SharedPreferences preferences = KeyStore.preferences(context);
        preferences.edit().putInt(name, preferences.getInt(name, 0) + 1).apply();
    }
}
