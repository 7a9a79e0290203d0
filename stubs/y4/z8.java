// Stand-in for the mobile ads SDK's listener.
package y4;

public class z8 {
}
