// Stand-in for the mobile ads SDK's request.
package y4;

public class oy1 {
}
