/*
 * Lets a plain view click run the same ad load as the positive button of the speed-up dialog.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import app.config.SpeedUpClickListener;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

public class SpeedUpViewListener implements View.OnClickListener {
    public final ConnectToTunnelAcitvity activity;

    public SpeedUpViewListener(ConnectToTunnelAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null dialog is safe only because SpeedUpClickListener never reads its arguments, and
        // BUTTON_POSITIVE is ignored as well.
        new SpeedUpClickListener(activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }
}
