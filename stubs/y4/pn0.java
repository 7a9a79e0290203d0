// Stand-in for the mobile ads SDK's listener.
package y4;

public interface pn0 {
    void a();
}
