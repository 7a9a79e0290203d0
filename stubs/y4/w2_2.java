// Stand-in for the mobile ads SDK's media format, built from its builder.
package y4;

import java.util.List;

public class w2_2 {
    public String a;
    public String c;
    public int d;
    public String k;
    public int C;
    public List m;

    public w2_2(v2_2 b) {
        a = b.a;
        c = b.c;
        d = b.d;
        k = b.j;
        C = b.B;
        m = b.l;
    }
}
