/*
 * Wraps an androidx Preference for B4A, giving it a key, a default value and optional change and
 * click events. Subclasses override innerInitialize to create their concrete preference on the
 * given context and then call this version with keepOldObject true; this version never creates an
 * object itself. Initialize takes the context from the PreferenceView's fragment, so that fragment
 * must already be created. The remaining members pass straight through to the wrapped preference.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.preference.Preference;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("Preference")
@BA.ActivityObject
public class PreferenceWrapper<T extends Preference> extends AbsObjectWrapper<T> {
    /**
     * Set by innerInitialize; the listeners below capture the parameter rather than this field.
     */
    protected BA ba;


    /** Initialize a new Preference with associated EventName and default value */
    public void Initialize(BA ba, PreferenceViewWrapper PreferenceView, String EventName, String Key, Object DefaultValue)  {
        // The default is set after innerInitialize because the subclass creates the wrapped object
        // there.
        innerInitialize(ba, PreferenceView.pf.getPreferenceManager().getContext(), Key, EventName.toLowerCase(BA.cul), false);
        getObject().setDefaultValue(DefaultValue);
    }

    /** Initialize a new Preference with an existing context */
    @BA.Hide
    public void InitializeWithContext(BA ba, Context context, String EventName, String Key, Object DefaultValue) {
        // Same as Initialize for callers that have a context but no PreferenceView.
        innerInitialize(ba, context, Key, EventName.toLowerCase(BA.cul), false);
        getObject().setDefaultValue(DefaultValue);
    }

    @BA.Hide
    public void innerInitialize(final BA ba, Context context, String Key, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        getObject().setKey(Key);

        // A listener is attached only if the matching sub exists when this runs; with event name
        // pref, a sub named pref_preferencechanged must already exist, and one that appears later
        // is never called.
        if (ba.subExists(eventName + "_preferencechanged")) {
            getObject().setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The sender is the raw preference and the first argument is a new generic
                    // wrapper around it, whatever subclass built it; returning true accepts
                    // newValue so it is stored.
                    ba.raiseEvent(preference, eventName + "_preferencechanged", ConvertToWrapper(new PreferenceWrapper<>(), preference), newValue);
                    return true;
                }
            });
        }

        if (ba.subExists(eventName + "_preferenceclicked")) {
            getObject().setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ba.raiseEvent(preference, eventName + "_preferenceclicked", ConvertToWrapper(new PreferenceWrapper<>(), preference));
                    // Returning false marks the click as not handled, so the preference still
                    // performs its own click action, such as opening its dialog.
                    return false;
                }
            });
        }
    }

    public void setTitle(String Title) {
        getObject().setTitle(Title);
    }

    public String getTitle() {
        return (String)getObject().getTitle();
    }

    public void setSummary(String Summary) {
        getObject().setSummary(Summary);
    }

    public String getSummary() {
        return (String)getObject().getSummary();
    }

    public void setKey(String Key) {
        getObject().setKey(Key);
    }

    public String getKey() {
        return getObject().getKey();
    }

    public void setDependency(String DependsOn) {
        // DependsOn is the key of another preference whose state enables or disables this one.
        getObject().setDependency(DependsOn);
    }

    public String getDependency() {
        return getObject().getDependency();
    }

    public void setIcon(Drawable Icon) {
        getObject().setIcon(Icon);
    }

    public Drawable getIcon() {
        return getObject().getIcon();
    }

    public void setIntent(Intent Intent) {
        getObject().setIntent(Intent);
    }

    public Intent getIntent() {
        return getObject().getIntent();
    }

    public void setOrder(int Order) {
        // Lower values sort earlier among the preferences in the same group.
        getObject().setOrder(Order);
    }

    public int getOrder() {
        return getObject().getOrder();
    }

    public void setEnabled(Boolean Enabled) {
        getObject().setEnabled(Enabled);
    }

    public Boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setVisible(Boolean Visible) {
        getObject().setVisible(Visible);
    }

    public Boolean getVisible() {
        return getObject().isVisible();
    }

    public void setPersistent(Boolean Persistent) {
        // Decides whether value changes are written to the shared preferences under the key.
        getObject().setPersistent(Persistent);
    }

    public Boolean getPersistent() {
        return getObject().isPersistent();
    }

    public void setSelectable(Boolean Selectable) {
        getObject().setSelectable(Selectable);
    }

    public Boolean getSelectable() {
        return getObject().isSelectable();
    }

    public void setDefaultValue(Object Value) {
        // The value is only stored on the preference; it takes effect when the preference is
        // attached and nothing is saved for its key yet.
        getObject().setDefaultValue(Value);
    }

}
