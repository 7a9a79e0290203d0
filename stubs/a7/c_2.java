// Stand-in for the task library's completion listener.
package a7;

public interface c_2 {
    void a(k_2 task);
}
