/*
 * Reads the FCM token and instance id that TokenRequester stores in the KeyStore, and the sender
 * id from the manifest meta-data, through one instance per application context. The token and
 * instance id getters return null until a token has been stored.
 */
package com.seldanix.sdk;

import android.content.Context;

import com.seldanix.sdk.internal.db.KeyStore;

/**
 * The device's FCM token and instance id as kept in the KeyStore, and the sender id
 */
public final class InstanceIdManager {
    public static final String TOKEN = "token";
    public static final String INSTANCE_ID = "instance_id";
    public static final String TOKEN_STATE = "token_state";
    private static InstanceIdManager instance;

    public Context context;

    private InstanceIdManager(Context context) {
        this.context = context;
    }

    public static synchronized InstanceIdManager getInstance(Context context) {
        // A call with another application context replaces the instance, so reads go to that
        // application's preferences.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new InstanceIdManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getInstanceId() {
        return KeyStore.getInstance(context).getString(INSTANCE_ID, null);
    }

    public String getToken() {
        return KeyStore.getInstance(context).getString(TOKEN, null);
    }

    public String getSenderId() {
        return SeldaNix.getSetting(context, SeldaNix.SENDER_ID);
    }

    /**
     * Kept as text, since the KeyStore holds only strings; TokenRequester sets 1 once a token is
     * stored.
     */
    public static void setTokenState(Context context, int state) {
        KeyStore.getInstance(context).putString(TOKEN_STATE, String.valueOf(state));
    }
}
