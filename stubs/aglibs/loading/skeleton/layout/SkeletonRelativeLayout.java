// Stand-in for the skeleton layout library: a RelativeLayout that tells whether it shimmers.
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SkeletonRelativeLayout extends RelativeLayout {
    public boolean c;

    public SkeletonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        c = false;
    }

    public void b() {
        c = true;
    }
}
