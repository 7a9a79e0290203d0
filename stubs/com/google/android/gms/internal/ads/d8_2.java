// Stand-in for the mobile ads SDK's caption writer: writes the buffer's bytes to each track.
package com.google.android.gms.internal.ads;

import y4.ft1;
import y4.k7_2;

public class d8_2 {
    public static void b(long timeUs, k7_2 buffer, ft1[] tracks) {
        for (ft1 track : tracks) {
            track.a(buffer.a, timeUs);
        }
    }
}
