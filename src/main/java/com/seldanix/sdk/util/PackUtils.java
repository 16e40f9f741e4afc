/*
 * Turns a Pack into a string map for an FCM message, refusing any value that is not a string,
 * number or nested Pack.
 */
package com.seldanix.sdk.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PackUtils {
    /**
     * The Pack as strings for a RemoteMessage; a nested Pack gives its JSON text
     */
    public static Map<String, String> toMap(Pack pack) throws InvalidPackException {
        Map<String, String> map = new HashMap<>();
        JSONObject json = pack.toJson();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            // A Boolean or JSONArray throws; a number such as 3 becomes "3", and a nested Pack
            // becomes its JSON text.
            if (!(value instanceof String || value instanceof Number || value instanceof JSONObject)) {
                throw new InvalidPackException("Value of " + key + " is no string: " + value);
            }
            map.put(key, value.toString());
        }
        return map;
    }
}
