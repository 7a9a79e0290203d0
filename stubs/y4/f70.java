// Stand-in for the mobile ads SDK's remote service.
package y4;

import w4.b_2;

public interface f70 {
    void u1(b_2 context, String name, String packageName);
}
