/*
 * Ad listener that, when loading fails, calls a on the activity's skeleton layout and then sets
 * the layout to GONE so it takes up no space.
 */
package listeners;

import android.view.View;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

import q3.a_2;
import q3.c_2;

public class AdListenerImpl extends c_2 {
    public final ConnectToTunnelAcitvity activity;

    public AdListenerImpl(ConnectToTunnelAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 error) {
        activity.skeletonLayout.a();
        activity.skeletonLayout.setVisibility(View.GONE);
    }
}
