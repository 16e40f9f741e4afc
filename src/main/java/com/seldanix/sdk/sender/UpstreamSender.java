/*
 * Sends upstream Pack messages through Firebase Cloud Messaging and keeps a local copy of each one
 * sent. sendUpstream wraps sendMessage. If that throws, it passes the pack to SendFailureHandler
 * and schedules an UpstreamSendTask to retry it. sendMessage counts the attempt, adds device
 * details through addDeviceInfo and turns the pack into a map. It then sends the map to the
 * sender-ID address with the pack's id as the message id, and finally stores the pack in
 * UpstreamMessageStore unless that id is already there.
 */
package com.seldanix.sdk.sender;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.seldanix.sdk.Constants;
import com.seldanix.sdk.InstanceIdManager;
import com.seldanix.sdk.SeldaNix;
import com.seldanix.sdk.SeldaNixException;
import com.seldanix.sdk.core.components.DataCollector;
import com.seldanix.sdk.core.components.TokenRequester;
import com.seldanix.sdk.device.DeviceInfo;
import com.seldanix.sdk.internal.db.UpstreamMessageStore;
import com.seldanix.sdk.internal.log.LogData;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.internal.log.Stats;
import com.seldanix.sdk.message.SendFailureHandler;
import com.seldanix.sdk.message.upstream.UpstreamMessage;
import com.seldanix.sdk.task.TaskManager;
import com.seldanix.sdk.task.tasks.UpstreamSendTask;
import com.seldanix.sdk.util.InvalidPackException;
import com.seldanix.sdk.util.Pack;
import com.seldanix.sdk.util.PackUtils;

import java.io.IOException;
import java.util.Map;

/**
 * Sends upstream message to SeldaNix
 */
public final class UpstreamSender {
    public Context context;

    /**
     * Created lazily on the first addDeviceInfo call and then reused for every later call on this
     * instance.
     */
    private DataCollector dataCollector;

    public UpstreamSender(Context context) {
        this.context = context;
    }

    public final void sendUpstream(Pack pack) {
        // The id is read before sending so the failure path can log it and pass it on.
        String id = pack.getString(Constants.get(""), null);
        try {
            sendMessage(pack);
        } catch (IOException
                | InvalidPackException | SeldaNixException e) {
            Logger.error(
                    "Sending Upstream Message failed in UpstreamSender.sendMessage() - "
                            + e.getLocalizedMessage(),
                    new LogData("Message ID", id, "Message Type",
                            "Refactored Upstream Message"));
            // The retried pack may already carry the fields added by addDeviceInfo, because they
            // are written into the same object before the send.
            SendFailureHandler.handleFailure(context, pack, id);
            TaskManager.getInstance(context).schedule(UpstreamSendTask.class, pack, null);
        }
    }

    /**
     * Sends an upstream message
     *
     */
    public final void sendMessage(Pack pack)
            throws    InvalidPackException, IOException,
            SeldaNixException {
        // The attempt is counted before anything can fail, so failed sends are counted too.
        Stats.increment(context, "$stats_send_attempts");
        addDeviceInfo(pack);
        // The map is built after addDeviceInfo, so the device fields are part of the data actually
        // sent.
        Map map = PackUtils.toMap(pack);
        String id = pack.getString(Constants.get(""), null);
        Logger.info("Sending Upstream Message",
                new LogData("Message ID", id, "Message Type",
                        UpstreamMessage.Type.REFACTORED_UPSTREAM.toString(),
                        "Data",
                        map.toString(), "Size", String
                        .valueOf(pack.toJson().toString().getBytes().length)));
        InstanceIdManager instanceIdManager = InstanceIdManager.getInstance(context);
        // The destination is the sender ID followed by "@gcm.googleapis.com", the address form
        // Firebase uses for upstream messages.
        SeldaNix.getFirebaseMessaging(context, instanceIdManager)
                .send(new RemoteMessage.Builder(
                        instanceIdManager.getSenderId()
                                + "@gcm.googleapis.com")
                        .setMessageId(id).setData(map).build());
        // The store is written only after send returns without throwing. The contains check stops
        // a resent id, for example from a retry, from being saved twice.
        UpstreamMessageStore store = UpstreamMessageStore.getInstance(context);
        store.open();
        if (!store.contains(id)) {
            store.save(pack, id);
            Logger.debug("Sent Upstream Message stored in DB",
                    new LogData("Message ID", id, "Message Type ",
                            "refactored upstream", "Size",
                            String.valueOf(pack.toJson().toString().getBytes().length)));
        }
    }

    public final void addDeviceInfo(Pack pack) {
        // With no instance id, the token state is reset to 0 and a new token request starts. The
        // lookup below runs once request() has returned.
        if (InstanceIdManager.getInstance(context).getInstanceId() == null) {
            Logger.error("InstanceId is null, resetting token state to 0.");
            InstanceIdManager.setTokenState(context, 0);
            new TokenRequester(context).request();
        }
        DeviceInfo deviceInfo = new DeviceInfo(context);
        pack.put(Constants.get(""),
                InstanceIdManager.getInstance(context).getInstanceId());
        pack.put(Constants.get(""), deviceInfo.getDeviceId());
        // The timestamp is the current epoch time in milliseconds, stored as a string.
        pack.put(Constants.get(""), String.valueOf(System.currentTimeMillis()));
        if (dataCollector == null) {
            dataCollector = new DataCollector(context);
        }
        Pack collected = dataCollector.collect();
        // Collected data is nested into the pack only when it has at least one value.
        if (collected.values().size() > 0) {
            pack.put(Constants.get(""), collected);
        }
        // Any failure while reading connection info is ignored, and the pack goes out without that
        // entry.
        try {
            String connectionInfo = DeviceInfo.getConnectionInfo(context);
            pack.put(Constants.get(""), connectionInfo);
        } catch (Exception e) {
        }
        pack.put(Constants.get(""), "");
        pack.put(Constants.get(""), InstanceIdManager.getInstance(context).context.getPackageName());
    }

}
