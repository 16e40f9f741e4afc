/*
 * Forces a framework PopupMenu to show item icons. It reads the popup's private mPopup field by
 * reflection and calls setForceShowIcon(true) on the helper object stored there.
 */
package valvivik.popup;

import android.widget.PopupMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class  AriaPopupMenuIcon {

public AriaPopupMenuIcon(){}

// Reaches the popup's internal helper by reflection to force icons to be shown
public static void setIconic(PopupMenu popup) {
        try {
                Field[] fields = popup.getClass().getDeclaredFields();
                for (Field field : fields) {

                        // Only the first field with this name is used, and the loop stops after
                        // it.
                        if ("mPopup".equals(field.getName())) {
                                field.setAccessible(true);
                                Object menuPopupHelper = field.get(popup);
                                Class<?> cls = Class.forName(menuPopupHelper.getClass().getName());
                                Method setForceIcons = cls.getMethod("setForceShowIcon", boolean.class);
                                setForceIcons.invoke(menuPopupHelper, true);
                                break;
                        }
                }
        } catch (Exception e) {
                e.printStackTrace();
        }
}
}
