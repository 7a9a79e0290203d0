// Stand-in for the mobile ads SDK's future callback: a value or a failure.
package y4;

public interface ga1 {
    void i(Object value);
    void s(Throwable error);
}
