// Stand-in for the mobile ads SDK's task queue: a pending slot, a queue and a state.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.Deque;

public class z4_2 {
    public Object d;
    public Deque c = new ArrayDeque();
    public int e;

    // Takes the next queued item as the pending one.
    public void a() {
        d = c.poll();
    }
}
