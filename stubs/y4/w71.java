// Stand-in for the mobile ads SDK's value consumer.
package y4;

public interface w71 {
    void b_5(Object value);
}
