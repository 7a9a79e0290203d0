// Stand-in for the mobile ads SDK's value.
package y4;

public class nx1 {
}
