// Stand-in for the mobile ads SDK's visibility listener.
package y4;

public interface a70 {
    void c(boolean value);
}
