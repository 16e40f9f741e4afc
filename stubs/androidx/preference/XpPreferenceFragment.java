// Stand-in for the XPece preference library: its preference fragment, androidx's
// PreferenceFragmentCompat that also shows the dialogs of the library's own dialog preferences and
// has the support members applied to each row it binds.
package androidx.preference;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import net.xpece.android.support.preference.XpDialogPreference;
import net.xpece.android.support.preference.XpSupport;

public abstract class XpPreferenceFragment extends PreferenceFragmentCompat {
    private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";

    public abstract void onCreatePreferences2(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences2(savedInstanceState, rootKey);
    }

    @Override
    protected RecyclerView.Adapter onCreateAdapter(PreferenceScreen preferenceScreen) {
        return new PreferenceGroupAdapter(preferenceScreen) {
            @Override
            public void onBindViewHolder(PreferenceViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (getItem(position) instanceof XpSupport.Owner)
                    ((XpSupport.Owner) getItem(position)).xpSupport().onBindViewHolder(holder);
            }
        };
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (!(preference instanceof XpDialogPreference)) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        if (getParentFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null)
            return;
        XpDialogPreference.Fragment dialog = XpDialogPreference.Fragment.newInstance(preference.getKey());
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), DIALOG_FRAGMENT_TAG);
    }
}
