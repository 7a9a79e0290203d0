/*
 * Dialog button handler that starts an interstitial load: it raises the shared loading flag,
 * replaces ConfigManager's controller with one for this activity, and requests the ad with the
 * interstitial_reward id.
 */
package app.config;

import android.app.Activity;
import android.content.DialogInterface;

public class SpeedUpClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SpeedUpClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Neither dialog nor which is read, which is what lets SpeedUpViewListener call this with a
     * null dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Raised before the load starts; InterstitialLoadCallback lowers it on both success and
        // failure.
        AdController.isLoading = true;
        ConfigManager.adController = new AdController(activity);
        q3.e_2 adRequest = new q3.e_2(new q3.e_2.a_2());
        y3.a_2.a(ConfigManager.adController.context, ConfigManager.getInterstitialRewardId(false), adRequest, new InterstitialLoadCallback(ConfigManager.adController));
    }
}
