// Stand-in for the mobile ads SDK's loaded native ad: `a.o()` destroys it.
package y4;

import android.os.RemoteException;

public class ly extends c4.b_2 {
    public final ly a = this;
    public String b;
    public boolean c;

    public ly(String adUnitId) {
        this.b = adUnitId;
    }

    public void o() throws RemoteException {
        c = true;
    }
}
