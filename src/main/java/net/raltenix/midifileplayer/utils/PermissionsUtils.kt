package net.raltenix.midifileplayer.utils

import android.app.Activity

import net.raltenix.midifileplayer.main_activity_utils.MainActivityPermissionsUtils

// The storage permission of the older export screens, chosen as MainActivityPermissionsUtils chooses it
object PermissionsUtils {
	// MainActivity has nothing to do on this answer: the user saves again once it is granted
	private const val REQUEST_CODE_STORAGE = 4

	// True when granted; otherwise, if request is true, it is asked for with the request code
	fun isStoragePermissionGranted(activity: Activity?, requestCode: Int, request: Boolean): Boolean {
		return MainActivityPermissionsUtils.verifyStoragePermissions(activity, requestCode, request)
	}

	fun requestPermissionsStorage(activity: Activity?) {
		MainActivityPermissionsUtils.verifyStoragePermissions(activity, REQUEST_CODE_STORAGE)
	}
}
