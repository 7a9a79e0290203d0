// Stand-in for the mobile ads SDK's creative type.
package com.google.android.gms.internal.ads;

public class x0_2 {
}
