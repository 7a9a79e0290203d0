// Stand-in for the mobile ads SDK's request handler.
package y4;

public interface nd0 {
    void b(hd0 owner, oy1 request);
}
