/*
 * Reads the SDK's settings from the app's manifest meta-data and builds a FirebaseApp of its own
 * from them, named after the sender id so it stays apart from the app's default one.
 * getFirebaseMessaging needs all four of sender id, app id, API key and project id, and reuses the
 * FirebaseApp made by an earlier call with the same sender id.
 */
package com.seldanix.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The SDK's settings (the app's manifest meta-data) and its FirebaseApp
 */
public final class SeldaNix {
    public static final String APP_KEY = "com.seldanix.sdk.APP_KEY";
    public static final String SENDER_ID = "com.seldanix.sdk.SENDER_ID";
    public static final String FIREBASE_APP_ID = "com.seldanix.sdk.FIREBASE_APP_ID";
    public static final String FIREBASE_API_KEY = "com.seldanix.sdk.FIREBASE_API_KEY";
    public static final String FIREBASE_PROJECT_ID = "com.seldanix.sdk.FIREBASE_PROJECT_ID";

    /**
     * A setting from the app's manifest meta-data, or null
     */
    public static String getSetting(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An application with no meta-data at all gives null, like a missing key.
            Object value = metaData == null ? null : metaData.get(name);
            // Android parses a numeric meta-data value, such as a sender id, into a number, so
            // toString keeps it readable as text where Bundle.getString would give null.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The FirebaseMessaging of the FirebaseApp that the SDK initialises once for its sender id
     */
    public static synchronized FirebaseMessaging getFirebaseMessaging(Context context,
            InstanceIdManager instanceIdManager) throws SeldaNixException {
        String senderId = instanceIdManager.getSenderId();
        String appId = getSetting(context, FIREBASE_APP_ID);
        String apiKey = getSetting(context, FIREBASE_API_KEY);
        String projectId = getSetting(context, FIREBASE_PROJECT_ID);
        if (senderId == null || appId == null || apiKey == null || projectId == null) {
            throw new SeldaNixException("Firebase settings missing in the manifest meta-data");
        }
        // One FirebaseApp per sender id: getInstance throws IllegalStateException when no app has
        // that name, and only then is one initialised; the method's lock keeps two callers from
        // both initialising it.
        String name = "seldanix-" + senderId;
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance(name);
        } catch (IllegalStateException e) {
            app = FirebaseApp.initializeApp(context.getApplicationContext(), new FirebaseOptions.Builder()
                    .setGcmSenderId(senderId).setApplicationId(appId).setApiKey(apiKey)
                    .setProjectId(projectId).build(), name);
        }
        return app.get(FirebaseMessaging.class);
    }
}
