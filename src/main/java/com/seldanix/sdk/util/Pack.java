/*
 * Wraps one org.json JSONObject: put stores a nested Pack as its JSONObject, so toJson yields
 * nested JSON, and the getters fall back to defaults for missing keys.
 */
package com.seldanix.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * String keys to strings, ints and nested Packs, kept in org.json
 */
public class Pack {
    private final JSONObject json = new JSONObject();

    public final void put(String key, Object value) {
        try {
            // org.json rejects values such as NaN with JSONException, rethrown here as
            // IllegalArgumentException; a null value removes the key.
            json.put(key, value instanceof Pack ? ((Pack) value).json : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final void putInt(String key, int value) {
        put(key, value);
    }

    public final String getString(String key, String defaultValue) {
        return json.has(key) ? json.optString(key) : defaultValue;
    }

    public final int getInt(String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public final List<Object> values() {
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            values.add(json.opt(keys.next()));
        }
        return values;
    }

    public final JSONObject toJson() {
        // The live object, not a copy: changes to it change the Pack.
        return json;
    }
}
