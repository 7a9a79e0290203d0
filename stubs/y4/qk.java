// Stand-in for the mobile ads SDK's ad loader builder task.
package y4;

import android.content.Context;

public class qk {
    public String a;

    public qk(sk service, Context context, String adUnitId, ew adapterCreator, int kind) {
        this.a = adUnitId;
    }

    public kl d(Context context, boolean remote) {
        return new kl(a, context);
    }
}
