/*
 * Gives the device's Android ID, the SDK app key from the manifest meta-data, and the kind of the
 * active network.
 */
package com.seldanix.sdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.seldanix.sdk.SeldaNix;

import java.util.Locale;

/**
 * The device's id, the app key and the network kind
 */
public final class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAppKey() {
        return SeldaNix.getSetting(context, SeldaNix.APP_KEY);
    }

    /**
     * The active network's kind: wifi, mobile or none
     */
    public static String getConnectionInfo(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not connected, gives none; otherwise the type name lower-cased
        // with Locale.ROOT, e.g. WIFI to wifi, so the device locale cannot change the letters.
        return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase(Locale.ROOT);
    }
}
