// Stand-in for the mobile ads SDK's value source.
package com.google.android.gms.internal.ads;

public class c0_2 {
    public Object e;
}
