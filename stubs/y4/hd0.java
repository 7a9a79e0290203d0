// Stand-in for the mobile ads SDK's ad owner.
package y4;

public class hd0 {
}
