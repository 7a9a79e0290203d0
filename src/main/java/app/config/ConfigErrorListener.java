package app.config;

import android.util.Log;

import v2.n_2;

public class ConfigErrorListener implements n_2 {
    public static final ConfigErrorListener INSTANCE = new ConfigErrorListener();

    @Override
    public void b(Exception error) {
        Log.e("ConfigErrorListener", "request failed", error);
    }
}
