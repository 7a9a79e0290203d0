// Stand-in for the mobile ads SDK's engine result.
package com.google.android.gms.internal.ads;

import y4.nv;

public interface r1_2 {
    void c(nv error);
}
