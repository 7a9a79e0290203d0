// Stand-in for the mobile ads SDK's interstitial load callback.
package y3;

public abstract class b_2 {
    public abstract void a(a_2 ad);

    public abstract void b(q3.a_2 error);
}
