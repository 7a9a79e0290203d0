// Stand-in for the app store library's logger: writes to android.util.Log.
package d4;

import android.util.Log;

public class y_2 {
    public final String a;

    public y_2(String tag) {
        this.a = tag;
    }

    public void d(String format, Object... args) {
        Log.i(a, String.format(format, args));
    }

    public void b(String message) {
        Log.e(a, message);
    }
}
