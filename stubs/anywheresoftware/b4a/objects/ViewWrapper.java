// Stand-in for B4A's runtime (anywheresoftware.b4a): the wrapper of an Android View.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
}
