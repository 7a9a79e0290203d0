/*
 * Holds the activity an interstitial is loaded for and the ad once it has loaded, plus a static
 * flag shared by all loads.
 */
package app.config;

import android.app.Activity;

import y3.a_2;

public class AdController {
    public static boolean isLoading = false;
    public Activity context;
    public a_2 interstitialAd;

    public AdController(Activity context) {
        this.context = context;
    }
}
