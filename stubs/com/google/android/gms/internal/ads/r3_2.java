// Stand-in for the mobile ads SDK's value.
package com.google.android.gms.internal.ads;

public class r3_2 {
}
