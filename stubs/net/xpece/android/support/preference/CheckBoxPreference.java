// Stand-in for the XPece preference library: the check box preference, androidx's CheckBoxPreference with the support members.
package net.xpece.android.support.preference;

import android.content.Context;

public class CheckBoxPreference extends androidx.preference.CheckBoxPreference implements XpSupport.Owner {
    public CheckBoxPreference(Context context) {
        super(context);
    }
}
