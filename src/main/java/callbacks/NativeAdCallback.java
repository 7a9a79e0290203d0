/*
 * Receives a loaded native ad, stores it on the connect activity and then calls a on the
 * activity's skeleton layout.
 */
package callbacks;

import c4.b_2;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

public class NativeAdCallback implements b_2.c {
    public final ConnectToTunnelAcitvity activity;

    public NativeAdCallback(ConnectToTunnelAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 ad) {
        activity.nativeAd = ad;
        activity.skeletonLayout.a();
    }
}
