/*
 * Sends a stored upstream Pack again through UpstreamSender when run, e.g. by TaskManager on its
 * background thread; any failure is logged, and nothing here schedules it again.
 */
package com.seldanix.sdk.task.tasks;

import android.content.Context;

import com.seldanix.sdk.SeldaNixException;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.sender.UpstreamSender;
import com.seldanix.sdk.util.InvalidPackException;
import com.seldanix.sdk.util.Pack;

import java.io.IOException;

/**
 * Sends an upstream message again
 */
public final class UpstreamSendTask implements Runnable {
    private final Context context;
    private final Pack pack;

    /**
     * This Context and Pack signature is what TaskManager.schedule looks up by reflection.
     */
    public UpstreamSendTask(Context context, Pack pack) {
        this.context = context;
        this.pack = pack;
    }

    @Override
    public void run() {
        try {
            new UpstreamSender(context).sendMessage(pack);
        } catch (IOException | InvalidPackException | SeldaNixException e) {
            Logger.error("Resending Upstream Message failed - " + e.getLocalizedMessage());
        }
    }
}
