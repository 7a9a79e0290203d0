/*
 * Drives the tunnel screen under Robolectric through its connected and not-connected views, the
 * native and interstitial ads, the leave counter with its speed-up offer, and the rate dialog.
 * Each test writes settings into ConfigManager's database or into static fields, then builds the
 * activity through setup(). It then moves the paused main looper with idle, so the loaders' 100 ms
 * delayed callbacks fire at known points. Whether a load succeeds depends on the
 * ConnectivityManager shadow, which kl.e reads when each callback runs.
 */
package de.raltanix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.config.AdController;
import app.config.ConfigManager;

import de.blinkt.openvpn.core.OpenVPNService;
import de.raltanix.app.AndroidTools.NicoDB;
import de.raltanix.app.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import y4.ly;

@RunWith(RobolectricTestRunner.class)
public class ConnectToTunnelAcitvityTest {
    /**
     * The same object as ConfigManager.database, so values saved here are the settings the screen
     * reads on start. Its prefs field is read directly to check stored counters and flags.
     */
    private NicoDB db;

    @Before
    public void setUp() {
        // The blink animation restarts itself: frames run only as the looper's clock moves.
        ShadowChoreographer.setPaused(true);
        // Tests set these statics to CONNECTED and to isLoading true, so each test first resets
        // them to the engine not running and no interstitial in flight.
        OpenVPNService.H = "NOPROCESS";
        AdController.isLoading = false;
        db = ConfigManager.database;
    }

    /**
     * setup() runs create, start and resume and makes the window visible. The controller is
     * returned so that a test can destroy the screen later.
     */
    private static ActivityController<ConnectToTunnelAcitvity> build() {
        return Robolectric.buildActivity(ConnectToTunnelAcitvity.class).setup();
    }

    /**
     * For tests that never need the lifecycle after start-up.
     */
    private static ConnectToTunnelAcitvity start() {
        return build().get();
    }

    /**
     * With the choreographer paused, the main looper runs on Robolectric's clock. This call moves
     * the clock ahead by millis and runs every task due by then, so idle(100) reaches the loaders'
     * 100 ms postDelayed callbacks, while idle(0) runs only tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(ConnectToTunnelAcitvity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Written with apply() before the activity is built, so the screen finds the country when it
     * is created.
     */
    private static void storeServer(String country) {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", country).apply();
    }

    /**
     * With no active network, kl.e returns false, so both the native loader and the interstitial
     * report a "No network" error instead of an ad.
     */
    private static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void connectedScreenShowsServerFlagPingAndIpLookup() throws Exception {
        // A connected engine plus a known country: the screen shows the country name, its flag and
        // a ping.
        OpenVPNService.H = "CONNECTED";
        storeServer("canada");
        ConnectToTunnelAcitvity activity = start();
        assertEquals("canada", text(activity, R.id.txtConnected));
        assertEquals(R.drawable.ic_flag_canada, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.countryImage.getVisibility());
        // The ping text has the form "N ms". The test fixes only the range of N, from 10 to 85.
        int ping = Integer.parseInt(text(activity, R.id.txtping).replace(" ms", ""));
        assertTrue(ping >= 10 && ping <= 85);
        // The blink animation runs while the screen shows a connection.
        assertTrue(activity.animatorSet.isStarted());
        // The look-up's URL is a hidden string: the request queue reports its failure to the log.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ConfigErrorListener").isEmpty(); i++) {
            // Sleeping in real time lets the off-thread request finish, and idle(0) then delivers
            // what it posted back to the main looper. There are at most 100 rounds of 20 ms, about
            // 2 s, before the assertion below.
            Thread.sleep(20);
            idle(0);
        }
        assertFalse(ShadowLog.getLogsForTag("ConfigErrorListener").isEmpty());
        // The failed look-up leaves the IP spinner showing. After 4.5 s more of looper time, both
        // the IP and the ping spinners are gone.
        assertEquals(View.VISIBLE, activity.ipProgressBar.getVisibility());
        idle(4500);
        assertEquals(View.GONE, activity.ipProgressBar.getVisibility());
        assertEquals(View.GONE, activity.pingProgressBar.getVisibility());
    }

    @Test
    public void notConnectedScreenHidesServerAndUnknownFlagFallsToGermany() {
        // The engine state stays NOPROCESS from setUp, and "atlantis" matches no flag drawable.
        storeServer("atlantis");
        ConnectToTunnelAcitvity activity = start();
        assertEquals("You are not protect", text(activity, R.id.connection_state));
        assertEquals(activity.getColor(R.color.colorRed), activity.connectionStateText.getCurrentTextColor());
        // When the screen is not connected, the server and ping fields show the literal text
        // "null".
        assertEquals("null", text(activity, R.id.txtConnected));
        assertEquals("null", text(activity, R.id.txtping));
        assertEquals(View.GONE, activity.countryImage.getVisibility());
        // The flag view is hidden but still holds the Germany drawable, which is the fallback for
        // an unknown name.
        assertEquals(R.drawable.ic_flag_germany, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nativeAdLoadsIntoSkeletonAndIsDestroyedWithTheScreen() {
        // Native ads are switched on with a unit id, and the network is left on.
        db.saveBoolean("admob_is_native", true);
        db.saveString("admob_native", "native-unit");
        ActivityController<ConnectToTunnelAcitvity> controller = build();
        ConnectToTunnelAcitvity activity = controller.get();
        // kl posts its result 100 ms after the load. At 50 ms the skeleton shimmers (c is set by
        // b()) and no ad is held. At 100 ms the ad has arrived, the shimmer has stopped and the
        // skeleton stays visible.
        idle(50);
        assertTrue(activity.skeletonLayout.c);
        assertNull(activity.nativeAd);
        idle(50);
        assertFalse(activity.skeletonLayout.c);
        assertEquals(View.VISIBLE, activity.skeletonLayout.getVisibility());
        // The ad that kl builds carries the unit id it was given, which is read here as b.
        ly ad = (ly) activity.nativeAd;
        assertEquals("native-unit", ad.b);
        assertTrue(activity.animatorSet.isStarted());
        // Destroying the screen must reach the ad, which is checked through its c flag, and must
        // stop the animator.
        controller.destroy();
        assertTrue(ad.c);
        assertFalse(activity.animatorSet.isStarted());
    }

    @Test
    public void skeletonHiddenWhenNativeAdFailsOrIsOff() {
        // With native ads off, the skeleton is gone from the start.
        ConnectToTunnelAcitvity off = start();
        assertEquals(View.GONE, off.skeletonLayout.getVisibility());
        db.saveBoolean("admob_is_native", true);
        db.saveString("admob_native", "native-unit");
        // With the same native settings but no network, the skeleton shows until kl's 100 ms
        // callback reports the failure. It then hides without shimmering, and no ad is kept.
        networkOff();
        ConnectToTunnelAcitvity failed = start();
        assertEquals(View.VISIBLE, failed.skeletonLayout.getVisibility());
        idle(100);
        assertEquals(View.GONE, failed.skeletonLayout.getVisibility());
        assertFalse(failed.skeletonLayout.c);
        assertNull(failed.nativeAd);
    }

    @Test
    public void connectInterstitialLoadsOncePerSecondAndIsShown() {
        // Storing -1 makes the stored second differ from the current one, so the first start loads
        // the interstitial.
        db.saveBoolean("admobset_connect_acitivity", true);
        db.saveString("admob_interstitial", "inter-unit");
        db.saveInt("currentSecLoad2", -1);
        ConnectToTunnelAcitvity activity = start();
        // Loading is flagged as soon as the screen starts and cleared when y3.a_2's callback runs
        // 100 ms later. The ad was then shown on this activity (b, set by c) with the configured
        // unit (d).
        assertTrue(AdController.isLoading);
        idle(100);
        assertFalse(AdController.isLoading);
        assertSame(activity, ConfigManager.adController.interstitialAd.b);
        assertEquals("inter-unit", ConfigManager.adController.interstitialAd.d);
        // Each pass stores the current second and starts again. If the second changed during
        // start, a load would be allowed, so the loop repeats until storing and starting fall in
        // the same second. isLoading is cleared on every pass, so only the last start can set it.
        int second;
        do {
            AdController.isLoading = false;
            second = ConfigManager.getSecondOfMinute();
            db.saveInt("currentSecLoad2", second);
            start();
        } while (second != ConfigManager.getSecondOfMinute());
        assertFalse(AdController.isLoading);
    }

    @Test
    public void leavingWaitsForAdThenFinishesAndCounts() {
        // While an interstitial is flagged as loading, leaving only shows the "Please Wait ..."
        // toast, and 200 ms later the screen is still open.
        ConnectToTunnelAcitvity activity = start();
        AdController.isLoading = true;
        activity.onBackPressed();
        assertEquals("Please Wait ...", ShadowToast.getTextOfLatestToast());
        idle(200);
        assertFalse(activity.isFinishing());
        // Once loading is clear, the exit button finishes the screen within 100 ms and counts the
        // leave in reward_count.
        AdController.isLoading = false;
        activity.ExitActivityCLick(null);
        idle(100);
        assertTrue(activity.isFinishing());
        assertEquals(1, db.prefs.getInt("reward_count", 0));
        // The back key takes the same path, and this second leave brings the count to 2.
        ConnectToTunnelAcitvity back = start();
        back.onBackPressed();
        idle(100);
        assertTrue(back.isFinishing());
        assertEquals(2, db.prefs.getInt("reward_count", 0));
    }

    @Test
    public void thirdLeaveOffersSpeedUpOnlyWithRewardOn() {
        // A stored count of 3 puts the next leave at the speed-up offer, which appears only with
        // admob_reward on.
        db.saveInt("reward_count", 3);
        ConnectToTunnelAcitvity noReward = start();
        // With the reward off, the leave finishes at once, with no idle needed, and no dialog was
        // ever shown.
        noReward.onBackPressed();
        assertTrue(noReward.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // With the reward on, the exit button shows the warning dialog instead of leaving, colours
        // its buttons green and red, and resets reward_count to 0.
        db.saveBoolean("admob_reward", true);
        db.saveString("admob_interstitial_reward", "reward-unit");
        ConnectToTunnelAcitvity activity = start();
        activity.ExitActivityCLick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("warrning! ", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getColor(R.color.colorGreen), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.colorRed), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
        assertEquals(0, db.prefs.getInt("reward_count", -1));
        assertFalse(activity.isFinishing());

        // Declining closes the dialog without starting an ad load.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(20);
        assertFalse(dialog.isShowing());
        assertFalse(AdController.isLoading);
    }

    @Test
    public void speedUpLoadsTheRewardInterstitialFromDialogAndView() {
        db.saveBoolean("admob_reward", true);
        db.saveString("admob_interstitial_reward", "reward-unit");
        db.saveInt("reward_count", 3);
        ConnectToTunnelAcitvity activity = start();
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the offer starts the reward interstitial within 20 ms. 100 ms later, y3.a_2
        // has delivered it, and it was shown on this activity with the reward unit.
        idle(20);
        assertTrue(AdController.isLoading);
        idle(100);
        assertFalse(AdController.isLoading);
        assertSame(activity, ConfigManager.adController.interstitialAd.b);
        assertEquals("reward-unit", ConfigManager.adController.interstitialAd.d);

        // With no ad controller, clicking the speed-up view still loads, so a new
        // ConfigManager.adController must be created on that path.
        ConfigManager.adController = null;
        activity.findViewById(R.id.speedup_ll).performClick();
        idle(20);
        assertTrue(AdController.isLoading);
        idle(100);
        assertFalse(AdController.isLoading);
        assertSame(activity, ConfigManager.adController.interstitialAd.b);
    }

    @Test
    public void rateDialogShowsUntilRatedAndRatingAsksForReview() {
        // The rate dialog is on, with its title, message and button text taken from the database.
        db.saveBoolean("rate_dialog", true);
        db.saveString("rate_dialog_title", "Rate us");
        db.saveString("rate_dialog_message", "Do you like it?");
        db.saveString("rate_dialog_button", "Rate");
        ConnectToTunnelAcitvity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate us", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you like it?", shadowOf(dialog).getMessage().toString());
        assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Rating closes the dialog and stores complet_rate. After that, a new screen opens no
        // dialog, since the latest dialog is still this one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(20);
        assertFalse(dialog.isShowing());
        assertTrue(db.prefs.getBoolean("complet_rate", false));
        start();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The rating bar's listener is called by hand with fromUser set to true. A rating of 2.5
        // does not reach the review service, while 3 does, and on this host the ResultListener log
        // then carries an error.
        activity.rateBar.setRating(2.5f);
        activity.rateBar.getOnRatingBarChangeListener().onRatingChanged(activity.rateBar, 2.5f, true);
        assertTrue(ShadowLog.getLogsForTag("ReviewService").isEmpty());
        activity.rateBar.setRating(3f);
        activity.rateBar.getOnRatingBarChangeListener().onRatingChanged(activity.rateBar, 3f, true);
        assertFalse(ShadowLog.getLogsForTag("ReviewService").isEmpty());
        assertNotNull(ShadowLog.getLogsForTag("ResultListener").get(0).throwable);
    }

    @Test
    public void hiddenKeyPathsReturnEmptyAndAdIdsStillRead() {
        // Both modes of loadConnectionInfo give an empty string on this host. Ad ids saved in the
        // database still read back through ConfigManager.
        ConnectToTunnelAcitvity activity = start();
        assertEquals("", activity.loadConnectionInfo(1));
        assertEquals("", activity.loadConnectionInfo(2));
        db.saveString("admob_interstitial", "inter-unit");
        assertEquals("inter-unit", ConfigManager.getInterstitialAdId(false));
    }
}
