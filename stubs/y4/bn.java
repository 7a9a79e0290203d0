// Stand-in for the mobile ads SDK's request parameters.
package y4;

import java.util.HashSet;

public class bn {
    public HashSet<String> d = new HashSet<>();
}
