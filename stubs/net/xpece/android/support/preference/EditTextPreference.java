// Stand-in for the XPece preference library: the edit text preference, androidx's
// EditTextPreference with the support members and the listener for the dialog's EditText.
package net.xpece.android.support.preference;

import android.content.Context;
import android.widget.EditText;

public class EditTextPreference extends androidx.preference.EditTextPreference implements XpSupport.DialogOwner {
    public interface OnEditTextCreatedListener {
        void onEditTextCreated(EditText edit);
    }

    public EditTextPreference(Context context) {
        super(context);
    }

    /** The listener gets the dialog's EditText when the dialog makes it. */
    public void setOnEditTextCreatedListener(OnEditTextCreatedListener listener) {
        setOnBindEditTextListener(listener::onEditTextCreated);
    }
}
