/*
 * Wraps a checkbox preference for B4A code. innerInitialize builds the preference unless an
 * existing one is kept, then hands off to the base class. Every other member forwards one call to
 * that object. The checked state picks which of the two summary texts is shown, and together with
 * the dependents flag it decides when dependent preferences are disabled.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.CheckBoxPreference;

@BA.ShortName("CheckBoxPreference")
@BA.ActivityObject
public class CheckBoxPreferenceWrapper extends PreferenceWrapper<CheckBoxPreference> {
    @Override
    @BA.Hide
    public void innerInitialize(BA ba, Context context, String Key, String eventName, boolean keepOldObject) {
        // When keepOldObject is true, the object already set is reused. The base call then always
        // receives true, because an object is in place either way.
        if (!keepOldObject)
            setObject(new CheckBoxPreference(context));
        super.innerInitialize(ba, context, Key, eventName, true);
    }

    @Override
    public void setIcon(Drawable Icon) {
        // Goes through the support icon property, so getIcon returns what this setter stored.
        getObject().setSupportIcon(Icon);
    }

    @Override
    public Drawable getIcon() {
        return getObject().getSupportIcon();
    }

    public void setTitleTextColor(int Color) {
        getObject().setTitleTextColor(Color);
    }

    public void setSummaryTextColor(int Color) {
        getObject().setSummaryTextColor(Color);
    }

    public void setIconTintEnabled(Boolean Enabled) {
        getObject().setSupportIconTintEnabled(Enabled);
    }

    public void setIconPaddingEnabled(Boolean Enabled) {
        getObject().setSupportIconPaddingEnabled(Enabled);
    }

    public void setChecked(boolean Checked) {
        getObject().setChecked(Checked);
    }

    /**
     * The primitive result of isChecked is autoboxed into a Boolean here.
     */
    public Boolean getChecked() {
        return getObject().isChecked();
    }

    public void setSummaryOnText(String Text) {
        getObject().setSummaryOn(Text);
    }

    public CharSequence getSummaryOnText() {
        return getObject().getSummaryOn();
    }

    public void setSummaryOffText(String Text) {
        getObject().setSummaryOff(Text);
    }

    public CharSequence getSummaryOffText() {
        return getObject().getSummaryOff();
    }

    public void setDisableDependentsState(boolean State) {
        getObject().setDisableDependentsState(State);
    }

    public boolean getDisableDependentsState() {
        return getObject().getDisableDependentsState();
    }
}
