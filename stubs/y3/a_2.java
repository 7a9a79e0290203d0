// Stand-in for the mobile ads SDK's interstitial ad: a blank ad, loaded on the main looper a moment
// later when the device has a network, that records the activity it is shown on.
package y3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import y4.kl;

public class a_2 {
    public String d;
    public Activity b;

    public a_2(String adUnitId) {
        this.d = adUnitId;
    }

    public static void a(Context context, String adUnitId, q3.e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (kl.e(context)) {
                callback.a(new a_2(adUnitId));
            } else {
                callback.b(new q3.a_2(2, "No network", "ads"));
            }
        }, 100);
    }

    public void c(Activity activity) {
        this.b = activity;
    }
}
