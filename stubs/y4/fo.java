// Stand-in for the mobile ads SDK's flag: a default value, read from a source.
package y4;

public class fo {
    public Object b;

    public fo(Object b) {
        this.b = b;
    }

    // The source's value, or the default when the source has none.
    public Object d(Object source) {
        return source == null ? b : source;
    }
}
