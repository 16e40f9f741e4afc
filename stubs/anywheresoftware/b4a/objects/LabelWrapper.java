// Stand-in for B4A's runtime (anywheresoftware.b4a): the wrapper of a Label (TextView).
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
}
