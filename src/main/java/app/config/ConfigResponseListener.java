/*
 * Parses a config body as JSON and hands its admob, rate and update sections to ConfigManager in
 * that order, then marks that the check ran. Each section may be absent, but every key inside a
 * present section is required, because getBoolean, getString and getInt throw JSONException for a
 * missing or unconvertible key. ConfigManager decides from each version whether to store a
 * section, and the tests show that a served version below the stored one leaves preferences
 * unchanged.
 */
package app.config;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ConfigResponseListener implements Response.Listener<String> {
    public final boolean isDisconnected;

    public ConfigResponseListener(boolean isDisconnected) {
        this.isDisconnected = isDisconnected;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not a JSON object throws here, so nothing is saved and updateChecked
            // stays false.
            JSONObject config = new JSONObject(response);
            JSONObject ad = config.optJSONObject("admob");
            if (ad != null) {
                // Sections are saved one after another, so if a key is missing in rate, the admob
                // settings are already stored and the update section is skipped.
                ConfigManager.saveAdConfig(ad.getBoolean("after_exit"), ad.getBoolean("on_connect_click"), ad.getBoolean("is_native"),
                        ad.getBoolean("connect_activity"), ad.getBoolean("reward"), ad.getBoolean("main_random"), ad.getBoolean("adopen"),
                        ad.getString("id"), ad.getString("interstitial"), ad.getString("banner"), ad.getString("native"),
                        ad.getString("adopen_id"), ad.getString("interstitial_reward"), ad.getString("reward_video"), ad.getInt("version"));
            }
            JSONObject rate = config.optJSONObject("rate");
            if (rate != null) {
                ConfigManager.saveRateConfig(rate.getInt("version"), rate.getBoolean("enabled"), rate.getString("title"),
                        rate.getString("message"), rate.getString("button"));
            }
            JSONObject update = config.optJSONObject("update");
            if (update != null) {
                ConfigManager.saveUpdateConfig(update.getInt("version"), update.getBoolean("enabled"), update.getString("title"),
                        update.getString("message"), update.getString("link"), update.getString("package"), update.getInt("app_version"));
            }
            // Reached only when every present section parsed, because any JSONException above
            // jumps straight to the catch.
            ConfigManager.updateChecked = true;
        } catch (JSONException e) {
            Log.e("ConfigResponseListener", "config is not valid JSON", e);
        }
    }
}
