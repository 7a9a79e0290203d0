// Stand-in for the mobile ads SDK's logger: writes to android.util.Log.
package x3;

import android.util.Log;

public class r0_2 {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void g(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
