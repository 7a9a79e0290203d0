// Stand-in for the support library's AppCompatActivity.
package k;

import android.app.Activity;

public class h_2 extends Activity {
}
