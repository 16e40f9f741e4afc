// Stand-in for B4A's runtime (anywheresoftware.b4a), which the B4A host program provides: only the
// members that this project's libraries call, and what a host (the example) needs to create them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Made by the host for an activity (or a context) and the object that holds its event subs. As in
 * B4A's generated code, a sub is a method named "_" + the sub's name, matched exactly.
 */
public class BA {
    public @interface ShortName { String value(); }
    public @interface ActivityObject { }
    public @interface Author { String value(); }
    public @interface Version { float value(); }
    public @interface Hide { }

    public static Context applicationContext;
    public static final Locale cul = Locale.US;

    public final Activity activity;
    public final Context context;
    private final Object subs;

    public BA(Context context, Object subs) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.subs = subs;
        applicationContext = context.getApplicationContext();
    }

    private Method findSub(String name) {
        for (Method m : subs.getClass().getMethods()) {
            if (m.getName().equals("_" + name))
                return m;
        }
        return null;
    }

    public boolean subExists(String name) {
        return findSub(name) != null;
    }

    /** Invokes the sub with the params and returns its result, or null where there is no such sub. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        Method sub = findSub(event);
        if (sub == null)
            return null;
        try {
            return sub.invoke(subs, params);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
