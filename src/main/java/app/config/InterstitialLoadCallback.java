/*
 * Load callback for an interstitial: on success it stores the ad on the controller, clears the
 * shared loading flag, then calls c with the controller's activity, and on failure it only clears
 * the flag.
 */
package app.config;

import y3.a_2;
import y3.b_2;

public class InterstitialLoadCallback extends b_2 {
    public final AdController controller;

    public InterstitialLoadCallback(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void a(a_2 ad) {
        controller.interstitialAd = ad;
        AdController.isLoading = false;
        ad.c(controller.context);
    }

    @Override
    public void b(q3.a_2 error) {
        AdController.isLoading = false;
    }
}
