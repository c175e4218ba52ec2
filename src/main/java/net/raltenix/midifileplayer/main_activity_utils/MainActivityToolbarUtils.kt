/*
 * Sets the activity's action bar title and subtitle from strings, from resource ids or from the
 * loaded file's name. The resource-id and file-name versions both end in the string setTitle, and
 * nothing happens when the activity or its action bar is null. refreshTitle changes only the title
 * and leaves the subtitle as it was.
 */
package net.raltenix.midifileplayer.main_activity_utils

import androidx.annotation.StringRes

import java.io.File

import net.raltenix.midifileplayer.MainActivity

object MainActivityToolbarUtils {
	fun setTitle(activity: MainActivity?, title: String?, subtitle: String?) {
		activity?.supportActionBar?.title = title
		activity?.supportActionBar?.subtitle = subtitle
	}

	// A resource id of 0 leaves that line empty
	fun setTitle(activity: MainActivity?, @StringRes title: Int, @StringRes subtitle: Int) {
		activity?.let {
			setTitle(it, if (title != 0) it.getString(title) else null, if (subtitle != 0) it.getString(subtitle) else null)
		}
	}

	// The title, with the loaded file's name as subtitle
	fun setTitleWithFileName(activity: MainActivity?, @StringRes title: Int) {
		activity?.let {
			// With no file loaded the subtitle is cleared; a loaded /sdcard/Music/song.mid shows
			// song.mid.
			setTitle(it, it.getString(title), it.midiFileInfo?.filePath?.let { path -> File(path).name })
		}
	}

	fun refreshTitle(activity: MainActivity?, title: String) {
		activity?.supportActionBar?.title = title
	}
}
