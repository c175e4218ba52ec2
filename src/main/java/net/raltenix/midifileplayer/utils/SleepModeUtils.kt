/*
 * Saves the keep-screen-on choice in the default preferences and applies it to an activity's
 * window. getPreventSleepMode reads the choice back.
 */
package net.raltenix.midifileplayer.utils

import android.app.Activity
import android.content.Context
import android.view.WindowManager

import androidx.preference.PreferenceManager

object SleepModeUtils {
    private const val PREFS_PREVENT_SLEEP_MODE = "prefs_prevent_sleep_mode"

    // Stores the choice and keeps the screen on while the activity is shown when prevent is true
    fun setPreventSleepMode(activity: Activity?, prevent: Boolean) {
        activity ?: return
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PREFS_PREVENT_SLEEP_MODE, prevent).apply()
        if (prevent) {
            // The flag belongs to this window only, so any other activity's window needs it set
            // separately.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun getPreventSleepMode(context: Context?): Boolean {
        // Returns false without a context, or when no choice has been stored yet.
        return context?.let { PreferenceManager.getDefaultSharedPreferences(it).getBoolean(PREFS_PREVENT_SLEEP_MODE, false) } ?: false
    }
}
