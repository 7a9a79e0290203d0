// Stand-in for the mobile ads SDK's callback.
package y4;

public interface jv {
    void a();
}
