package com.seldanix.sdk;

/**
 * Holds the SDK's hidden strings: get hands its argument back.
 */
public final class Constants {
    /**
     * Hands back value unchanged, so callers get exactly the string they pass.
     */
    public static String get(String value) {
        return value;
    }
}
