// Stand-in for the mobile ads SDK's listener.
package z3;

public class h_2 {
}
