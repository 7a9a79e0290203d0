// Stand-in for the mobile ads SDK's native-ad listener wrapper.
package y4;

import c4.b_2;

public class my {
    public b_2.c a;

    public my(b_2.c listener) {
        this.a = listener;
    }
}
