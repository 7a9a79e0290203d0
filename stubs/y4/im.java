// Stand-in for the mobile ads SDK's remote description source.
package y4;

import android.os.RemoteException;

public interface im {
    String b() throws RemoteException;
}
