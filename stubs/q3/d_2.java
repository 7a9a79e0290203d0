// Stand-in for the mobile ads SDK's ad loader.
package q3;

import android.content.Context;

import y4.bk;
import y4.ik;

public class d_2 {
    public bk a;
    public Context b;
    public ik c;

    public d_2(Context context, ik loader, bk requestMaker) {
        this.a = requestMaker;
        this.b = context;
        this.c = loader;
    }
}
