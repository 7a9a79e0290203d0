// Stand-in for the mobile ads SDK's native ad and its loaded-listener.
package c4;

public abstract class b_2 {
    public interface c {
        void a(b_2 ad);
    }
}
