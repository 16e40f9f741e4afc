package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.SwitchPreference;

/**
 * Wraps the XPece SwitchPreference. Icon calls use the support-library variants.
 */
@BA.ShortName("SwitchPreference")
@BA.ActivityObject
public class SwitchPreferenceWrapper extends PreferenceWrapper<SwitchPreference> {

    @BA.Hide
    @Override
    public void innerInitialize(final BA ba, Context context, String Key, String EventName, boolean keepOldObject) {
        // A new SwitchPreference is created unless one is already held. The base call passes true
        // so it is not replaced.
        if (keepOldObject == false) setObject(new SwitchPreference(context));
        super.innerInitialize(ba, context, Key, EventName, true);
    }

    /** Set the icon for the presentation state. */
    @Override
    public void setIcon(Drawable Icon) {
        getObject().setSupportIcon(Icon);
    }

    /** Returns the icon this Preference presents when not in dialog/expanded state. */
    @Override
    public Drawable getIcon() {
        return getObject().getSupportIcon();
    }

    /** Sets the text color for the title TextView. */
    public void setTitleTextColor(int Color) {
        getObject().setTitleTextColor(Color);
    }

    /** Sets the text color for the summary TextView. */
    public void setSummaryTextColor(int Color) {
        getObject().setSummaryTextColor(Color);
    }

    /** Adjust tint on this Pref's icon? */
    public void setIconTintEnabled(Boolean Enabled) {
        getObject().setSupportIconTintEnabled(Enabled);
    }

    /** Reserve space for icon? */
    public void setIconPaddingEnabled(Boolean Enabled) {
        getObject().setSupportIconPaddingEnabled(Enabled);
    }

    /** Sets the state of the switch. */
    public void setChecked(boolean Checked) {
        getObject().setChecked(Checked);
    }

    /** Returns the state of the switch. */
    public Boolean getChecked() {
        // Returns a boxed Boolean, in keeping with the other boolean getters of the base wrapper.
        return getObject().isChecked();
    }

    /** Sets the summary to be shown when checked. */
    public void setSummaryOnText(String Text) {
        // The summary set here is shown only while the switch is checked. setSummaryOffText covers
        // the unchecked state.
        getObject().setSummaryOn(Text);
    }

    /** Returns the summary to be shown when checked. */
    public CharSequence getSummaryOnText() {
        return getObject().getSummaryOn();
    }

    /** Sets the summary to be shown when unchecked. */
    public void setSummaryOffText(String Text) {
        getObject().setSummaryOff(Text);
    }

    /** Returns the summary to be shown when unchecked. */
    public CharSequence getSummaryOffText() {
        return getObject().getSummaryOff();
    }

    /** Sets the switch state in which dependents are disabled. */
    public void setDisableDependentsState(boolean State) {
        // When the switch is in this state, preferences that name its key through setDependency
        // are disabled.
        getObject().setDisableDependentsState(State);
    }

    /** Returns the switch state in which dependents are disabled. */
    public boolean getDisableDependentsState() {
        return getObject().getDisableDependentsState();
    }

}
