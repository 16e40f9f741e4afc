// Stand-in for the XPece preference library: a preference whose dialog lists Default, Silent and the
// ringtones of its type; the picked ringtone's URI is stored as a string (Silent: empty).
package net.xpece.android.support.preference;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RingtonePreference extends XpDialogPreference {
    private int ringtoneType = RingtoneManager.TYPE_RINGTONE;
    private boolean showDefault = true, showSilent = true;
    private String value;

    public RingtonePreference(Context context) {
        super(context);
    }

    public void setRingtoneType(int ringtoneType) {
        this.ringtoneType = ringtoneType;
    }

    public int getRingtoneType() {
        return ringtoneType;
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }

    public boolean getShowDefault() {
        return showDefault;
    }

    public void setShowSilent(boolean showSilent) {
        this.showSilent = showSilent;
    }

    public boolean getShowSilent() {
        return showSilent;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        value = getPersistedString((String) defaultValue);
    }

    @Override
    protected void buildDialog(AlertDialog.Builder builder, DialogFragment dialog) {
        List<CharSequence> titles = new ArrayList<>();
        List<String> uris = new ArrayList<>();
        if (showDefault) {
            titles.add("Default");
            uris.add(String.valueOf(RingtoneManager.getDefaultUri(ringtoneType)));
        }
        if (showSilent) {
            titles.add("Silent");
            uris.add("");
        }
        RingtoneManager manager = new RingtoneManager(getContext());
        manager.setType(ringtoneType);
        Cursor cursor = manager.getCursor();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
            uris.add(manager.getRingtoneUri(cursor.getPosition()).toString());
        }
        cursor.close();
        // A tap stores the ringtone at once and closes the dialog, with no preview played, unlike
        // the library's picker, which plays each ringtone as it is tapped.
        builder.setSingleChoiceItems(titles.toArray(new CharSequence[0]), uris.indexOf(value), (d, which) -> {
            String picked = uris.get(which);
            if (callChangeListener(picked)) {
                value = picked;
                persistString(picked);
            }
            dialog.dismiss();
        });
        builder.setPositiveButton(null, null);
    }
}
