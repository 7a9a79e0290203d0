// Stand-in for the mobile ads SDK's engine failure.
package y4;

public class nv extends Exception {
    public nv(String message) {
        super(message);
    }
}
