// Stand-in for the XPece preference library: the list preference, androidx's ListPreference with the
// support members and menu modes (0 and 1: androidx's dialog; 2 and 3: a popup list at the row).
package net.xpece.android.support.preference;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.preference.PreferenceViewHolder;

public class ListPreference extends androidx.preference.ListPreference implements XpSupport.DialogOwner {
    private int menuMode;
    private float simpleMenuPreferredWidthUnit;
    private View row;

    public ListPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        row = holder.itemView;
    }

    public void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }

    public int getMenuMode() {
        return menuMode;
    }

    public void setSimpleMenuPreferredWidthUnit(float unit) {
        simpleMenuPreferredWidthUnit = unit;
    }

    public float getSimpleMenuPreferredWidthUnit() {
        return simpleMenuPreferredWidthUnit;
    }

    @Override
    protected void onClick() {
        if (menuMode < 2) {
            super.onClick();
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(row);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getEntries()));
        // The popup's width is set to the unit value itself, whereas the library sizes its simple
        // menu in whole multiples of this unit.
        if (simpleMenuPreferredWidthUnit > 0)
            popup.setWidth((int) simpleMenuPreferredWidthUnit);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            String value = getEntryValues()[position].toString();
            if (callChangeListener(value))
                setValue(value);
            popup.dismiss();
        });
        popup.show();
    }
}
