// Stand-in for the mobile ads SDK's mediation load callback.
package com.google.android.gms.ads.mediation;

import q3.a_2;

public interface b_2 {
    void l(a_2 error);
}
