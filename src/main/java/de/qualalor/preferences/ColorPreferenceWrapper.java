/*
 * Wraps a color-picker preference for B4A code, exposing its selected color, the swatch palette,
 * the grid layout and the dialog texts. innerInitialize creates the preference or keeps one
 * already set, then defers to the base class. Each remaining member forwards one call to the
 * preference, so a getter reads back what the matching setter passed in. Color values and color
 * names are held as two separate arrays, set by separate calls.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.ColorPreference;

@BA.ShortName("ColorPreference")
@BA.ActivityObject
public class ColorPreferenceWrapper extends PreferenceWrapper<ColorPreference> {
    @Override
    @BA.Hide
    public void innerInitialize(BA ba, Context context, String Key, String eventName, boolean keepOldObject) {
        // If keepOldObject is true, nothing is created here. The base call gets true either way,
        // because an object now exists.
        if (!keepOldObject)
            setObject(new ColorPreference(context));
        super.innerInitialize(ba, context, Key, eventName, true);
    }
    @Override
    public void setIcon(Drawable Icon) {
        // Uses the support icon property, the same one the tint and padding switches below act on.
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

    /**
     * Color is a packed ARGB int, for example 0xFFFF0000 for opaque red.
     */
    public void setColor(int Color) {
        getObject().setColor(Color);
    }
    public int getColor() {
        return getObject().getColor();
    }
    /**
     * Colors and the names given to setColorNames are set independently. Nothing in this wrapper
     * checks that the two arrays have the same length.
     */
    public void setColorValues(int[] Colors) {
        getObject().setColorValues(Colors);
    }
    public int[] getColorValues() {
        return getObject().getColorValues();
    }
    public void setColorNames(CharSequence[] Names) {
        getObject().setColorNames(Names);
    }
    public CharSequence[] getColorNames() {
        return getObject().getColorNames();
    }
    public void setColumnCount(int Count) {
        getObject().setColumnCount(Count);
    }
    public int getColumnCount() {
        return getObject().getColumnCount();
    }
    public void setSwatchSize(int Size) {
        getObject().setSwatchSize(Size);
    }
    public int getSwatchSize() {
        return getObject().getSwatchSize();
    }
    /**
     * Returns whatever name the preference reports for the given color int, unchanged.
     */
    public CharSequence GetNameForColor(int Color) {
        return getObject().getNameForColor(Color);
    }
    /**
     * The dialog icon is a separate property from the row icon set through setIcon.
     */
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
