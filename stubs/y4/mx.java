// Stand-in for the mobile ads SDK's mediation callback.
package y4;

import android.os.RemoteException;

public interface mx {
    void u(String error) throws RemoteException;
}
