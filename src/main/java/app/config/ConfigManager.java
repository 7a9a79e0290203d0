/*
 * Stores the app's remotely supplied settings (ad unit IDs and flags, rate-dialog and
 * update-dialog texts) in the shared database preferences, and reads them back for the rest of the
 * app through static helpers. A remote config is requested by fetchConfig as a Volley GET whose
 * response goes to ConfigResponseListener. Each save method applies a config only if its version
 * is not below the one already recorded, and records that version last. Ad IDs are encrypted with
 * the key from connectToTunnelActivity.loadConnectionInfo(1), and the matching getters decrypt
 * with the same key unless raw is asked for. Also holds small helpers for network state,
 * notifications, the version code and clock fields.
 */
package app.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import codec.StringDecoder;

import notifier.NotifierHolder;

import de.blinkt.openvpn.core.OpenVPNService;
import de.raltanix.app.AndroidApp;
import de.raltanix.app.AndroidTools.NicoDB;
import de.raltanix.app.R;
import de.raltanix.app.activity.ConnectToTunnelAcitvity;

import urls.FallbackUrlProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import manager.VpnManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ConfigManager {
    /**
     * Shared by nearly every method here; it must be assigned before any prefs-reading method
     * runs, or that method throws NullPointerException.
     */
    public static NicoDB database;
    public static VpnManager decoder;
    public static VpnManager legacyDecoder;
    /**
     * Used only for loadConnectionInfo(1), which supplies the key for every encrypt and decrypt
     * call on stored IDs and URLs.
     */
    public static ConnectToTunnelAcitvity connectToTunnelActivity = new ConnectToTunnelAcitvity();
    public static AdController adController = null;
    public static boolean updateChecked = false;
    /**
     * Evaluated once, when the class loads.
     */
    public static boolean isMarshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static NotifierHolder notifierHolder = new NotifierHolder();
    public static String currentText = "";
    /**
     * Built per instance when a ConfigManager is created, so AndroidApp.appContext must already be
     * set by then.
     */
    public File databaseFile = new File("/data/data/" + AndroidApp.appContext.getPackageName() + "/databases/" + StringDecoder.decode(""));
    public static ProgressDialog progressDialog;

    /**
     * With raw true this returns the ciphertext exactly as saveAdConfig stored it; otherwise it
     * decrypts with the same key used there.
     */
    public static String getRewardVideoAdId(boolean raw) {
        return raw ? database.prefs.getString("admob_reward_video", "") :
                String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("admob_reward_video", "")));
    }

    /**
     * Equal versions pass the gate, so resending a config with the stored version rewrites it:
     * with 5 stored, version 4 returns with nothing written, while version 5 overwrites every
     * field.
     */
    public static void saveAdConfig(boolean afterExit, boolean onConnectClick, boolean isNative, boolean connectActivity, boolean reward, boolean mainRandom, boolean adOpen, String adId, String interstitialId, String bannerId, String nativeId, String adOpenId, String interstitialRewardId, String rewardVideoId, int version) {
        // ignore configs older than the one already stored
        if (version < database.prefs.getInt("admob_version_set", 0))
            return;
        database.saveBoolean("admob_after_exit", afterExit);
        database.saveBoolean("admob_on_connect_click", onConnectClick);
        database.saveBoolean("admob_is_native", isNative);
        database.saveBoolean("admobset_connect_acitivity", connectActivity);
        database.saveBoolean("admob_main_random", mainRandom);
        database.saveBoolean("admob_reward", reward);
        database.saveBoolean("admobset_adopen", adOpen);
        // A separate key from admob_version_set, which is the one the version gate reads.
        database.saveInt("admob_version", version);
        // Each ID is encrypted with the loadConnectionInfo(1) key so the getters below can decrypt
        // it; if that key changes, IDs already stored no longer decrypt.
        database.saveString("admob_id", String.valueOf(StringDecoder.encrypt(connectToTunnelActivity.loadConnectionInfo(1), adId)));
        database.saveString("admob_interstitial", String.valueOf(StringDecoder.encrypt(connectToTunnelActivity.loadConnectionInfo(1), interstitialId)));
        database.saveString("admob_banner", String.valueOf(StringDecoder.encrypt(connectToTunnelActivity.loadConnectionInfo(1), bannerId)));
        database.saveString("admob_native", String.valueOf(StringDecoder.encrypt(connectToTunnelActivity.loadConnectionInfo(1), nativeId)));
        database.saveString("admob_adopen", String.valueOf(StringDecoder.encrypt(connectToTunnelActivity.loadConnectionInfo(1), adOpenId)));
        database.saveString("admob_reward_video", String.valueOf(StringDecoder.encrypt(connectToTunnelActivity.loadConnectionInfo(1), rewardVideoId)));
        database.saveString("admob_interstitial_reward", String.valueOf(StringDecoder.encrypt(connectToTunnelActivity.loadConnectionInfo(1), interstitialRewardId)));
        // Written last, so the gate only advances once every field above is saved; an interrupted
        // save leaves the old version, and the same config is accepted again.
        database.saveInt("admob_version_set", version);
    }

    /**
     * Same version gate as saveAdConfig, on its own rate_version_set key. Texts pass through
     * decodeText before storage, so the stored values are already in decoded form.
     */
    public static void saveRateConfig(int version, boolean enabled, String title, String message, String button) {
        if (version < database.prefs.getInt("rate_version_set", 0))
            return;
        database.saveBoolean("rate_dialog", enabled);
        database.saveString("rate_dialog_title", StringDecoder.decodeText(title));
        database.saveString("rate_dialog_message", StringDecoder.decodeText(message));
        database.saveString("rate_dialog_button", StringDecoder.decodeText(button));
        database.saveInt("rate_version_set", version);
    }

    /**
     * appVersion is stored apart from version: version gates the config itself, while appVersion
     * is saved under app_version_update.
     */
    public static void saveUpdateConfig(int version, boolean enabled, String title, String message, String link, String packageName, int appVersion) {
        if (version < database.prefs.getInt("update_version_set", 0))
            return;
        database.saveBoolean("update_dialog", enabled);
        database.saveInt("app_version_update", appVersion);
        database.saveString("update_title", StringDecoder.decodeText(title));
        database.saveString("update_message", StringDecoder.decodeText(message));
        database.saveString("update_link", StringDecoder.decodeText(link));
        database.saveString("update_pn", StringDecoder.decodeText(packageName));
        database.saveInt("update_version_set", version);
    }

    /**
     * Returns at once without a network. Each call builds a new queue and clears its cache so the
     * GET is not answered from a cached response. The hour is stored before the request is sent,
     * so it records the attempt, not a success.
     */
    public static void fetchConfig(String url, boolean isDisconnected) {
        if (!isNetworkAvailable()) return;
        RequestQueue requestQueue = Volley.newRequestQueue(AndroidApp.appContext);
        requestQueue.getCache().clear();
        database.saveInt("last_update_configs_tired", getHourOfDay());
        // The url argument is expected in encrypted form; an empty argument falls back to the
        // decrypted secondary URL.
        url = String.valueOf(url.isEmpty() ? StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), getSecondaryUrl()) : StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), url));
        // When hasProxy reports true, the URL chosen above is replaced by the one from
        // FallbackUrlProvider.
        if (hasProxy()) {
            url = FallbackUrlProvider.getUrl(connectToTunnelActivity, 1, "");
        }
        requestQueue.add(new StringRequest(Request.Method.GET, url, new ConfigResponseListener(isDisconnected), ConfigErrorListener.INSTANCE));
    }

    /**
     * Uses the stored secondary URL; isDisconnected is true unless OpenVPNService.H equals the
     * text CONNECTED.
     */
    public static void refreshConfig() {
        fetchConfig("", !OpenVPNService.H.equals("CONNECTED"));
    }

    /**
     * Only a connected Wi-Fi network is checked; any other network returns false.
     */
    public static boolean hasProxy() {
        ConnectivityManager cm = (ConnectivityManager) AndroidApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo == null || !wifiInfo.isConnected()) {
            return false;
        }
        String proxyHost;
        try {
            // A missing property is null, and string concatenation turns it into the text null
            // inside proxyHost.
            String proxy = System.getProperty(StringDecoder.decode(""));
            String port = System.getProperty(StringDecoder.decode(""));
            proxyHost = proxy + ":" + port;
        } catch (Exception e) {
            e.printStackTrace();
            proxyHost = "null";
        }
        // True unless the joined host and port text contains the decoded marker.
        if (proxyHost.contains(StringDecoder.decode(""))) return false;
        return true;
    }

    /**
     * stored comes from getStoredValue, which defaults to "0"; a non-numeric stored value throws
     * NumberFormatException.
     */
    public static int pickRandomDifferent() {
        int stored = Integer.parseInt(getStoredValue());
        int min = 0, max = 0, value = 0;
        if (database.prefs.getInt("", 0) != 0) {
            min = 0;
            max = database.prefs.getInt("", 0);
            // Uniform over min..max inclusive: with max 3, nextInt(4) yields 0 to 3. A negative
            // max gives nextInt a bound of zero or less, which throws IllegalArgumentException.
            value = min + new Random().nextInt((max - min) + 1);
        }
        // draw again until the value differs from the stored one, when the range has more than one value
        if (value == stored && max > min) return pickRandomDifferent();
        // When the preference is 0 the range is empty, so the result is 0 even if it matches
        // stored.
        return value;
    }

    /**
     * With increment true it bumps reward_count and returns 0. With false it records today's day
     * of month and returns the current count without resetting it.
     */
    public static int incrementRewardCount(boolean increment) {
        if (increment) {
            int counter = database.prefs.getInt("reward_count", 0);
            database.saveInt("reward_count", counter + 1);
            return 0;
        } else {
            database.saveInt("reward_current_day", getDayOfMonth());
            return database.prefs.getInt("reward_count", 0);
        }
    }

    public static void showNotification(boolean notificationType, String title, String contentText, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) AndroidApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int NOTIFICATION_IMPORTANCE;
        int NOTIFICATION_ID;
        String CHANNEL_ID;
        String CHANNEL_NAME;

        // Each type has a fixed notification ID, so a new notification replaces the previous one
        // of the same type rather than stacking.
        if (notificationType) {
            NOTIFICATION_IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            NOTIFICATION_ID = 1074;
            CHANNEL_ID = "channel-27274";
            CHANNEL_NAME = "DemoApp Notification channel";
        } else {
            NOTIFICATION_IMPORTANCE = NotificationManager.IMPORTANCE_MIN;
            NOTIFICATION_ID = 1071;
            CHANNEL_ID = "channel-27273";
            CHANNEL_NAME = "DemoApp Notification channel #sec";
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Channels exist only from API 26. Creating a channel again with an existing ID does not
        // change the importance the user already has.
        if (sdkInt >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NOTIFICATION_IMPORTANCE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The cast needs R.drawable.ic_notification to resolve to a BitmapDrawable; a vector
        // drawable would throw ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) AndroidApp.appContext.getResources().getDrawable(R.drawable.ic_notification)).getBitmap();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AndroidApp.appContext, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(AndroidApp.appContext);
        stackBuilder.addNextIntent(intent);
        // FLAG_IMMUTABLE is added from API 23, and apps targeting Android 12 or later must set it.
        // Request code 0 with FLAG_UPDATE_CURRENT means each call updates the extras of the one
        // shared pending intent.
        builder.setContentIntent(stackBuilder.getPendingIntent(0, sdkInt >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Returns the first stored value only if it is non-empty and decrypts to a valid URL, then
     * falls back to a second preference, or "". The stored encrypted form is returned, not the
     * decrypted one, so callers decrypt it as fetchConfig does.
     */
    public static String getPrimaryUrl() {
        if (!database.prefs.getString("", "").isEmpty() && URLUtil.isValidUrl(String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("", "")))))
            return database.prefs.getString("", "");
        if (database.prefs.getString(StringDecoder.decode(""), "").isEmpty()) return "";
        else return database.prefs.getString(StringDecoder.decode(""), "");
    }

    /**
     * Same selection as getPrimaryUrl on its own preference keys; fetchConfig decrypts its result
     * when called with an empty URL.
     */
    public static String getSecondaryUrl() {
        if (!database.prefs.getString("", "").isEmpty() && URLUtil.isValidUrl(String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("", "")))))
            return database.prefs.getString("", "");
        if (database.prefs.getString(StringDecoder.decode(""), "").isEmpty()) return "";
        else return database.prefs.getString(StringDecoder.decode(""), "");
    }

    /**
     * Same selection as getPrimaryUrl on its own preference keys, again returning the stored
     * encrypted form.
     */
    public static String getTertiaryUrl() {
        if (!database.prefs.getString("", "").isEmpty() && URLUtil.isValidUrl(String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("", "")))))
            return database.prefs.getString("", "");
        if (database.prefs.getString(StringDecoder.decode(""), "").isEmpty()) return "";
        else return database.prefs.getString(StringDecoder.decode(""), "");
    }

    /**
     * All three flags default to false until saveAdConfig has stored a config.
     */
    public static boolean isAdAfterExitEnabled() {
        return database.prefs.getBoolean("admob_after_exit", false);
    }

    public static boolean isAdOnConnectClickEnabled() {
        return database.prefs.getBoolean("admob_on_connect_click", false);
    }

    public static boolean isRewardEnabled() {
        return database.prefs.getBoolean("admob_reward", false);
    }

    /**
     * Same raw or decrypt choice as getRewardVideoAdId, on the ID saveAdConfig stored from
     * nativeId.
     */
    public static String getNativeAdId(boolean raw) {
        return raw ? database.prefs.getString("admob_native", "") :
                String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("admob_native", "")));
    }

    public static String getAdId(boolean raw) {
        return !raw ? String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("admob_id", ""))) : database.prefs.getString("admob_id", "");
    }

    public static String getBannerAdId(boolean raw) {
        return !raw ? String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("admob_banner", ""))) : database.prefs.getString("admob_banner", "");
    }

    public static String getInterstitialAdId(boolean raw) {
        return !raw ? String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("admob_interstitial", ""))) : database.prefs.getString("admob_interstitial", "");
    }

    public static String getAdOpenId(boolean raw) {
        return !raw ? String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("admob_adopen", ""))) : database.prefs.getString("admob_adopen", "");

    }

    public static String getInterstitialRewardId(boolean raw) {
        return !raw ? String.valueOf(StringDecoder.decrypt(connectToTunnelActivity.loadConnectionInfo(1), database.prefs.getString("admob_interstitial_reward", ""))) : database.prefs.getString("admob_interstitial_reward", "");
    }

    /**
     * A network that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) AndroidApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static String reverseDecode(String result) {
        // The input is reversed before decoding: "abc" is decoded as "cba".
        return StringDecoder.decode(new StringBuilder(result).reverse().toString());
    }

    public static boolean isInstalledFromStore(Context context) {
        List<String> validInstallers = new ArrayList<>(Arrays.asList(StringDecoder.decode(""), StringDecoder.decode("")));
        // A sideloaded app usually reports a null installer, which gives false.
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    public static void saveValue(String value) {
        SharedPreferences sharedPreferences = AndroidApp.appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("", value);
        // apply writes to memory at once and to disk in the background, so getStoredValue sees the
        // new value immediately.
        editor.apply();
    }

    public static int getVersionCode() {
        // Stays 0 when the package lookup fails.
        int code = 0;
        try {
            code = AndroidApp.appContext.getPackageManager()
                    .getPackageInfo(AndroidApp.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getStoredValue() {
        SharedPreferences sharedPreferences = AndroidApp.appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        // Same file and key as saveValue; the "0" default lets pickRandomDifferent parse it before
        // anything was saved.
        return sharedPreferences.getString("", "0");
    }

    public static int getDayOfMonth() {
        // Calendar uses the device's default time zone; the result is 1 to 31.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay() {
        // 24-hour clock, 0 to 23; fetchConfig stores it as the last config attempt.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteOfHour() {
        // 0 to 59, read from a fresh Calendar on each call.
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecondOfMinute() {
        // 0 to 59, read from a fresh Calendar like the other clock helpers.
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    public static boolean randomBoolean() {
        int low = 0;
        int high = 2;
        // nextInt(2) yields 0 or 1, so the result is true about half the time.
        int random = new Random().nextInt(high - low) + low;
        return String.valueOf(random).equals("1");
    }
}
