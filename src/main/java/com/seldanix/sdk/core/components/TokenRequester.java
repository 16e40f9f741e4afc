/*
 * Requests an FCM token from the SDK's own FirebaseApp and, once it arrives, stores it with its
 * instance id and marks the token state 1 in the KeyStore.
 */
package com.seldanix.sdk.core.components;

import android.content.Context;

import com.seldanix.sdk.InstanceIdManager;
import com.seldanix.sdk.SeldaNix;
import com.seldanix.sdk.SeldaNixException;
import com.seldanix.sdk.internal.db.KeyStore;
import com.seldanix.sdk.internal.log.Logger;

/**
 * Asks FirebaseMessaging for a token and keeps the one that comes
 */
public final class TokenRequester {
    private final Context context;

    public TokenRequester(Context context) {
        this.context = context;
    }

    public void request() {
        Logger.info("Requesting FCM token");
        try {
            // getToken answers later and the listener runs only on success; missing Firebase
            // settings end in the log instead.
            SeldaNix.getFirebaseMessaging(context, InstanceIdManager.getInstance(context))
                    .getToken().addOnSuccessListener(token -> {
                        // Runs on the main thread once the token arrives, after request has
                        // returned.
                        KeyStore store = KeyStore.getInstance(context);
                        store.putString(InstanceIdManager.TOKEN, token);
                        // An FCM token starts with the instance id, up to its colon.
                        store.putString(InstanceIdManager.INSTANCE_ID, token.split(":")[0]);
                        InstanceIdManager.setTokenState(context, 1);
                    });
        } catch (SeldaNixException e) {
            Logger.error("Token request failed - " + e.getLocalizedMessage());
        }
    }
}
