// Stand-in for the mobile ads SDK's event listener.
package y4;

public class lt {
}
