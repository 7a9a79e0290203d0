// Stand-in for the mobile ads SDK's ad view part.
package com.google.android.gms.internal.ads;

public interface a2_2 {
    void s();
}
