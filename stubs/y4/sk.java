// Stand-in for the mobile ads SDK's client service.
package y4;

public class sk {
}
