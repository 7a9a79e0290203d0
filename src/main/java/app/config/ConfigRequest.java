/*
 * Volley string request that sends a successful body to a ResultListener and a failure to a
 * ConfigErrorListener.
 */
package app.config;

import callbacks.ResultListener;

import com.android.volley.toolbox.StringRequest;

public class ConfigRequest extends StringRequest {
    public ConfigRequest(int method, String url, ResultListener listener, ConfigErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
