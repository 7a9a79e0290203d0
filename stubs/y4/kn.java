// Stand-in for the mobile ads SDK's empty loader stub.
package y4;

public class kn {
}
