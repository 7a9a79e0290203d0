// Stand-in for the mobile ads SDK's task completion listener.
package m5;

public interface d_2 {
    void m(i_2 task);
}
