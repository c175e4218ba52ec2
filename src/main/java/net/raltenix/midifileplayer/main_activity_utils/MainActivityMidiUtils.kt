package net.raltenix.midifileplayer.main_activity_utils

import net.raltenix.midifileplayer.MainActivity

object MainActivityMidiUtils {
	// Silences every output: all sound, all notes and all controllers off on the 16 channels
	fun panic(activity: MainActivity?) {
		activity?.viewModel?.let {
			it.allSoundOff()
			it.allNotesOff()
			it.allControllersOff()
		}
	}
}
