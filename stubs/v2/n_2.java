// Stand-in for the HTTP library's error listener.
package v2;

public interface n_2 {
    void b(Exception error);
}
