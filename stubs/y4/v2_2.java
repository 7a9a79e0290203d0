// Stand-in for the mobile ads SDK's media format builder.
package y4;

import java.util.List;

public class v2_2 {
    public String a;
    public String c;
    public int d;
    public String j;
    public int B;
    public List l;
}
