/*
 * Thin wrapper over one private SharedPreferences file named nicodb that stores a single int,
 * boolean or string on each call.
 */
package de.raltanix.app.AndroidTools;

import android.content.Context;
import android.content.SharedPreferences;

public class NicoDB {
    public SharedPreferences prefs;

    public NicoDB(Context context) {
        prefs = context.getSharedPreferences("nicodb", Context.MODE_PRIVATE);
    }

    public void saveInt(String key, int value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
