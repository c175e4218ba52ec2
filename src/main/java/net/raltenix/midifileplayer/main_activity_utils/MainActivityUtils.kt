/*
 * Helpers for MainActivity: one reads a local file path from the launching VIEW intent, and one
 * writes a fixed install version into the default shared preferences only when no value is stored
 * yet.
 */
package net.raltenix.midifileplayer.main_activity_utils

import android.content.Intent
import android.net.Uri

import androidx.preference.PreferenceManager

import java.io.File

import kotlin.jvm.JvmStatic

import net.raltenix.midifileplayer.MainActivity
import net.raltenix.midifileplayer.R

object MainActivityUtils {
	// Returns the path of an existing local file opened through a VIEW intent, or null
	@JvmStatic
	fun actionView(activity: MainActivity): String? {
		var result: String? = null

		val intent = activity.intent
		val action = intent.action
		val uri: Uri? = intent.data
		// Because `&&` short-circuits, the storage permission check runs only for a VIEW intent
		// that carries data.
		if (Intent.ACTION_VIEW == action && uri != null && MainActivityPermissionsUtils.verifyStoragePermissions(activity, 2)) {
			// Only file URIs are resolved, so content URIs and paths to missing files return null.
			if (uri.scheme == "file") {
				val filePath: String? = uri.path
				if (filePath != null) {
					val file = File(filePath)
					if (file.exists()) {
						result = file.path
					}
				}
			}
		}
		return result
	}

	fun saveAppInstallVersion(activity: MainActivity?) {
		activity?.let {
			val sharedPref = PreferenceManager.getDefaultSharedPreferences(it)
			// A null preferences object also counts as missing, so the value written on the first
			// run is never replaced.
			val notContainsInstallVersion = !(sharedPref != null && sharedPref.contains(it.getString(R.string.prefs_install_version)))
			if (notContainsInstallVersion) {
				val editor = sharedPref.edit()
				editor.putInt(it.getString(R.string.prefs_install_version), 74)
				editor.apply()
			}
		}
	}
}
