// Stand-in for the task library's task source.
package a7;

public class h_2 {
    public k_2 a = new k_2();
}
