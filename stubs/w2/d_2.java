// Stand-in for the HTTP library's response cache: bodies by URL.
package w2;

import java.util.concurrent.ConcurrentHashMap;

public class d_2 extends ConcurrentHashMap<String, String> {
    public void a() {
        clear();
    }
}
