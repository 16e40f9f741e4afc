/*
 * Gathers the default locale and the display's width and height in pixels and density in dpi into
 * a new Pack on each collect call.
 */
package com.seldanix.sdk.core.components;

import android.content.Context;
import android.util.DisplayMetrics;

import com.seldanix.sdk.util.Pack;

import java.util.Locale;

/**
 * Collects the device's current facts that Android gives directly
 */
public final class DataCollector {
    private final Context context;

    public DataCollector(Context context) {
        this.context = context;
    }

    public Pack collect() {
        Pack pack = new Pack();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The JVM default locale as text, e.g. en_US.
        pack.put("locale", Locale.getDefault().toString());
        pack.putInt("screen_width", metrics.widthPixels);
        pack.putInt("screen_height", metrics.heightPixels);
        pack.putInt("screen_density", metrics.densityDpi);
        return pack;
    }
}
