package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.RingtonePreference;

/**
 * Wraps the XPece RingtonePreference. The icon and dialog accessors go to its support-library
 * variants.
 */
@BA.ShortName("RingTonePreference")
@BA.ActivityObject
public class RingTonePreferenceWrapper extends PreferenceWrapper<RingtonePreference>  {

    /**
     * These type values are bit flags and can be combined with Or.
     */
    public static final int RINGTONE_TYPE_RINGTONE = RingtoneManager.TYPE_RINGTONE;
    public static final int RINGTONE_TYPE_NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;
    public static final int RINGTONE_TYPE_ALARM = RingtoneManager.TYPE_ALARM;
    /**
     * 7 is the sum of the three flags: RINGTONE (1) + NOTIFICATION (2) + ALARM (4).
     */
    public static final int RINGTONE_TYPE_ALL = RingtoneManager.TYPE_ALL;

    @BA.Hide
    @Override
    public void innerInitialize(final BA ba, Context context, String Key, String EventName, boolean keepOldObject) {
        // A new RingtonePreference is created unless the caller already supplied one. Passing true
        // to the base class prevents it from being replaced again. The same pattern is used in
        // every subclass.
        if (keepOldObject == false) setObject(new RingtonePreference(context));
        super.innerInitialize(ba, context, Key, EventName, true);
    }

    /** Set the type of ringtone */
    public void setRingToneType(int Type) {
        getObject().setRingtoneType(Type);
    }

    /** Get the type of ringtone */
    public int getRingToneType() {
        return getObject().getRingtoneType();
    }

    /** Should the list have a item titled Default? */
    public void setShowDefault(Boolean ShowDefault) {
        getObject().setShowDefault(ShowDefault);
    }

    /** Has the list an item titled Default? */
    public boolean getShowDefault() {
        return getObject().getShowDefault();
    }

    /** Should the list have a item titled Silent? */
    public void setShowSilent(boolean ShowSilent) {
        getObject().setShowSilent(ShowSilent);
    }

    /** Has the list an item titled Silent? */
    public boolean getShowSilent() {
        return getObject().getShowSilent();
    }

    /** Set the icon for the presentation state. */
    @Override
    public void setIcon(Drawable Icon) {
        // Overridden to use the support icon, so tinting and padding through setIconTintEnabled
        // and setIconPaddingEnabled apply to it.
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
        getObject().setSupportDialogIcon(Icon);
    }

    /** Returns the icon drawable that will be shown in the dialog */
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

    /** Returns the title of the dialog. */
    public CharSequence getDialogTitle() {
        return getObject().getDialogTitle();
    }

    /** Sets the text of the positive button of the dialog. */
    public void setPositiveButtonText(CharSequence Text) {
        getObject().setPositiveButtonText(Text);
    }

    /** Returns the text of the positive button of the dialog. */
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
