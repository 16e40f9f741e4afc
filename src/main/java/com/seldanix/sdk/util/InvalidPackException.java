package com.seldanix.sdk.util;

/**
 * Thrown where a Pack holds a value that cannot be sent
 */
public class InvalidPackException extends Exception {
    /**
     * Checked; PackUtils.toMap raises it for a value that is not a string, a number or a nested
     * Pack.
     */
    public InvalidPackException(String message) {
        super(message);
    }
}
