// Stand-in for the mobile ads SDK's listener owner.
package n4;

import java.util.HashSet;
import java.util.Set;

public class k_2 {
    public Set b = new HashSet();
}
