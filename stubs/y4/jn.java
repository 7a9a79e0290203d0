// Stand-in for the mobile ads SDK's fallback loader: it loads nothing.
package y4;

public class jn implements ik {
    public kn a;

    public jn(kn stub) {
        this.a = stub;
    }

    @Override
    public void c3(cn request) {
    }
}
