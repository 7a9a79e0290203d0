// Stand-in for the mobile ads SDK's impression type.
package com.google.android.gms.internal.ads;

public class w0_2 {
}
