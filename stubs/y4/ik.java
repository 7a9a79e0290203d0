// Stand-in for the mobile ads SDK's remote ad loader.
package y4;

import android.os.RemoteException;

public interface ik {
    void c3(cn request) throws RemoteException;
}
