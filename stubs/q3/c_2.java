// Stand-in for the mobile ads SDK's ad listener.
package q3;

public abstract class c_2 {
    public void b(a_2 error) {
    }
}
