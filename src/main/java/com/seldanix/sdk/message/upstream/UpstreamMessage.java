package com.seldanix.sdk.message.upstream;

import com.seldanix.sdk.util.Pack;

/**
 * A message sent upstream; its Pack holds its type
 */
public abstract class UpstreamMessage {
    public enum Type {
        REGISTER, REFACTORED_UPSTREAM
    }

    public abstract Type getType();

    public Pack toBundle() {
        Pack pack = new Pack();
        // Holds the enum's name, e.g. "REGISTER"; subclasses can add their fields to the returned
        // Pack.
        pack.put("type", getType().toString());
        return pack;
    }
}
