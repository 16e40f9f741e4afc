// Stand-in for the XPece preference library: a preference whose dialog shows one solid swatch per
// colour; the picked colour is stored as an int under its key.
package net.xpece.android.support.preference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ColorPreference extends XpDialogPreference {
    private int color;
    private int[] colorValues = new int[0];
    private CharSequence[] colorNames;
    private int columnCount = 4;
    /** The swatch's side in dp. */
    private int swatchSize = 48;

    public ColorPreference(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        persistInt(color);
        notifyChanged();
    }

    public int getColor() {
        return color;
    }

    public void setColorValues(int[] colorValues) {
        this.colorValues = colorValues;
    }

    public int[] getColorValues() {
        return colorValues;
    }

    public void setColorNames(CharSequence[] colorNames) {
        this.colorNames = colorNames;
    }

    public CharSequence[] getColorNames() {
        return colorNames;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setSwatchSize(int swatchSize) {
        this.swatchSize = swatchSize;
    }

    public int getSwatchSize() {
        return swatchSize;
    }

    /** The name paired by index with the colour, or null. */
    public CharSequence getNameForColor(int color) {
        for (int i = 0; i < colorValues.length; i++) {
            if (colorValues[i] == color)
                return colorNames != null && i < colorNames.length ? colorNames[i] : null;
        }
        return null;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setColor(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue));
    }

    @Override
    protected void buildDialog(AlertDialog.Builder builder, DialogFragment dialog) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(columnCount);
        int side = Math.round(swatchSize * getContext().getResources().getDisplayMetrics().density);
        for (int value : colorValues) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(value);
            swatch.setOnClickListener(v -> {
                if (callChangeListener(value))
                    setColor(value);
                dialog.dismiss();
            });
            grid.addView(swatch, new ViewGroup.LayoutParams(side, side));
        }
        builder.setView(grid);
        builder.setPositiveButton(null, null);
    }
}
