/*
 * Sets process-wide startup state: when the base context is attached it installs MultiDex, and on
 * creation it applies the saved night-mode preference to AppCompat.
 */
package net.raltenix.midifileplayer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

public class Application extends android.app.Application {

    // Constants
    public static final String DISABLE_ADS_SKU = "disable_ads";

    // Settings default
    public static final int DEFAULT_FLUIDSYNTH_POLYPHONY = 64;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set default Night mode
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Applied in the application's onCreate, before any activity exists, so activities start
        // in the stored mode; with no stored value, night mode stays off.
        int defaultNightMode = sharedPreferences.getInt(getString(R.string.prefs_mode_night), AppCompatDelegate.MODE_NIGHT_NO);
        AppCompatDelegate.setDefaultNightMode(defaultNightMode);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Multi Dex
        MultiDex.install(this);
    }

}
