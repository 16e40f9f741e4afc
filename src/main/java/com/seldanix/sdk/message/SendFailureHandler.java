/*
 * Records an upstream message that was not sent: it raises the send-failure counter in Stats and
 * logs a warning with the message id and the byte size of its JSON text.
 */
package com.seldanix.sdk.message;

import android.content.Context;

import com.seldanix.sdk.internal.log.LogData;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.internal.log.Stats;
import com.seldanix.sdk.util.Pack;

/**
 * Counts and logs upstream messages that could not be sent
 */
public final class SendFailureHandler {
    public static void handleFailure(Context context, Pack pack, String id) {
        Stats.increment(context, "$stats_send_failures");
        Logger.warning("Upstream Message not sent", new LogData("Message ID", id,
                "Size", String.valueOf(pack.toJson().toString().getBytes().length)));
    }
}
