// Stand-in for the mobile ads SDK's adapter creator.
package y4;

public class ew {
}
