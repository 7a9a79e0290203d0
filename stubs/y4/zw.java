// Stand-in for the mobile ads SDK's mediation adapter holder.
package y4;

public class zw {
    public Object d;
}
