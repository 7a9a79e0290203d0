// Stand-in for the mobile ads SDK's registry of entries.
package s6;

import java.util.LinkedHashMap;
import java.util.Map;

public class c1_2 {
    public Map e = new LinkedHashMap();
}
