// Stand-in for the XPece preference library: the plain preference, androidx's Preference with the support members.
package net.xpece.android.support.preference;

import android.content.Context;

public class Preference extends androidx.preference.Preference implements XpSupport.Owner {
    public Preference(Context context) {
        super(context);
    }
}
