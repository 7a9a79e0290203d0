// Stand-in for the mobile ads SDK's task.
package y4;

public class q9 {
}
