// Stand-in for the mobile ads SDK's context-bound component.
package i3;

import android.content.Context;

public class g_2 {
    public Context a;
    public e_2 b;

    public g_2(Context a, e_2 b) {
        this.a = a;
        this.b = b;
    }
}
