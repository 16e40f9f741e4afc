package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.Preference;

/**
 * Wraps a plain Preference, a row with a title and summary that stores nothing, so it can be used
 * from B4A code as "SimplePreference".
 */
@BA.ShortName("SimplePreference")
@BA.ActivityObject
public class SimplePreferenceWrapper extends PreferenceWrapper<Preference> {
    @Override
    @BA.Hide
    public void innerInitialize(BA ba, Context context, String Key, String eventName, boolean keepOldObject) {
        // A new Preference is built only when no object is kept. The super call passes true so
        // this instance is not replaced.
        if (!keepOldObject)
            setObject(new Preference(context));
        super.innerInitialize(ba, context, Key, eventName, true);
    }

    @Override
    public void setIcon(Drawable Icon) {
        // Goes through the support icon, the one that the tint and padding switches below name.
        getObject().setSupportIcon(Icon);
    }

    @Override
    public Drawable getIcon() {
        return getObject().getSupportIcon();
    }

    /**
     * The Boolean is unboxed on the way in, so a null passed from B4A throws.
     */
    public void setIconTintEnabled(Boolean Enabled) {
        getObject().setSupportIconTintEnabled(Enabled);
    }

    public void setIconPaddingEnabled(Boolean Enabled) {
        getObject().setSupportIconPaddingEnabled(Enabled);
    }

    /**
     * The colours apply to this row only. Another preference bound into the same row view gets its
     * own colours back.
     */
    public void setTitleTextColor(int Color) {
        getObject().setTitleTextColor(Color);
    }

    public void setSummaryTextColor(int Color) {
        getObject().setSummaryTextColor(Color);
    }
}
