// Stand-in for B4A's runtime (anywheresoftware.b4a): the wrapper of an EditText.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
}
