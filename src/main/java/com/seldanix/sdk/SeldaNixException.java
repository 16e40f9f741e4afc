package com.seldanix.sdk;

/**
 * Thrown where the SDK cannot do its work, e.g. its settings are missing
 */
public class SeldaNixException extends Exception {
    /**
     * Checked, so callers such as TokenRequester must catch it or declare it.
     */
    public SeldaNixException(String message) {
        super(message);
    }
}
