// Stand-in for the mobile ads SDK's posted task: hands the task to the bridge when run.
package x3;

import app.ads.bridge.AdBridge;
import y4.q9;

public class o_2 implements Runnable {
    public AdBridge a;
    public q9 b;

    public o_2(AdBridge a, q9 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        a.b_5(b);
    }
}
