// Stand-in for the mobile ads SDK's ad loader builder and loader: loads a blank native ad on the
// main looper a moment later when the device has a network, else reports the failure to the ad listener.
package y4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class kl implements ik {
    public String a;
    public my b;
    public uj c;
    public Context d;

    public kl(String adUnitId, Context context) {
        this.a = adUnitId;
        this.d = context;
    }

    public static boolean e(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void f2(my listener) throws RemoteException {
        this.b = listener;
    }

    public void M1(uj listener) throws RemoteException {
        this.c = listener;
    }

    public ik b() throws RemoteException {
        return this;
    }

    @Override
    public void c3(cn request) throws RemoteException {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (e(d)) {
                b.a.a(new ly(a));
            } else {
                c.a.b(new q3.a_2(2, "No network", "ads"));
            }
        }, 100);
    }
}
