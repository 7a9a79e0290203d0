// Stand-in for the mobile ads SDK's argument check.
package com.google.android.gms.internal.ads;

public class c_2 {
    public static void c(boolean ok, Object message) {
        if (!ok) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
