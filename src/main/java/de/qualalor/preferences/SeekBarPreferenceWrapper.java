package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

import net.xpece.android.support.preference.SeekBarPreference;

/**
 * Wraps the XPece SeekBarPreference, which shows its seek bar inline in the list row. It adds a
 * "_progresschanged" event.
 */
@BA.ShortName("SeekBarPreference")
@BA.ActivityObject
public class SeekBarPreferenceWrapper extends PreferenceWrapper<SeekBarPreference> {

    @BA.Hide
    @Override
    public void innerInitialize(final BA ba, Context context, String Key, final String eventName, boolean keepOldObject) {
        // The object must exist before super.innerInitialize sets its key and before the seek bar
        // listener is attached below.
        if (keepOldObject == false) setObject(new SeekBarPreference(context));
        super.innerInitialize(ba, context, Key, eventName, true);

        // This listener is attached always, unlike the base listeners. Whether the event sub
        // exists is checked on every change, so a sub added later is still called.
        getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (ba.subExists(eventName + "_progresschanged")) {
                    // Sends the raw progress and whether the user caused the change. Changes made
                    // from code arrive with fromUser false.
                    ba.raiseEvent(getObject(), eventName + "_progresschanged", progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not used
            }
        });
    }

    /** Minimum value for the SeekBar. */
    public void setMin(int Min) {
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

    /** Sets the increment of the SeekBar. */
    public void setSeekBarIncrement(int Increment) {
        // The increment is passed through unchanged to the underlying preference.
        getObject().setSeekBarIncrement(Increment);
    }

    /** Returns the increment of the SeekBar. */
    public int getSeekBarIncrement() {
        return getObject().getSeekBarIncrement();
    }

    /** Sets the value of the SeekBar. */
    public void setValue(int Value) {
        // setValue works on the preference's stored value, while the listener above reports the
        // live seek bar progress.
        getObject().setValue(Value);
    }

    /** Returns the value of the SeekBar. */
    public int getValue() {
        return getObject().getValue();
    }

    /** Sets whether the SeekBar should respond to the left/right keys. */
    public void setAdjustable(boolean Adjustable) {
        getObject().setAdjustable(Adjustable);
    }

    /** Returns whether the SeekBar should respond to the left/right keys. */
    public boolean getAdjustable() {
        return getObject().isAdjustable();
    }

    /** Sets the info text of the SeekBar. */
    public void setInfo(CharSequence Info) {
        getObject().setInfo(Info);
    }

    /** Returns the info text of the SeekBar. */
    public CharSequence getInfo() {
        return getObject().getInfo();
    }

    /** Sets whether the current SeekBar value is to be shown to the user. */
    public void setShowValue(boolean Show) {
        getObject().setShowSeekBarValue(Show);
    }

    /** Returns whether the current SeekBar value is to be shown to the user. */
    public boolean getShowValue() {
        return getObject().isShowSeekBarValue();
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
}
