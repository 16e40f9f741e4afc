// Stand-in for the XPece preference library: string sets in SharedPreferences.
package net.xpece.android.support.preference;

import android.content.SharedPreferences;

import java.util.Set;

public final class SharedPreferencesCompat {
    private SharedPreferencesCompat() {
    }

    public static void putStringSet(SharedPreferences.Editor editor, String key, Set<String> values) {
        editor.putStringSet(key, values);
    }

    public static Set<String> getStringSet(SharedPreferences prefs, String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }
}
