// Stand-in for the mobile ads SDK's task.
package m5;

public class i_2 {
}
