/*
 * Application entry point that publishes the app context and package name as statics and fills
 * ConfigManager's shared database and decoders in onCreate, which runs before any activity is
 * created.
 */
package de.raltanix.app;

import android.app.Application;
import android.content.Context;

import app.config.ConfigManager;

import de.raltanix.app.AndroidTools.NicoDB;

import manager.VpnManager;

public class AndroidApp extends Application {
    public static Context appContext;
    public static String packageName;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        packageName = getPackageName();
        // Code elsewhere, the tests included, reads ConfigManager.database.prefs directly and
        // relies on this assignment having run at startup.
        ConfigManager.database = new NicoDB(this);
        ConfigManager.decoder = new VpnManager();
        ConfigManager.legacyDecoder = new VpnManager();
    }
}
