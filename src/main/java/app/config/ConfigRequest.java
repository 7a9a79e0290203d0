package app.config;

import callbacks.ResultListener;

import w2.j_2;

public class ConfigRequest extends j_2 {
    public ConfigRequest(int method, String url, ResultListener listener, ConfigErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
