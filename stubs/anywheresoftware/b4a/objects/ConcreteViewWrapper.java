// Stand-in for B4A's runtime (anywheresoftware.b4a): the wrapper of any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
