// Stand-in for the HTTP library's string request.
package w2;

import v2.n_2;
import v2.p_2;

public class j_2 {
    public int a;
    public String b;
    public p_2 c;
    public n_2 d;

    public j_2(int method, String url, p_2 listener, n_2 errorListener) {
        this.a = method;
        this.b = url;
        this.c = listener;
        this.d = errorListener;
    }
}
