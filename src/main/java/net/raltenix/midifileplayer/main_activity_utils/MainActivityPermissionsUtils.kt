package net.raltenix.midifileplayer.main_activity_utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object MainActivityPermissionsUtils {
	// True when the app may read the user's files. Otherwise the permission is asked for with the
	// request code (unless request is false), the activity gets the answer in
	// onRequestPermissionsResult, and this is false.
	fun verifyStoragePermissions(activity: Activity?, requestCode: Int, request: Boolean = true): Boolean {
		if (activity == null) {
			return false
		}
		val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
		if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
			return true
		}
		if (request) {
			ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
		}
		return false
	}
}
