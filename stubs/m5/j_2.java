// Stand-in for the mobile ads SDK's task listener.
package m5;

public class j_2 {
}
