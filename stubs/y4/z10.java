// Stand-in for the mobile ads SDK's remote service caller.
package y4;

public interface z10 {
    void v(f70 target);
}
