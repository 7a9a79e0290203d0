// Stand-in for the mobile ads SDK's mediation listener.
package y4;

import android.os.RemoteException;

public interface nw {
    void S3(String error) throws RemoteException;
    void a4(int code, String message) throws RemoteException;
    void m0(int code) throws RemoteException;
}
