// Stand-in for the mobile ads SDK's value consumer.
package y4;

public interface o30 {
    void b_5(Object value);
}
