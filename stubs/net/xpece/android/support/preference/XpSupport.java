// Stand-in for the XPece preference library: the one piece that does the support members' work
// (row icon with tint and padding, title and summary colours, dialog icon) for every preference.
package net.xpece.android.support.preference;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

public final class XpSupport {
    /** The support members of a preference, handed on to its XpSupport. */
    public interface Owner {
        default XpSupport xpSupport() {
            return ALL.computeIfAbsent((androidx.preference.Preference) this, p -> new XpSupport());
        }

        default void setSupportIcon(Drawable icon) {
            xpSupport().icon = icon;
            xpSupport().apply((androidx.preference.Preference) this);
        }

        default Drawable getSupportIcon() {
            return xpSupport().icon;
        }

        default void setSupportIconTintEnabled(boolean enabled) {
            xpSupport().iconTint = enabled;
            xpSupport().apply((androidx.preference.Preference) this);
        }

        default void setSupportIconPaddingEnabled(boolean enabled) {
            ((androidx.preference.Preference) this).setIconSpaceReserved(enabled);
        }

        default void setTitleTextColor(int color) {
            xpSupport().titleColor = color;
        }

        default void setSummaryTextColor(int color) {
            xpSupport().summaryColor = color;
        }
    }

    /** The support members of a dialog preference. */
    public interface DialogOwner extends Owner {
        default void setSupportDialogIcon(Drawable icon) {
            xpSupport().dialogIcon = icon;
            xpSupport().apply((androidx.preference.Preference) this);
        }

        default Drawable getSupportDialogIcon() {
            return xpSupport().dialogIcon;
        }

        default void setSupportDialogIconTintEnabled(boolean enabled) {
            xpSupport().dialogIconTint = enabled;
            xpSupport().apply((androidx.preference.Preference) this);
        }
    }

    /** Each preference's state, held weakly so that it goes with its preference. */
    private static final Map<androidx.preference.Preference, XpSupport> ALL = new WeakHashMap<>();

    private Drawable icon, dialogIcon;
    private boolean iconTint, dialogIconTint;
    private Integer titleColor, summaryColor;

    private void apply(androidx.preference.Preference preference) {
        preference.setIcon(tint(preference, icon, iconTint));
        if (preference instanceof DialogPreference)
            ((DialogPreference) preference).setDialogIcon(tint(preference, dialogIcon, dialogIconTint));
    }

    /** Tints the drawable with the theme's colorControlNormal, or clears its tint. */
    private static Drawable tint(androidx.preference.Preference preference, Drawable drawable, boolean enabled) {
        if (drawable == null)
            return null;
        ColorStateList color = null;
        if (enabled) {
            TypedArray a = preference.getContext().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorControlNormal});
            color = a.getColorStateList(0);
            a.recycle();
        }
        drawable.mutate().setTintList(color);
        return drawable;
    }

    /** Called by XpPreferenceFragment's adapter after androidx has bound the preference's row. */
    public void onBindViewHolder(PreferenceViewHolder holder) {
        if (titleColor != null)
            ((TextView) holder.findViewById(android.R.id.title)).setTextColor(titleColor);
        // androidx resets the title's colour on bind, not the summary's: the view's own is kept in its tag.
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (summary.getTag() == null)
            summary.setTag(summary.getTextColors());
        summary.setTextColor(summaryColor != null ? ColorStateList.valueOf(summaryColor) : (ColorStateList) summary.getTag());
    }
}
