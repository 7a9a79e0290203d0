// Stand-in for the HTTP library's response listener.
package v2;

public interface p_2 {
    void a(String response);
}
