// Stand-in for the XPece preference library: a preference whose dialog shows a SeekBar from min to
// max; the progress is stored as an int under its key.
package net.xpece.android.support.preference;

import android.content.Context;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class SeekBarDialogPreference extends XpDialogPreference {
    private int min, max = 100, progress;
    private SeekBar bar;

    public SeekBarDialogPreference(Context context) {
        super(context);
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMin() {
        return min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    /**
     * The progress is stored as given and is not clamped to min..max, unlike the library.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        persistInt(progress);
        notifyChanged();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setProgress(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue));
    }

    @Override
    protected void buildDialog(AlertDialog.Builder builder, DialogFragment dialog) {
        bar = new SeekBar(getContext());
        bar.setMax(max - min);
        bar.setProgress(progress - min);
        builder.setView(bar);
    }

    @Override
    protected void dialogClosed(boolean positiveResult) {
        int value = min + bar.getProgress();
        if (positiveResult && callChangeListener(value))
            setProgress(value);
    }
}
