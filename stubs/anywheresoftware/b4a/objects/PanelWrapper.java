// Stand-in for B4A's runtime (anywheresoftware.b4a): the wrapper of a Panel (ViewGroup).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
