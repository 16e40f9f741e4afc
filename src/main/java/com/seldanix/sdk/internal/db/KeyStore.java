/*
 * Keeps the SDK's string values in one private SharedPreferences file, reached through a single
 * instance per application context; Stats shares the same file through preferences.
 */
package com.seldanix.sdk.internal.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values kept over its SharedPreferences
 */
public final class KeyStore {
    private static KeyStore instance;
    private final Context context;

    private KeyStore(Context context) {
        this.context = context;
    }

    public static synchronized KeyStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new KeyStore(context.getApplicationContext());
        }
        return instance;
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("seldanix_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a following getString already sees the new
        // value.
        preferences(context).edit().putString(key, value).apply();
    }
}
