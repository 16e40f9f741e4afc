// Stand-in for the XPece preference library: the inline seek bar preference, androidx's
// SeekBarPreference with the support members, an info text and a listener of the bar's changes.
package net.xpece.android.support.preference;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.R;

public class SeekBarPreference extends androidx.preference.SeekBarPreference implements XpSupport.Owner {
    private SeekBar.OnSeekBarChangeListener listener;
    private CharSequence info;
    private boolean tracking;

    public SeekBarPreference(Context context) {
        super(context);
    }

    /** Takes a minimum above the current maximum, raising the maximum first (androidx clamps it). */
    @Override
    public void setMin(int min) {
        if (min > getMax())
            setMax(min);
        super.setMin(min);
    }

    /** Takes over the bar's listener from androidx: stores the value and labels it as it does, and tells the listener. */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView text = (TextView) holder.findViewById(R.id.seekbar_value);
        if (info != null) {
            text.setText(info);
            text.setVisibility(View.VISIBLE);
        }
        ((SeekBar) holder.findViewById(R.id.seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (info == null)
                    text.setText(String.valueOf(getMin() + progress));
                if (fromUser && !tracking)
                    store(bar);
                if (listener != null)
                    listener.onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
                if (listener != null)
                    listener.onStartTrackingTouch(bar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                store(bar);
                if (listener != null)
                    listener.onStopTrackingTouch(bar);
            }
        });
    }

    private void store(SeekBar bar) {
        int value = getMin() + bar.getProgress();
        if (value == getValue())
            return;
        if (callChangeListener(value))
            setValue(value);
        else
            bar.setProgress(getValue() - getMin());
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setInfo(CharSequence info) {
        this.info = info;
        notifyChanged();
    }

    public CharSequence getInfo() {
        return info;
    }

    public boolean isShowSeekBarValue() {
        return getShowSeekBarValue();
    }
}
