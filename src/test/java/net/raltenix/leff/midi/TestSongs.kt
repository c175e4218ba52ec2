package net.raltenix.leff.midi

import java.io.ByteArrayOutputStream
import net.raltenix.leff.midi.event.Controller
import net.raltenix.leff.midi.event.NoteOff
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.leff.midi.event.ProgramChange
import net.raltenix.leff.midi.event.meta.EndOfTrack
import net.raltenix.leff.midi.event.meta.KeySignature
import net.raltenix.leff.midi.event.meta.Tempo
import net.raltenix.leff.midi.event.meta.Text
import net.raltenix.leff.midi.event.meta.TimeSignature

/**
 * MIDI files written for the tests with the app's own writer.
 */
object TestSongs {
	/**
	 * Resolution 96, 1.5 s. Track 0: 240 bpm, 3/4, D major, then 120 bpm at tick 192, end at 384.
	 * Track 1 (karaoke): program 5 and volume 100 on channel 0, notes 60/62/64/65 every 96 ticks
	 * (48 long), drums 36 at 0 and 38 at 192 on channel 9, and the lyrics "\Hel" "lo " "/world"
	 * "\Sing" " on" at 0, 48, 96, 192, 288.
	 */
	fun karaokeSong(): ByteArray {
		val conductor = MidiTrack()
		conductor.insertEvent(Tempo(0, 0, 250000))
		conductor.insertEvent(TimeSignature(0, 0, 3, 2, 24, 8))
		conductor.insertEvent(KeySignature(0, 0, 2, 0))
		conductor.insertEvent(Tempo(192, 0, 500000))
		conductor.insertEvent(EndOfTrack(384, 0))

		val karaoke = MidiTrack()
		for (header in listOf("@KMIDI KARAOKE FILE", "@LENGL", "@TTest song")) {
			karaoke.insertEvent(Text(0, 0, header.toByteArray()))
		}
		karaoke.insertEvent(ProgramChange(0, 0, 0, 5))
		karaoke.insertEvent(Controller(0, 0, 0, 7, 100))
		for ((i, note) in listOf(60, 62, 64, 65).withIndex()) {
			karaoke.insertEvent(NoteOn(i * 96L, 0, note, 100))
			karaoke.insertEvent(NoteOff(i * 96L + 48, 0, note, 0))
		}
		for ((tick, drum) in listOf(0L to 36, 192L to 38)) {
			karaoke.insertEvent(NoteOn(tick, 9, drum, 100))
			karaoke.insertEvent(NoteOff(tick + 24, 9, drum, 0))
		}
		for ((tick, syllable) in listOf(0L to "\\Hel", 48L to "lo ", 96L to "/world", 192L to "\\Sing", 288L to " on")) {
			karaoke.insertEvent(Text(tick, 0, syllable.toByteArray()))
		}
		return write(96, conductor, karaoke)
	}

	/** Resolution 96 at 120 bpm, 20 s: one note on channel 0 every beat, 60 to 71 in turn, after the given tracks. */
	fun longSong(vararg tracks: MidiTrack): ByteArray {
		val track = MidiTrack()
		for (beat in 0 until 40) {
			track.insertEvent(NoteOn(beat * 96L, 0, 60 + beat % 12, 100))
			track.insertEvent(NoteOff(beat * 96L + 48, 0, 60 + beat % 12, 0))
		}
		return write(96, *tracks, track)
	}

	fun write(resolution: Int, vararg tracks: MidiTrack): ByteArray {
		val file = MidiFile()
		file.resolution = resolution
		tracks.forEach { file.addTrack(it) }
		val out = ByteArrayOutputStream()
		file.writeToFile(out)
		return out.toByteArray()
	}
}
