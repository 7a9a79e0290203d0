// Stand-in for the mobile ads SDK's track id generator: a prefix and a counter.
package y4;

public class iw1 {
    public String p = "";
    public int n;

    public void a() {
        n++;
    }

    public int b() {
        return n;
    }

    public String c() {
        return p + n;
    }
}
