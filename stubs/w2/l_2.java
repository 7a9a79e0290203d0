// Stand-in for the HTTP library's queue factory.
package w2;

import android.content.Context;

import v2.o_2;

public class l_2 {
    public static o_2 a(Context context) {
        return new o_2();
    }
}
