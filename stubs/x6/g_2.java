// Stand-in for the connection to the app store's review service.
package x6;

import a7.h_2;

public interface g_2 {
    void b(f_2 request, h_2 taskSource);
}
