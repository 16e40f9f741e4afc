// Stand-in for the XPece preference library: the base of its own dialog preferences (Color,
// Ringtone, SeekBarDialog), over androidx's DialogPreference, and the dialog that shows them.
package net.xpece.android.support.preference;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

public abstract class XpDialogPreference extends DialogPreference implements XpSupport.DialogOwner {
    public XpDialogPreference(Context context) {
        super(context);
    }

    /** Fills the dialog; a preference that stores on a pick dismisses the dialog itself. */
    protected abstract void buildDialog(AlertDialog.Builder builder, DialogFragment dialog);

    protected void dialogClosed(boolean positiveResult) {
    }

    /** The dialog of an XpDialogPreference, shown by XpPreferenceFragment. */
    public static class Fragment extends PreferenceDialogFragmentCompat {
        public static Fragment newInstance(String key) {
            Fragment fragment = new Fragment();
            Bundle args = new Bundle(1);
            args.putString(ARG_KEY, key);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
            super.onPrepareDialogBuilder(builder);
            ((XpDialogPreference) getPreference()).buildDialog(builder, this);
        }

        @Override
        public void onDialogClosed(boolean positiveResult) {
            ((XpDialogPreference) getPreference()).dialogClosed(positiveResult);
        }
    }
}
