// Stand-in for the app-store review service. There is no store on this host, so its connection
// `a` stays null.
package x6;

import android.content.Context;

import d4.y_2;

public class h_2 {
    public static final y_2 c = new y_2("ReviewService");
    public g_2 a;
    public String b;

    public h_2(Context context) {
        this.b = context.getPackageName();
    }
}
