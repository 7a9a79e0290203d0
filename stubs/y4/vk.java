// Stand-in for the mobile ads SDK's flag store: a flag reads as its set value, else its default.
package y4;

import java.util.HashMap;
import java.util.Map;

public class vk {
    public static final vk d = new vk();
    // Callers reach the store as vk.d.c; each store is its own c.
    public final vk c = this;
    public final Map b = new HashMap();

    public Object a(fo flag) {
        return b.getOrDefault(flag, flag.b);
    }
}
