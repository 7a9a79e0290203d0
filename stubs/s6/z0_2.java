// Stand-in for the mobile ads SDK's registry entry: a value and a name holder.
package s6;

public class z0_2 {
    public int a;
    public y0_2 c;
}
