// Stand-in for the mobile ads SDK's object wrapper.
package w4;

public class b_2<T> {
    public T a;

    public b_2(T a) {
        this.a = a;
    }
}
