// Stand-in for the mobile ads SDK's ad listener wrapper.
package y4;

import q3.c_2;

public class uj {
    public c_2 a;

    public uj(c_2 listener) {
        this.a = listener;
    }
}
