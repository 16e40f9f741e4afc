/*
 * Wraps a preference category for B4A code: a container that holds other preferences and can
 * itself be nested. Each Add factory builds a new typed wrapper and initializes it with the
 * category's own context and the caller's event name, key and default. It then sets the title,
 * summary and type-specific fields, attaches the underlying preference to this category and
 * returns the wrapper so the caller can keep configuring it. The remaining members work on raw
 * child preferences: adding, looking up by key or index, counting and removing.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;

import androidx.preference.Preference;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.PreferenceCategory;

@BA.ShortName("PreferenceCategory")
@BA.ActivityObject
public class PreferenceCategoryWrapper extends PreferenceWrapper<PreferenceCategory> {
    @Override
    @BA.Hide
    public void innerInitialize(BA ba, Context context, String Key, String eventName, boolean keepOldObject) {
        // Reuses the object already set when keepOldObject is true. The base call gets true either
        // way, because an object now exists.
        if (!keepOldObject)
            setObject(new PreferenceCategory(context));
        super.innerInitialize(ba, context, Key, eventName, true);
    }
    /**
     * Returns the boolean from addPreference, which reports whether the child was added.
     */
    public boolean AddPreference(Preference Pref) {
        return getObject().addPreference(Pref);
    }

    /**
     * The child gets getObject().getContext(), so it shares the category's context. The Boolean
     * Default is passed on to InitializeWithContext, and both summary texts are set before the
     * child is attached.
     */
    public CheckBoxPreferenceWrapper AddCheckBoxPreference(BA ba, String EventName, String Key, String Title, String SummaryOn, String SummaryOff, Boolean Default) {
        CheckBoxPreferenceWrapper pref = new CheckBoxPreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setSummaryOn(SummaryOn);
        pref.getObject().setSummaryOff(SummaryOff);
        // The child is attached only after configuration, so its title and summaries are already
        // in place when it joins the category.
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Title is used for both the row and the picker dialog. Default is an int color. Colors and
     * Names are stored as given, with no length check.
     */
    public ColorPreferenceWrapper AddColorPreference(BA ba, String EventName, String Key, String Title, String Summary, int Default, int[] Colors, String[] Names) {
        ColorPreferenceWrapper pref = new ColorPreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setColorNames(Names);
        pref.getObject().setColorValues(Colors);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Title also becomes the dialog title, and the string Default is passed on to
     * InitializeWithContext.
     */
    public EditTextPreferenceWrapper AddEditTextPreference(BA ba, String EventName, String Key, String Title, String Summary, String Default) {
        EditTextPreferenceWrapper pref = new EditTextPreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Values become the stored entry values and Texts the display entries. This is the reverse of
     * ListPreferenceWrapper.setEntries, where Map keys become the texts. Menu mode is fixed to
     * MENU_MODE_DIALOG (0); setMenuMode on the returned wrapper can change it.
     */
    public ListPreferenceWrapper AddListPreference(BA ba, String EventName, String Key, String Title, String Summary, String Default, String[] Values, String[] Texts) {
        ListPreferenceWrapper pref = new ListPreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setEntryValues(Values);
        pref.getObject().setEntries(Texts);
        pref.getObject().setMenuMode(ListPreferenceWrapper.MENU_MODE_DIALOG);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * No default argument is taken; an empty string is passed in its place. The returned category
     * accepts its own Add calls, which nests groups.
     */
    public PreferenceCategoryWrapper AddCategory(BA ba, String EventName, String Key, String Title) {
        PreferenceCategoryWrapper pref = new PreferenceCategoryWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, "");
        pref.getObject().setTitle(Title);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * The ringtone type is set to RingtoneManager.TYPE_ALL, which covers ringtone, notification
     * and alarm sounds.
     */
    public RingTonePreferenceWrapper AddRingTonePreference(BA ba, String EventName, String Key, String Title, String Summary, String Default) {
        RingTonePreferenceWrapper pref = new RingTonePreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setRingtoneType(RingtoneManager.TYPE_ALL);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Min and Max are passed straight to the preference in that order. Nothing checks that Min is
     * below Max or that Default lies between them. Title also titles the dialog.
     */
    public SeekBarDialogPreferenceWrapper AddSeekBarDialogPreference(BA ba, String EventName, String Key, String Title, String Summary, int Default, int Min, int Max) {
        SeekBarDialogPreferenceWrapper pref = new SeekBarDialogPreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setMin(Min);
        pref.getObject().setMax(Max);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Same steps as AddSeekBarDialogPreference, except that no dialog title is set.
     */
    public SeekBarPreferenceWrapper AddSeekBarPreference(BA ba, String EventName, String Key, String Title, String Summary, int Default, int Min, int Max) {
        SeekBarPreferenceWrapper pref = new SeekBarPreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setMin(Min);
        pref.getObject().setMax(Max);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Only title and summary are set; the string Default is passed on to InitializeWithContext.
     */
    public SimplePreferenceWrapper AddSimplePreference(BA ba, String EventName, String Key, String Title, String Summary, String Default) {
        SimplePreferenceWrapper pref = new SimplePreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setSummary(Summary);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Same steps as AddCheckBoxPreference, with SummaryOn and SummaryOff as the texts for the two
     * states.
     */
    public SwitchPreferenceWrapper AddSwitchPreference(BA ba, String EventName, String Key, String Title, String SummaryOn, String SummaryOff, Boolean Default) {
        SwitchPreferenceWrapper pref = new SwitchPreferenceWrapper();
        pref.InitializeWithContext(ba, getObject().getContext(), EventName, Key, Default);
        pref.getObject().setTitle(Title);
        pref.getObject().setSummaryOn(SummaryOn);
        pref.getObject().setSummaryOff(SummaryOff);
        getObject().addPreference(pref.getObject());
        return pref;
    }

    /**
     * Returns the raw Preference, searching this category and nested groups, or null when no
     * preference has that key.
     */
    public Preference FindPreference(String Key) {
        return getObject().findPreference(Key);
    }
    /**
     * Index is zero-based over the direct children only.
     */
    public Preference GetPreference(int Index) {
        return getObject().getPreference(Index);
    }
    public int getPreferenceCount() {
        return getObject().getPreferenceCount();
    }
    /**
     * Detaches every direct child. Wrappers returned earlier by the Add methods still hold
     * references to the removed preferences.
     */
    public void RemoveAll() {
        getObject().removeAll();
    }
    public void RemovePreference(Preference Pref) {
        getObject().removePreference(Pref);
    }

    @Override
    public void setIcon(Drawable Icon) {
        // Goes through the support icon property, the same one the tint and padding switches below
        // act on.
        getObject().setSupportIcon(Icon);
    }
    @Override
    public Drawable getIcon() {
        return getObject().getSupportIcon();
    }

    public void setIconTintEnabled(Boolean Enable) {
        getObject().setSupportIconTintEnabled(Enable);
    }

    public void setIconPaddingEnabled(Boolean Enabled) {
        getObject().setSupportIconPaddingEnabled(Enabled);
    }

    public void setTitleTextColor(int Color) {
        getObject().setTitleTextColor(Color);
    }
    public void setSummaryTextColor(int Color) {
        getObject().setSummaryTextColor(Color);
    }
}
