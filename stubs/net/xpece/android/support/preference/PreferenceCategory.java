// Stand-in for the XPece preference library: the preference category, androidx's PreferenceCategory with the support members.
package net.xpece.android.support.preference;

import android.content.Context;

public class PreferenceCategory extends androidx.preference.PreferenceCategory implements XpSupport.Owner {
    public PreferenceCategory(Context context) {
        super(context);
    }
}
