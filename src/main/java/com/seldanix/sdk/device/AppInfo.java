/*
 * Classifies the device as TV, tablet or phone from its current resource configuration.
 */
package com.seldanix.sdk.device;

import android.content.Context;
import android.content.res.Configuration;

public final class AppInfo {
    private final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    /**
     * Phone, tablet or tv, from the configuration
     */
    public DeviceType getDeviceType() {
        Configuration configuration = context.getResources().getConfiguration();
        if ((configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV;
        }
        // Smallest width of 600dp or more is a tablet: 600 gives TABLET, 599 gives PHONE; the TV
        // check comes first.
        return configuration.smallestScreenWidthDp >= 600 ? DeviceType.TABLET : DeviceType.PHONE;
    }
}
