/*
 * Persists and reads a string set for a Preference through SharedPreferencesCompat. A write is
 * skipped when the stored set already equals the new one. Edits go through the preference
 * manager's editor and are applied only when the manager says it should commit.
 */
package androidx.preference;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Set;

import net.xpece.android.support.preference.SharedPreferencesCompat;

@RestrictTo(RestrictTo.Scope.GROUP_ID)
public final class XpPreferenceCompat {

	public static boolean persistStringSet(Preference p, Set<String> values) {
		if (p.shouldPersist()) {
			// A null default means a key with nothing stored never equals the new set, so it is
			// written.
			if (!values.equals(getPersistedStringSet(p, null))) {
				final SharedPreferences.Editor editor = p.getPreferenceManager().getEditor();
				SharedPreferencesCompat.putStringSet(editor, p.getKey(), values);
				tryCommit(p, editor);
			}

			// Returns true whenever persistence is enabled, even if nothing was written.
			return true;
		} else {
			return false;
		}
	}


	public static Set<String> getPersistedStringSet(Preference p, Set<String> defaultReturnValue) {
		return p.shouldPersist() ? SharedPreferencesCompat.getStringSet(p.getSharedPreferences(), p.getKey(), defaultReturnValue) : defaultReturnValue;
	}

	private static void tryCommit(Preference p, @NonNull SharedPreferences.Editor editor) {
		if (p.getPreferenceManager().shouldCommit()) {
			androidx.core.content.SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
		}
	}
}
