/*
 * Shared Volley error listener that only logs the failed request, with no retry and no change to
 * stored settings.
 */
package app.config;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConfigErrorListener implements Response.ErrorListener {
    public static final ConfigErrorListener INSTANCE = new ConfigErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ConfigErrorListener", "request failed", error);
    }
}
