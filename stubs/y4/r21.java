// Stand-in for the mobile ads SDK's queued item.
package y4;

public class r21 {
}
