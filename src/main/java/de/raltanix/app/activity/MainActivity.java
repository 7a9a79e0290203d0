package de.raltanix.app.activity;

import android.app.Activity;

public class MainActivity {
    public static Activity currentActivity;
}
