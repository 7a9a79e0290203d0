/*
 * Rate dialog button handler that saves complet_rate as true and dismisses the dialog;
 * ResultListener saves the same flag after its task succeeds.
 */
package listeners;

import android.content.DialogInterface;

import app.config.ConfigManager;

import de.raltanix.app.activity.ConnectToTunnelAcitvity;

public class RateClickListener implements DialogInterface.OnClickListener {
    public final ConnectToTunnelAcitvity activity;

    public RateClickListener(ConnectToTunnelAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfigManager.database.saveBoolean("complet_rate", true);
        dialog.dismiss();
    }
}
