// Stand-in for the XPece preference library: the switch preference, androidx's SwitchPreferenceCompat with the support members.
package net.xpece.android.support.preference;

import android.content.Context;

public class SwitchPreference extends androidx.preference.SwitchPreferenceCompat implements XpSupport.Owner {
    public SwitchPreference(Context context) {
        super(context);
    }
}
