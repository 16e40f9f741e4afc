/*
 * Wraps a list preference for B4A code. It covers display texts paired with stored values, the
 * selected value, how the choices are presented (menu mode and simple-menu width), the row icon
 * and colors, and the dialog texts. innerInitialize creates or keeps the preference and calls the
 * base class. setEntries turns a B4A Map into the two parallel string arrays the preference uses,
 * and the other members forward one call each.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import net.xpece.android.support.preference.ListPreference;

@BA.ShortName("ListPreference")
@BA.ActivityObject
public class ListPreferenceWrapper extends PreferenceWrapper<ListPreference> {
    /**
     * Use default Android dialog menu mode.
     *
     * @see #setMenuMode(int)
     */
    public static final int MENU_MODE_DIALOG = 0;
    /**
     * Use single choice list.
     */
    public static final int MENU_MODE_SIMPLE_DIALOG = 1;
    /**
     * Use simple menu.
     */
    public static final int MENU_MODE_SIMPLE_MENU = 2;
    /**
     * Use adaptive popup window list.
     */
    public static final int MENU_MODE_SIMPLE_ADAPTIVE = 3;

    @Override
    @BA.Hide
    public void innerInitialize(BA ba, Context context, String Key, String eventName, boolean keepOldObject) {
        // Reuses the object already set when keepOldObject is true. The base call gets true either
        // way, because an object now exists.
        if (!keepOldObject)
            setObject(new ListPreference(context));
        super.innerInitialize(ba, context, Key, eventName, true);
    }

    /**
     * Map keys become the shown entries and Map values become the stored entry values. For
     * example, a Map of "Small" -> 1 and "Large" -> 2 gives entries {"Small","Large"} and values
     * {"1","2"}. An empty Map yields two empty arrays.
     */
    public void setEntries(Map Entries) {
        String values[] = new String[Entries.getSize()];
        String keys[] = new String[Entries.getSize()];
        // One index walks both arrays, so the key and value at Map position i stay paired in the
        // same order.
        for (int i=0; i<values.length; i++) {
            // String.valueOf turns a null key or value into the text "null".
            values[i] = String.valueOf(Entries.GetValueAt(i));
            keys[i] = String.valueOf(Entries.GetKeyAt(i));
        }
        getObject().setEntries(keys);
        getObject().setEntryValues(values);
    }
    public void setValue(String Value) {
        // The value corresponds to the entry values, which are the Map values given to setEntries,
        // not the display keys.
        getObject().setValue(Value);
    }
    public String getValue() {
        return getObject().getValue();
    }
    /**
     * Mode is expected to be one of the MENU_MODE_ constants above, 0 to 3. The int is passed
     * through without any check.
     */
    public void setMenuMode(int Mode) {
        getObject().setMenuMode(Mode);
    }
    public int getMenuMode() {
        return getObject().getMenuMode();
    }
    public void setSimpleMenuPreferredWidthUnit(float Unit) {
        getObject().setSimpleMenuPreferredWidthUnit(Unit);
    }
    public float getSimpleMenuPreferredWidthUnit() {
        return getObject().getSimpleMenuPreferredWidthUnit();
    }
    @Override
    public void setIcon(Drawable Icon) {
        // Goes through the support icon property, so getIcon reads back this value.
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
    public void setDialogIcon(Drawable Icon) {
        getObject().setSupportDialogIcon(Icon);
    }
    public Drawable getDialogIcon() {
        return getObject().getSupportDialogIcon();
    }
    public void setDialogMessage(CharSequence Message) {
        getObject().setDialogMessage(Message);
    }
    public CharSequence getDialogMessage() {
        return getObject().getDialogMessage();
    }
    public void setDialogTitle(CharSequence Title) {
        getObject().setDialogTitle(Title);
    }
    public CharSequence getDialogTitle() {
        return getObject().getDialogTitle();
    }
    public void setPositiveButtonText(CharSequence Text) {
        getObject().setPositiveButtonText(Text);
    }
    public CharSequence getPositiveButtonText() {
        return getObject().getPositiveButtonText();
    }
    public void setNegativeButtonText(CharSequence Text) {
        getObject().setNegativeButtonText(Text);
    }
    public CharSequence getNegativeButtonText() {
        return getObject().getNegativeButtonText();
    }
    public void setDialogIconTintEnabled(Boolean Enable) {
        getObject().setSupportDialogIconTintEnabled(Enable);
    }
}
