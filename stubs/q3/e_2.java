// Stand-in for the mobile ads SDK's ad request and its builder.
package q3;

public class e_2 {
    public a_2 a;

    public e_2(a_2 builder) {
        this.a = builder;
    }

    public static class a_2 {
    }
}
