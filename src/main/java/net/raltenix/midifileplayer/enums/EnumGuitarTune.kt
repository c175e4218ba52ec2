package net.raltenix.midifileplayer.enums

/**
 * Guitar tunings: the MIDI note of each open string, from the lowest string to the highest.
 */
enum class EnumGuitarTune(val StringsNotes: IntArray) {
	Standard(intArrayOf(40, 45, 50, 55, 59, 64))
}
