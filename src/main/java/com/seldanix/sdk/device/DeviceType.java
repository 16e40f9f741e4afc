/*
 * The device kinds that AppInfo.getDeviceType chooses between.
 */
package com.seldanix.sdk.device;

public enum DeviceType {
    PHONE, TABLET, TV
}
