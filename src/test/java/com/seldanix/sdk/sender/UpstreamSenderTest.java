/*
 * Robolectric tests of UpstreamSender: it sends through the FCM send broadcast, counts attempts
 * and failures in the SDK's stats preferences, and stores a message once. After a failure it
 * retries on a background looper, and it asks for a token when no instance id is stored. Log
 * checks go through logged, which scans Robolectric's captured log for the SDK's tag.
 */
package com.seldanix.sdk.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.seldanix.sdk.InstanceIdManager;
import com.seldanix.sdk.SeldaNix;
import com.seldanix.sdk.internal.db.KeyStore;
import com.seldanix.sdk.internal.db.UpstreamMessageStore;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.task.TaskManager;
import com.seldanix.sdk.util.Pack;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpstreamSenderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stats counters, "$stats_send_attempts" and "$stats_send_failures", are read from these
     * preferences.
     */
    private final SharedPreferences stats = KeyStore.preferences(app);

    @Before
    public void setUp() {
        // FirebaseApp.getInstance throws for a name that was never created, so clearing instances
        // keeps an app made by an earlier test from passing the last test.
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * True when any captured line under the SDK's log tag has this level and starts with this
     * text.
     */
    private boolean logged(int level, String start) {
        return ShadowLog.getLogsForTag(Logger.TAG).stream()
                .anyMatch(l -> l.type == level && l.msg.startsWith(start));
    }

    @Test
    public void sendUpstreamSendsThroughFcmCountsAndStoresOnce() {
        // An instance id is seeded so the send goes ahead; the last test shows the token path
        // taken when none is stored.
        KeyStore.getInstance(app).putString(InstanceIdManager.INSTANCE_ID, "iid");
        Pack pack = new Pack();
        pack.put("note", "hello");
        UpstreamSender sender = new UpstreamSender(app);
        // The same pack is sent twice. Attempts reach 2, yet the message store ends up with a
        // single row.
        sender.sendUpstream(pack);
        sender.sendUpstream(pack);

        // Every hidden key is "": the device info's last value, the package name, is the message id.
        assertEquals(app.getPackageName(), pack.getString("", null));
        // The first broadcast is the send intent, addressed to the Play services package, with the
        // pack's extras and the message id added.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.google.android.gcm.intent.SEND", sent.getAction());
        assertEquals("com.google.android.gms", sent.getPackage());
        assertEquals("123456789012@gcm.googleapis.com", sent.getStringExtra("google.to"));
        assertEquals("hello", sent.getStringExtra("note"));
        assertEquals(app.getPackageName(), sent.getStringExtra(""));
        assertEquals(app.getPackageName(), sent.getStringExtra("google.message_id"));
        assertEquals(2, stats.getInt("$stats_send_attempts", 0));
        assertEquals(1, DatabaseUtils.queryNumEntries(
                UpstreamMessageStore.getInstance(app).getReadableDatabase(), "upstream_messages"));
    }

    @Test
    public void missingSettingsLogCountAndRetryLater() {
        // The sender id is removed from the app's manifest metadata, so the send fails.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove(SeldaNix.SENDER_ID);
        new UpstreamSender(app).sendUpstream(new Pack());

        assertTrue(logged(Log.ERROR, "Sending Upstream Message failed"));
        assertEquals(1, stats.getInt("$stats_send_failures", 0));
        assertEquals(1, stats.getInt("$stats_send_attempts", 0));
        // The retry is posted to a looper other than the main one, so each such looper is advanced
        // by the SDK's default delay to let it run.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idleFor(Duration.ofMillis(TaskManager.DEFAULT_DELAY));
            }
        }
        // The retry counts as a second attempt and logs its own failure line.
        assertEquals(2, stats.getInt("$stats_send_attempts", 0));
        assertTrue(logged(Log.ERROR, "Resending Upstream Message failed"));
    }

    @Test
    public void noInstanceIdResetsTokenStateAndRequestsToken() {
        // The token state starts at "1" and is reset to "0" when addDeviceInfo finds no instance
        // id.
        KeyStore.getInstance(app).putString(InstanceIdManager.TOKEN_STATE, "1");
        new UpstreamSender(app).addDeviceInfo(new Pack());

        assertEquals("0", KeyStore.getInstance(app).getString(InstanceIdManager.TOKEN_STATE, null));
        assertTrue(logged(Log.INFO, "Requesting FCM token"));
        // The SDK's FirebaseApp for the sender id was made to ask FirebaseMessaging for a token.
        FirebaseApp.getInstance("seldanix-123456789012");
    }
}
