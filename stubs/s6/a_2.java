// Stand-in for the app store's review error: error code and status.
package s6;

public class a_2 extends Exception {
    public a_2(int errorCode, int status) {
        super("Review error " + errorCode + ", status " + status);
    }
}
