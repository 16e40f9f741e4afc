/*
 * Platforms the SDK can name; Android is the only one.
 */
package com.seldanix.sdk.device;

public enum PlatformType {
    ANDROID
}
