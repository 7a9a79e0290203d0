/*
 * Robolectric tests for ConfigManager's stored settings: fetching and saving served config,
 * version gating, ad ids, notification channels, reward counting, random picks, app info and
 * network state. Every check reads the SharedPreferences that AndroidApp set up, and setUp clears
 * updateChecked so each test sees only whether its own response was handled.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import de.raltanix.app.AndroidApp;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    /**
     * A complete, valid config with admob, rate and update versions 3, 2 and 1, and the version
     * test stores each section's version one above these.
     */
    private static final String CONFIG = "{\"admob\": {\"version\": 3, \"after_exit\": true, \"on_connect_click\": true,"
            + " \"is_native\": true, \"connect_activity\": true, \"reward\": true, \"main_random\": false, \"adopen\": false,"
            + " \"id\": \"app-id\", \"interstitial\": \"inter\", \"banner\": \"banner\", \"native\": \"native\","
            + " \"adopen_id\": \"open\", \"interstitial_reward\": \"inter-reward\", \"reward_video\": \"video\"},"
            + " \"rate\": {\"version\": 2, \"enabled\": true, \"title\": \"Rate\", \"message\": \"Like it?\", \"button\": \"OK\"},"
            + " \"update\": {\"version\": 1, \"enabled\": true, \"title\": \"New\", \"message\": \"Update\", \"link\": \"http://x/app\","
            + " \"package\": \"de.raltanix.app\", \"app_version\": 12}}";

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ConfigManager.updateChecked = false;
        // Relies on AndroidApp.onCreate having filled ConfigManager.database when Robolectric
        // started the application.
        prefs = ConfigManager.database.prefs;
    }

    private static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) AndroidApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, ConfigManager sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void fetchConfigSavesServedAdRateAndUpdateSettings() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ConfigManager.database.saveString("", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
            ConfigManager.fetchConfig("", true);
            // The hour is stamped under last_update_configs_tired as soon as the fetch starts,
            // before any response arrives.
            assertEquals(ConfigManager.getHourOfDay(), prefs.getInt("last_update_configs_tired", -1));
            // Waits up to 250 rounds of 20 ms, about five seconds, and idles the main looper each
            // round so Volley's main-thread delivery reaches ConfigResponseListener.
            for (int i = 0; i < 250 && !ConfigManager.updateChecked; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertTrue(ConfigManager.updateChecked);
        // Checks one or two values from each section; connect_activity is stored under the key
        // admobset_connect_acitivity, spelled that way.
        assertEquals(3, prefs.getInt("admob_version_set", 0));
        assertTrue(prefs.getBoolean("admobset_connect_acitivity", false));
        assertEquals("inter-reward", ConfigManager.getInterstitialRewardId(true));
        assertTrue(prefs.getBoolean("rate_dialog", false));
        assertEquals("Like it?", prefs.getString("rate_dialog_message", ""));
        assertEquals(12, prefs.getInt("app_version_update", 0));
        assertEquals("http://x/app", prefs.getString("update_link", ""));
    }

    @Test
    public void olderVersionsAndBodiesThatAreNotJsonSaveNothing() {
        ConfigManager.database.saveInt("admob_version_set", 4);
        ConfigManager.database.saveInt("rate_version_set", 3);
        ConfigManager.database.saveInt("update_version_set", 2);
        // Each served version is one below the stored one, so no section is saved even though the
        // JSON is valid, and the stored 4 stays as it was.
        new ConfigResponseListener(true).onResponse(CONFIG);
        assertEquals(4, prefs.getInt("admob_version_set", 0));
        assertFalse(prefs.contains("admob_interstitial"));
        assertFalse(prefs.contains("rate_dialog"));
        assertFalse(prefs.contains("update_dialog"));

        ConfigManager.updateChecked = false;
        ConfigManager.database.saveInt("update_version_set", 0);
        // Wrapping the JSON in html makes parsing fail, so even with the update version reset to
        // 0, nothing is saved and updateChecked stays false.
        new ConfigResponseListener(false).onResponse("<html>" + CONFIG + "</html>");
        assertFalse(ConfigManager.updateChecked);
        assertFalse(prefs.contains("update_dialog"));
    }

    @Test
    public void noNetworkRequestsNothing() {
        networkOff();
        // Offline, refreshConfig never reaches the point where it stamps the update hour.
        ConfigManager.refreshConfig();
        assertFalse(prefs.contains("last_update_configs_tired"));
    }

    @Test
    public void savedAdIdsAndFlagsReadBack() {
        // The getters return the saved ids for both true and false arguments.
        ConfigManager.saveAdConfig(true, false, true, true, true, false, false, "app-id", "inter", "banner",
                "native", "open", "inter-reward", "video", 1);
        for (boolean stored : new boolean[] {true, false}) {
            assertEquals("app-id", ConfigManager.getAdId(stored));
            assertEquals("banner", ConfigManager.getBannerAdId(stored));
            assertEquals("inter", ConfigManager.getInterstitialAdId(stored));
            assertEquals("native", ConfigManager.getNativeAdId(stored));
            assertEquals("open", ConfigManager.getAdOpenId(stored));
            assertEquals("inter-reward", ConfigManager.getInterstitialRewardId(stored));
            assertEquals("video", ConfigManager.getRewardVideoAdId(stored));
        }
        // The flags come back as given: after_exit true, on_connect_click false, reward true.
        assertTrue(ConfigManager.isAdAfterExitEnabled());
        assertFalse(ConfigManager.isAdOnConnectClickEnabled());
        assertTrue(ConfigManager.isRewardEnabled());
    }

    @Test
    public void notificationsGoToTheirChannels() {
        NotificationManager manager = (NotificationManager) AndroidApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // true posts id 1074 on a channel made with high importance, and false posts id 1071 on a
        // channel made with minimum importance.
        ConfigManager.showNotification(true, "Connected", "You are safe", intent);
        ConfigManager.showNotification(false, "Idle", "Tap to connect", intent);
        Notification high = shadow.getNotification(1074);
        assertEquals("channel-27274", high.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("channel-27274").getImportance());
        assertEquals("Connected", high.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You are safe", high.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content PendingIntent wraps the intent that was passed in.
        assertEquals(Intent.ACTION_VIEW, shadowOf(high.contentIntent).getSavedIntents()[0].getAction());
        Notification min = shadow.getNotification(1071);
        assertEquals("channel-27273", min.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel("channel-27273").getImportance());
        assertEquals("Idle", min.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void rewardCountAndDay() {
        // Starting from a stored count of 2, the true call returns 0 and the false call then
        // returns 3, and the current day of the month is stored as well.
        ConfigManager.database.saveInt("reward_count", 2);
        assertEquals(0, ConfigManager.incrementRewardCount(true));
        assertEquals(3, ConfigManager.incrementRewardCount(false));
        assertEquals(ConfigManager.getDayOfMonth(), prefs.getInt("reward_current_day", 0));
    }

    @Test
    public void pickRandomDifferentAvoidsTheStoredValue() {
        // With nothing stored, the pick is 0.
        assertEquals(0, ConfigManager.pickRandomDifferent());
        ConfigManager.database.saveInt("", 2);
        // saveValue stores text that getStoredValue returns unchanged.
        ConfigManager.saveValue("1");
        assertEquals("1", ConfigManager.getStoredValue());
        // Any draw equal to the stored 1 fails the test, and thirty draws make it unlikely that a
        // repeat slips through.
        for (int i = 0; i < 30; i++) {
            assertNotEquals(1, ConfigManager.pickRandomDifferent());
        }
    }

    @Test
    public void appInfoAndNetworkState() {
        // Under Robolectric the installer is not the store, and the version code reads as 2.
        assertFalse(ConfigManager.isInstalledFromStore(AndroidApp.appContext));
        assertEquals(2, ConfigManager.getVersionCode());
        // The network counts as available by default until networkOff clears the active network.
        assertTrue(ConfigManager.isNetworkAvailable());
        networkOff();
        assertFalse(ConfigManager.isNetworkAvailable());
    }
}
