package net.raltenix.midifileobject

import java.io.ByteArrayInputStream
import net.raltenix.leff.midi.MidiTrack
import net.raltenix.leff.midi.TestSongs
import net.raltenix.leff.midi.event.meta.Lyrics
import org.junit.Assert.assertEquals
import org.junit.Test

class MidiFileObjectLyricsTest {
	@Test
	fun splitsLyricEventsIntoLinesAndBlocks() {
		val track = MidiTrack()
		val syllables = listOf(0L to "One ", 10L to "two\r", 20L to "three ", 30L to "four ", 40L to "fi", 50L to "ve", 1000L to "caf\u00e9")
		for ((tick, text) in syllables) track.insertEvent(Lyrics(tick, 0, text.toByteArray(Charsets.ISO_8859_1)))
		val song = MidiFileObject()
		song.lyricsStartRatio = 4f
		song.lyricsEndRatio = 8f
		song.lyricsLineMaxSize = 13
		song.lyricsBlockMaxLines = 2
		song.loadSong(ByteArrayInputStream(TestSongs.write(96, track)), null, null)

		// CR ends a line; "ve" overflows 13 bytes, so the start of its word, "fi", moves down with
		// it; the third line opens a block (2 lines each), as does the pause of more than 8 beats.
		// Lines without a mark get one: '\' for a block, '/' for a line
		assertEquals(listOf("\\One two", "/three four ", "\\five", "\\caf\u00e9"), song.LyricsLines.map { it.getDecodedString("ISO-8859-1") })
		assertEquals(listOf(true, false, true, true), song.LyricsLines.map { it.getSyllable(0).isBlockStart })
		assertEquals(listOf(0L, 20L, 40L, 1000L), song.LyricsLines.map { it.tick })
	}
}
