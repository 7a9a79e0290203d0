// Stand-in for the mobile ads SDK's ad view.
package com.google.android.gms.internal.ads;

import y4.lt;

public interface z1_2 {
    void Y();
    Object P();
    void F0(String name, lt value);
}
