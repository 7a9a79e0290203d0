// Stand-in for the task library's task: done once it fails; tells its listeners when done.
package a7;

import java.util.ArrayList;
import java.util.List;

public class k_2<T> {
    public boolean b;
    public Exception c;
    public List<c_2> d = new ArrayList<>();

    public void d(Exception error) {
        c = error;
        b = true;
        for (c_2 listener : d) {
            listener.a(this);
        }
    }

    public void a(c_2 listener) {
        if (b) {
            listener.a(this);
        } else {
            d.add(listener);
        }
    }

    public boolean e() {
        return b && c == null;
    }

    public Exception f() {
        return c;
    }
}
