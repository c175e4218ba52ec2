/*
 * Exports the karaoke song through MainActivityMidiExportUtils with a transposition of 3 and a
 * speed of 1.5. It then reloads the result both as a MidiFileObject and as a raw MidiFile to check
 * tempos, length, key, notes, the controller and lyrics. Before the export, the settings object is
 * loaded from the same bytes and channel index 0 is given an app volume of 64.
 */
package net.raltenix.midifileplayer.main_activity_utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import net.raltenix.leff.midi.MidiFile
import net.raltenix.leff.midi.TestSongs
import net.raltenix.leff.midi.event.Controller
import net.raltenix.leff.midi.event.NoteOn
import net.raltenix.midifileobject.MidiFileObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityMidiExportUtilsTest {
	@Test
	fun exportedSongIsTransposedAndRetimed() {
		val song = TestSongs.karaokeSong()
		val settings = MidiFileObject()
		settings.loadSong(ByteArrayInputStream(song), null, null)
		settings.Channels[0].appVolume = 64
		val out = ByteArrayOutputStream()
		// 3 and 1.5f act as the transposition and the speed, as the expected notes and tempos
		// show.
		assertTrue(MainActivityMidiExportUtils.exportMidiFileWithSettings(ByteArrayInputStream(song), out, settings, 3, 1.5f))

		val exported = MidiFileObject()
		assertTrue(exported.loadSong(ByteArrayInputStream(out.toByteArray()), null, null))
		// 1.5 s at speed 1; tempos 240 and 120 become 360 and 180
		assertEquals(1000f, exported.durationMilli, 1f)
		// Each tempo is multiplied by 1.5: 240 becomes 360 and 120 becomes 180.
		assertEquals(listOf(360f, 180f), exported.Bpms.map { Math.round(it.bpm).toFloat() })
		// The length stays at 384 ticks, because only the tempos change the timing.
		assertEquals(384L, exported.lengthInTicks)
		// D major (2 sharps) up 3 semitones is F major (1 flat)
		assertEquals(-1, exported.KeySignatures[0].key)
		val events = MidiFile(ByteArrayInputStream(out.toByteArray())).tracks[1].events
		// The melody notes 60, 62, 64 and 65 move up 3 to 63, 65, 67 and 68, while the drum notes
		// 36 and 38 keep their values.
		assertEquals(listOf(63, 36, 65, 67, 38, 68), events.filterIsInstance<NoteOn>().map { it.noteValue })
		// Track 1 keeps a single controller event, with value 50.
		assertEquals(listOf(50), events.filterIsInstance<Controller>().map { it.value })
		// Decoded with a null charset, the lyric lines keep their leading backslash or slash.
		assertEquals(listOf("\\Hello ", "/world", "\\Sing on"), exported.LyricsLines.map { it.getDecodedString(null) })
	}
}
