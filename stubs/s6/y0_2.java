// Stand-in for the mobile ads SDK's registry entry name.
package s6;

public class y0_2 {
    public String a;
}
