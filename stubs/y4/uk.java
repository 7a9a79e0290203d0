// Stand-in for the mobile ads SDK's service holder.
package y4;

public class uk {
    public static final uk f = new uk();
    public sk b = new sk();
}
