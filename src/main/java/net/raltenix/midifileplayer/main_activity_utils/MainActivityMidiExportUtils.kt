/*
 * Rewrites a MIDI file with the player's settings applied. The three wrapper overloads turn a path
 * or File into streams and pass them down to the stream overload, closing what they open. The
 * stream overload parses the source and visits each event of each track. It changes events in
 * place (volume, transposition, program, key, tempo) and copies the kept ones into a new track.
 * Channel settings are looked up in `Channels` by channel number and drum settings in `Drums` by
 * note number. It returns true only after the rebuilt file has been written.
 */
package net.raltenix.midifileplayer.main_activity_utils

import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import net.raltenix.leff.midi.MidiFile
import net.raltenix.leff.midi.MidiTrack
import net.raltenix.leff.midi.event.ChannelAftertouch
import net.raltenix.leff.midi.event.ChannelEvent
import net.raltenix.leff.midi.event.Controller
import net.raltenix.leff.midi.event.NoteOff
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.leff.midi.event.ProgramChange
import net.raltenix.leff.midi.event.meta.CopyrightNotice
import net.raltenix.leff.midi.event.meta.KeySignature
import net.raltenix.leff.midi.event.meta.MetaEvent
import net.raltenix.leff.midi.event.meta.SequencerSpecificEvent
import net.raltenix.leff.midi.event.meta.Tempo
import net.raltenix.leff.midi.event.meta.Text
import net.raltenix.leff.midi.event.meta.TextualMetaEvent
import net.raltenix.leff.midi.event.meta.TimeSignature
import net.raltenix.leff.midi.event.meta.TrackName
import net.raltenix.midifileobject.MidiFileObject
import net.raltenix.midifileobject.MidiFileObjectChannel
import net.raltenix.midifileobject.MidiFileObjectDrum

@SuppressWarnings("WeakerAccess", "Weak")
object MainActivityMidiExportUtils {
	@Throws(IOException::class)
	fun exportMidiFileWithSettings(midiFilePath: String?, dstFilePath: String?, midiFileObject: MidiFileObject?, pitch: Int, speed: Float): Boolean {
		// A null destination path returns false without opening either file.
		return dstFilePath?.let { exportMidiFileWithSettings(midiFilePath, File(it), midiFileObject, pitch, speed) } ?: false
	}

	@Throws(IOException::class)
	fun exportMidiFileWithSettings(midiFilePath: String?, dstFile: File?, midiFileObject: MidiFileObject?, pitch: Int, speed: Float): Boolean {
		// The destination is created before the source path is checked, which truncates any
		// existing file. It is closed once written.
		return dstFile?.let { FileOutputStream(it) }.use { exportMidiFileWithSettings(midiFilePath, it, midiFileObject, pitch, speed) }
	}

	@Throws(IOException::class)
	fun exportMidiFileWithSettings(midiFilePath: String?, outFileOutputStream: OutputStream?, midiFileObject: MidiFileObject?, pitch: Int, speed: Float): Boolean {
		return if (midiFilePath != null) {
			// `use` closes the input stream after the export, even when parsing or writing throws.
			FileInputStream(File(midiFilePath)).use { exportMidiFileWithSettings(it, outFileOutputStream, midiFileObject, pitch, speed) }
		} else {
			Log.e("Volcano", "Volcano MainActivityMidiExportUtils.exportMidiFileWithSettings() midiFilePath IS NULL")
			false
		}
	}

	@Throws(IOException::class)
	fun exportMidiFileWithSettings(inFileInputStream: InputStream?, outFileOutputStream: OutputStream?, midiFileObject: MidiFileObject?, pitch: Int, speed: Float): Boolean {
		var result = false
		// When midiFileObject is null both arrays are null, so no channel or drum is dropped,
		// volume stays unchanged and only transposition, key and tempo are applied.
		val changedChannels: Array<MidiFileObjectChannel?>? = midiFileObject?.Channels
		val changedDrums: Array<MidiFileObjectDrum?>? = midiFileObject?.Drums

		// Rebuild the MIDI file with the player settings applied
		if (outFileOutputStream != null) {
			// The whole source is parsed before any output is written, so a parse failure leaves
			// the destination empty.
			val sourceMidi = MidiFile(inFileInputStream)

			val dstMidi = MidiFile()
			// Tick positions are copied unchanged, so speed takes effect only through Tempo
			// events.
			dstMidi.resolution = sourceMidi.resolution

			for ((trackIndex, sourceTrack) in sourceMidi.tracks.withIndex()) {
				val dstTrack = MidiTrack()
				for (sourceEvent in sourceTrack.events) {
					var isSaveEvent = true

					if (sourceEvent is ChannelEvent) {
						when (sourceEvent) {
							is ChannelAftertouch -> {
							}
							is Controller -> {
								// Controller 7 is the channel volume
								if (sourceEvent.controllerType == 7) {
									// A missing channel entry counts as 127, which keeps the
									// value. Example: value 100 with appVolume 64 gives 100 * 64 /
									// 127 ≈ 50.4, truncated to 50.
									val newValue = sourceEvent.value * ((changedChannels?.get(sourceEvent.channel)?.appVolume?.toFloat()
											?: 127f) / 127f)
									sourceEvent.value = newValue.toInt()
								}
							}
							is NoteOn -> {
								// Channel 9 carries percussion: drums are filtered, not transposed
								if (sourceEvent.channel == 9) {
									// A note beyond the Drums array, or one with a null entry, is
									// kept.
									if (sourceEvent.noteValue >= 0 && sourceEvent.noteValue < (changedDrums?.size
													?: 0)) {
										val drum = changedDrums?.get(sourceEvent.noteValue)
										if (drum?.isAppEnable == false) {
											isSaveEvent = false
										}
									}
								} else {
									// Example: note 120 with pitch 10 becomes 130 and is dropped.
									sourceEvent.noteValue = sourceEvent.noteValue + pitch
									// A note shifted out of MIDI's range is dropped, as is its note off
									if (sourceEvent.noteValue !in 0..127) isSaveEvent = false
								}

								// The channel switch is checked after the drum filter, and either
								// one can drop the event.
								if (sourceEvent.channel >= 0 && sourceEvent.channel < (changedChannels?.size
												?: 0)) {
									if (changedChannels?.get(sourceEvent.channel)?.isAppEnable == false) {
										isSaveEvent = false
									}
								}
							}
							is NoteOff -> {
								// Channel 9 carries percussion: drums are filtered, not transposed
								if (sourceEvent.channel == 9) {
									if (sourceEvent.noteValue >= 0 && sourceEvent.noteValue < (changedDrums?.size
													?: 0)) {
										val drum = changedDrums?.get(sourceEvent.noteValue)
										if (drum?.isAppEnable == false) {
											isSaveEvent = false
										}
									}
								} else {
									// This matches the NoteOn branch, so each dropped note on
									// loses its note off as well.
									sourceEvent.noteValue = sourceEvent.noteValue + pitch
									if (sourceEvent.noteValue !in 0..127) isSaveEvent = false
								}

								if (sourceEvent.channel >= 0 && sourceEvent.channel < (changedChannels?.size
												?: 0)) {
									if (changedChannels?.get(sourceEvent.channel)?.isAppEnable == false) {
										isSaveEvent = false
									}
								}
							}
							is ProgramChange -> {
								val appProgramNumber = midiFileObject?.Channels?.get(sourceEvent.channel)?.appProgramNumber
								// A negative or missing program number keeps the file's own
								// instrument.
								if (appProgramNumber != null && appProgramNumber >= 0) {
									sourceEvent.setProgramNumber(midiFileObject?.Channels?.get(sourceEvent.channel)?.appProgramNumber
											?: 0)
								}
							}
						}
					} else if (sourceEvent is MetaEvent) {
						when (sourceEvent) {
							is KeySignature -> {
								// Shift the key along the circle of fifths by the transposition
								// Moving up one semitone adds seven sharps modulo 12, and the
								// 12000 offset keeps the dividend non-negative when pitch is
								// negative. Results above 7 wrap to flats, so keys stay in -4..7.
								// Example: key 0 with pitch 2 gives 14 % 12 = 2 sharps.
								var newKey = (sourceEvent.key + pitch * 7 + 12000) % 12
								if (newKey > 7) newKey -= 12
								sourceEvent.key = newKey
							}
							is SequencerSpecificEvent -> {
							}
							is Tempo -> {
								// Example: 120 bpm at speed 1.5 becomes 180 bpm, and with the
								// ticks unchanged the piece plays faster.
								sourceEvent.bpm = sourceEvent.bpm * speed
							}
							is TimeSignature -> {
							}
							is TextualMetaEvent -> when (sourceEvent) {
								is CopyrightNotice,
								is Text,
								is TrackName -> { }
								else -> Log.d("Volcano", "Volcano MainActivityMidiExportUtils::exportMidiFileWithSettings() tracks[" + trackIndex + "] TextualMetaEvent event " + sourceEvent.javaClass)
							}
							else -> {
								Log.d("Volcano", "Volcano MainActivityMidiExportUtils::exportMidiFileWithSettings() tracks[" + trackIndex + "] MetaEvent event " + sourceEvent.javaClass)
							}
						}
					} else {
						Log.d("Volcano", "Volcano MainActivityMidiExportUtils::exportMidiFileWithSettings() tracks[" + trackIndex + "] event " + sourceEvent.javaClass)
					}

					// The inserted object is the source event itself, already changed by the
					// branches above.
					if (isSaveEvent) dstTrack.insertEvent(sourceEvent)
				}
				// A track is added for every source track, even when all its events were dropped,
				// so track indices stay aligned.
				dstMidi.addTrack(dstTrack)
			}

			// The caller's stream is not closed here.
			dstMidi.writeToFile(outFileOutputStream)

			result = true
		}

		return result
	}
}
