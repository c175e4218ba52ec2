/*
 * Plain JUnit checks, without Robolectric, of helper libraries the player uses. They cover key
 * signature to tonic, chord and scale matching on note sets, per-channel note counting, charset
 * lookup by name, and the General MIDI image tables. chords asks for perfect matches and formats
 * each match's short label with its root note's title, so results compare as strings such as "Am".
 */
package net.raltenix.midifileplayer

import java.nio.charset.Charset
import net.raltenix.androidmusicscaletool.MusicScaleToolEnumNote
import net.raltenix.androidmusicscaletool.MusicScaleToolTunedScale
import net.raltenix.general_midi_images_drum.GeneralMidiImagesDrumUtils
import net.raltenix.general_midi_images_instruments.GeneralMidiImagesInstrumentsUtils
import net.raltenix.generalmidistrings.GeneralMidiStringsUtils
import net.raltenix.midi_playing_state_object.MidiPlayingStateObject
import net.raltenix.midifileplayer.enums.EnumCharsetEncoding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MusicLibrariesTest {

	/**
	 * The scales and chords flags choose which kinds of template may match; by default only chords
	 * may.
	 */
	private fun chords(vararg notes: Int, scales: Boolean = false, chords: Boolean = true) =
		MusicScaleToolTunedScale.getMatchPerfect(ArrayList(notes.toList()), scales, chords)
			.map { String.format(it.templateLabelShort, MusicScaleToolEnumNote.values()[it.rootNote].title) }

	@Test
	fun keySignatureGivesTonicOnCircleOfFifths() {
		// Major keys start from C (0), minor keys from A (9), as PlayerControlsFragment asks.
		val major = mapOf(0 to 0, 1 to 7, 2 to 2, 7 to 1, -1 to 5, -2 to 10, -7 to 11)
		// Steps of 7 semitones from C, modulo 12: key 1 gives 7, key -1 gives -7 which is 5, key
		// -2 gives -14 which is 10, key 7 gives 49 which is 1.
		major.forEach { (key, tonic) -> assertEquals("major $key", tonic, MusicScaleToolEnumNote.getEnumNoteIndexByInterval(0, key, 7)) }
		val minor = mapOf(0 to 9, 1 to 4, 3 to 6, -1 to 2, -3 to 0, -6 to 3)
		// From A (9): key 3 gives 9 + 21 = 30, which is 6; key -3 gives 9 - 21 = -12, which is 0.
		minor.forEach { (key, tonic) -> assertEquals("minor $key", tonic, MusicScaleToolEnumNote.getEnumNoteIndexByInterval(9, key, 7)) }
		assertEquals("Bb", MusicScaleToolEnumNote.getEnumNoteByInterval(0, -2, 7).title)
	}

	@Test
	fun chordMatchingFindsExactPitchClassSets() {
		assertEquals(listOf("C"), chords(0, 4, 7))
		assertEquals(listOf("Am"), chords(9, 0, 4))
		// First inversion given as absolute notes (E G C), and a chord on another root.
		assertEquals(listOf("C"), chords(4, 7, 12, 16))
		assertEquals(listOf("G7"), chords(2, 5, 7, 11))
		// C E G A is an exact set for both chords, so both come back; toSet ignores their order.
		assertEquals(setOf("Am7", "C6"), chords(0, 4, 7, 9).toSet())
		// A chord needs all its notes and no others.
		assertEquals(listOf<String>(), chords(0, 4))
		assertEquals(listOf<String>(), chords(0, 4, 7, 8))
		// The flags choose chords or scales.
		assertEquals(listOf<String>(), chords(0, 2, 4, 5, 7, 9, 11))
		assertEquals(listOf("C maj", "A min"), chords(0, 2, 4, 5, 7, 9, 11, scales = true, chords = false))
		// An empty note list matches nothing.
		assertEquals(listOf<String>(), chords())
	}

	@Test
	fun playingStateCountsNoteOnsPerChannel() {
		val state = MidiPlayingStateObject()
		state.noteOn(0, 60)
		state.noteOn(0, 60)
		state.noteOff(0, 60)
		// Two note-ons and one note-off leave the note held.
		assertTrue(state.getChannel(0)!!.notesArray[60])
		// Three note-offs after two note-ons end at 0, not -1, and the next note-on counts 1.
		state.noteOff(0, 60)
		state.noteOff(0, 60)
		assertEquals(0, state.getChannel(0)!!.getNotesCountArray()[60])
		state.noteOn(0, 60)
		assertEquals(1, state.getChannel(0)!!.getNotesCountArray()[60])

		// Drums on channel 9 are not melodic; pitch classes merge octaves and channels.
		state.noteOn(9, 38)
		state.noteOn(3, 76)
		state.noteOn(5, 64)
		// 76 and 64 are both 4 and 60 is 0 across channels 0, 3 and 5; drum note 38 on channel 9
		// is left out.
		assertEquals(listOf(0, 4), state.getMelodicNotesNormalizedList())
		assertFalse(state.melodicNotesArray[38])
		// 38 mod 12 is 2, and the drum channel keeps this pitch class in its own list.
		assertEquals(listOf(2), state.getChannel(9)!!.notesNormalizedList)

		// Clears the merged list and every channel's counts, drums included.
		state.allNotesOff()
		assertEquals(listOf<Int>(), state.getMelodicNotesNormalizedList())
		assertEquals(0, state.getChannel(9)!!.getNotesCountArray()[38])
	}

	@Test
	fun charsetIndexLookup() {
		// Each value's index must equal its ordinal, and Charset.forName throws for a name the
		// runtime does not know.
		EnumCharsetEncoding.values().forEachIndexed { i, e ->
			assertEquals(i, EnumCharsetEncoding.getEnumCharsetEncodingIndex(e.value))
			// The lyrics screens decode with Charset.forName(value).
			Charset.forName(e.value)
		}
		assertEquals(EnumCharsetEncoding.Windows1251.ordinal, EnumCharsetEncoding.getEnumCharsetEncodingIndex("WINDOWS-1251"))
		// Null and unknown names both fall back to index 0, which is UTF-8.
		assertEquals(0, EnumCharsetEncoding.getEnumCharsetEncodingIndex(null))
		assertEquals(0, EnumCharsetEncoding.getEnumCharsetEncodingIndex("no-such-charset"))
		assertEquals("UTF-8", EnumCharsetEncoding.values()[0].value)
	}

	@Test
	fun generalMidiImagesCoverEveryListedDrumNoteAndProgram() {
		val drums = GeneralMidiImagesDrumUtils.getImageResourcesIds(null)
		// Every listed drum note must map to a nonzero resource id.
		GeneralMidiStringsUtils.getDrumNotesValuesSorted(null).forEach { assertTrue("drum $it", drums[it] > 0) }
		val programs = GeneralMidiImagesInstrumentsUtils.getImageResourcesIds(null)
		assertEquals(128, programs.size)
		assertTrue(programs.all { it > 0 })
		// Only 16 distinct ids across 128 programs, so groups of programs share one image.
		assertEquals(16, programs.toSet().size)
	}
}
