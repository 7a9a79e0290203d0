// Stand-in for the mobile ads SDK's track output.
package y4;

public interface ft1 {
    void c(w2_2 format);
    void a(byte[] data, long timeUs);
}
