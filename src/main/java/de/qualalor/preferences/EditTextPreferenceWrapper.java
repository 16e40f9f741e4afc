/*
 * Wraps a text-entry preference for B4A code: the stored string, the row icon and colors, and the
 * dialog's icon, message, title and button texts. innerInitialize creates or keeps the preference
 * and initializes the base class. When the app defines a handler named eventName plus
 * _edittextcreated, it also registers a listener that forwards the dialog's EditText to that
 * handler. All other members pass one call straight through to the preference.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import net.xpece.android.support.preference.EditTextPreference;

@BA.ShortName("EditTextPreference")
@BA.ActivityObject
public class EditTextPreferenceWrapper extends PreferenceWrapper<EditTextPreference> {
    @Override
    @BA.Hide
    public void innerInitialize(final BA ba, Context context, final String Key, final String eventName, boolean keepOldObject) {
        // Reuses the object already set when keepOldObject is true. The base call gets true in
        // both cases.
        if (!keepOldObject)
            setObject(new EditTextPreference(context));
        super.innerInitialize(ba, context, Key, eventName, true);
        // The listener is attached only if the handler sub exists, so without it no callback is
        // installed. ba and eventName are final because the anonymous listener captures them.
        if (ba.subExists(eventName + "_edittextcreated")) {
            getObject().setOnEditTextCreatedListener(new EditTextPreference.OnEditTextCreatedListener() {
                @Override
                public void onEditTextCreated(EditText edit) {
                    // The EditText is wrapped in an EditTextWrapper before the event is raised, so
                    // the handler receives a B4A EditText. The sender is the preference, as in
                    // the other wrappers' events.
                    ba.raiseEvent(getObject(), eventName + "_edittextcreated", ViewWrapper.ConvertToWrapper(new EditTextWrapper(), edit));
                }
            });
        }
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
    /**
     * getText reads the preference's current text, which can differ from what was set here once
     * the user edits it in the dialog.
     */
    public void setText(String Text) {
        getObject().setText(Text);
    }
    public String getText() {
        return getObject().getText();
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
