package com.seldanix.sdk.message.upstream;

import com.seldanix.sdk.util.Pack;

/**
 * Reads an UpstreamMessage back from its Pack
 */
public abstract class MessageFactory {
    /**
     * Each subclass reads one message kind back from its Pack.
     */
    public abstract UpstreamMessage fromBundle(Pack pack);

    /**
     * Fills the base fields; an UpstreamMessage's only one, its type, is given by its class
     */
    protected void populate(UpstreamMessage message, Pack pack) {
    }
}
