// Stand-in for the mobile ads SDK's ad error: code, message and domain.
package q3;

public class a_2 {
    public int a;
    public String b;
    public String c;

    public a_2(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    // The error as the SDK hands it to remote listeners.
    public String a() {
        return c + ":" + a + ":" + b;
    }
}
