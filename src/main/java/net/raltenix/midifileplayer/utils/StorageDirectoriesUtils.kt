package net.raltenix.midifileplayer.utils

import android.content.Context
import android.os.Environment

object StorageDirectoriesUtils {
	class DriveData(val path: String, val label: String)

	// The shared storage first, labelled "Default", then each removable volume, by its root path
	fun getStorageDirectories(context: Context?): ArrayList<DriveData> {
		val externalRootPath = Environment.getExternalStorageDirectory().path
		val results = arrayListOf(DriveData(externalRootPath, "Default"))
		// The app's folder on each volume lies under that volume's root, as <root>/Android/...
		for (file in context?.getExternalFilesDirs(null).orEmpty()) {
			if (file == null || !Environment.isExternalStorageRemovable(file)) continue
			val rootPath = file.path.substringBefore("/Android")
			if (!rootPath.startsWith(externalRootPath)) results.add(DriveData(rootPath, rootPath))
		}
		return results
	}
}
