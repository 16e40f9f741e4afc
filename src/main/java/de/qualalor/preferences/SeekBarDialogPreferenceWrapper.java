package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.SeekBarDialogPreference;

/**
 * Wraps the XPece SeekBarDialogPreference, which shows its seek bar inside a dialog. Icon calls
 * use the support-library variants.
 */
@BA.ShortName("SeekBarDialogPreference")
@BA.ActivityObject
public class SeekBarDialogPreferenceWrapper extends PreferenceWrapper<SeekBarDialogPreference> {

    @BA.Hide
    @Override
    public void innerInitialize(final BA ba, Context context, String Key, String EventName, boolean keepOldObject) {
        // A new SeekBarDialogPreference is created unless one is already held. The base call
        // passes true so it is not created twice.
        if (keepOldObject == false) setObject(new SeekBarDialogPreference(context));
        super.innerInitialize(ba, context, Key, EventName, true);
    }

    /** Minimum value for the SeekBar. */
    public void setMin(int Min) {
        // Min and Max are passed through unchanged to the underlying preference.
        getObject().setMin(Min);
    }

    /** Minimum value for the SeekBar. */
    public int getMin() {
        return getObject().getMin();
    }

    /** Maximum value for the SeekBar. */
    public void setMax(int Max) {
        getObject().setMax(Max);
    }

    /** Maximum value for the SeekBar. */
    public int getMax() {
        return getObject().getMax();
    }

    /** Set the progress of the SeekBar. */
    public void setProgress(int Progress) {
        // Progress is passed through unchanged to the underlying preference.
        getObject().setProgress(Progress);
    }

    /** Returns the progress of the SeekBar. */
    public int getProgress() {
        return getObject().getProgress();
    }

    /** Set the icon for the presentation state. */
    @Override
    public void setIcon(Drawable Icon) {
        // The support icon is used so that the tint and padding setters below affect it.
        getObject().setSupportIcon(Icon);
    }

    /** Returns the icon this Preference presents when not in dialog/expanded state. */
    @Override
    public Drawable getIcon() {
        return getObject().getSupportIcon();
    }

    /** Adjust tint on this Pref's icon? */
    public void setIconTintEnabled(Boolean Enable) {
        getObject().setSupportIconTintEnabled(Enable);
    }

    /** Reserve space for icon? */
    public void setIconPaddingEnabled(Boolean Enabled) {
        getObject().setSupportIconPaddingEnabled(Enabled);
    }

    /** Sets the text color for the title TextView. */
    public void setTitleTextColor(int Color) {
        getObject().setTitleTextColor(Color);
    }

    /** Sets the text color for the summary TextView. */
    public void setSummaryTextColor(int Color) {
        getObject().setSummaryTextColor(Color);
    }

    /** Sets the icon drawable that will be shown in the dialog. */
    public void setDialogIcon(Drawable Icon) {
        // This icon appears inside the dialog, separate from the row icon set with setIcon.
        getObject().setSupportDialogIcon(Icon);
    }

    /** Returns the icon drawable that will be shown in the dialog. */
    public Drawable getDialogIcon() {
        return getObject().getSupportDialogIcon();
    }

    /** Sets the text that will be shown in the dialog. */
    public void setDialogMessage(CharSequence Message) {
        getObject().setDialogMessage(Message);
    }

    /** Returns the text that will be shown in the dialog. */
    public CharSequence getDialogMessage() {
        return getObject().getDialogMessage();
    }

    /** Sets the title of the dialog. */
    public void setDialogTitle(CharSequence Title) {
        getObject().setDialogTitle(Title);
    }

    /** Returns the title of the dialog */
    public CharSequence getDialogTitle() {
        return getObject().getDialogTitle();
    }

    /** Sets the text of the positive button of the dialog. */
    public void setPositiveButtonText(CharSequence Text) {
        getObject().setPositiveButtonText(Text);
    }

    /** Returns the text of the positive button of the dialog */
    public CharSequence getPositiveButtonText() {
        return getObject().getPositiveButtonText();
    }

    /** Sets the text of the negative button of the dialog. */
    public void setNegativeButtonText(CharSequence Text) {
        getObject().setNegativeButtonText(Text);
    }

    /** Returns the text of the negative button of the dialog. */
    public CharSequence getNegativeButtonText() {
        return getObject().getNegativeButtonText();
    }

    /** Adjust tint on this Pref's dialog icon? */
    public void setDialogIconTintEnabled(Boolean Enable) {
        getObject().setSupportDialogIconTintEnabled(Enable);
    }


}
