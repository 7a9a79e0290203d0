/*
 * Runnable whose kind picks one of two tasks to run against the connect activity.
 */
package listeners;

import android.view.View;

import app.config.ConfigManager;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

public class DelayedAction implements Runnable {
    public final ConnectToTunnelAcitvity activity;
    public final int kind;

    public DelayedAction(ConnectToTunnelAcitvity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 hides the IP and ping progress bars, while any other value, not only 1, calls
        // incrementRewardCount(true) and then finishes the activity.
        if (kind == 0) {
            activity.ipProgressBar.setVisibility(View.GONE);
            activity.pingProgressBar.setVisibility(View.GONE);
        } else {
            ConfigManager.incrementRewardCount(true);
            activity.finish();
        }
    }
}
