// Stand-in for B4A's runtime (anywheresoftware.b4a): B4A's Map, which keeps insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map {
    private LinkedHashMap<Object, Object> map;

    public void Initialize() {
        map = new LinkedHashMap<>();
    }

    public Object Put(Object Key, Object Value) {
        return map.put(Key, Value);
    }

    public int getSize() {
        return map.size();
    }

    public Object GetKeyAt(int Index) {
        return new ArrayList<>(map.keySet()).get(Index);
    }

    public Object GetValueAt(int Index) {
        return new ArrayList<>(map.values()).get(Index);
    }
}
