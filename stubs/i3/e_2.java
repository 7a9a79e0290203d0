// Stand-in for the mobile ads SDK's component settings.
package i3;

public class e_2 {
}
