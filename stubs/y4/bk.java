// Stand-in for the mobile ads SDK's request maker.
package y4;

import android.content.Context;

public class bk {
    public static final bk a = new bk();

    public cn a(Context context, cn data) {
        return new cn(data.a);
    }
}
